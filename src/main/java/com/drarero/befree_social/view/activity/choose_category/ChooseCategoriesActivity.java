/*
 * Lets the user pick departments, groups or regions, and returns the picked items to the caller as
 * a JSON list under "MAP". The activity receives an initial selection as JSON in its intent and
 * shows a paged department list first. Tapping a department switches to that department's group
 * list. For a department with regions, a tab row swaps this second list between groups and
 * regions, and tapping a region opens a shop picker whose reply replaces the selection. The
 * presenter loads each page and calls back the fill methods, which update the page counters that
 * the request methods check before asking for the next page.
 */
package com.drarero.befree_social.view.activity.choose_category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.responses.DepartmentsListResponse;
import com.drarero.befree_social.view.activity.shopspicker.ShopsPickerActivity;
import com.drarero.befree_social.view.mvp.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseCategoriesActivity extends BaseActivity implements ChooseCategoriesView {
    private static final String TAG = "ChooseCategories";

    /**
     * Request code for the shop picker, whose reply is handled in onActivityResult.
     */
    public static final int SHOPS_REQUEST_CODE = 178;
    /**
     * Intent extra that holds the initial selection as a JSON list.
     */
    public static final String GROUPS_KEY = "GROUPS_KEY";

    @Inject
    ChooseCategoriesPresenter presenter;

    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.backText)
    TextView backText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.departmentsRecyclerView)
    RecyclerView departmentsRecyclerView;
    @BindView(R.id.groupsRecyclerView)
    RecyclerView groupsRecyclerView;
    @BindView(R.id.bottomCategoriesButton)
    TextView bottomCategoriesButton;
    @BindView(R.id.switchTab)
    TabLayout switchTab;

    private DepartmentsRecyclerAdapter departmentsRecyclerAdapter;
    private GroupsRecyclerAdapter groupsRecyclerAdapter;
    /**
     * The current selection. It starts from the intent extra, is edited by the group and region
     * checkbox listeners, and is what returnResult sends back.
     */
    private List<Department> departmentList;

    /**
     * Department whose groups are shown. It is set only when that department has regions and the
     * group list is visible, and the tab listener ignores tab changes while it is null.
     */
    private Department selectedDepartment;
    /**
     * -1 means nothing is loaded yet, and the first check lets that through to ask for page 0.
     */
    private int depCurrentPage = -1;
    /**
     * Page total from the last department response, 0 until a response arrives.
     */
    private int depTotalPages;

    /**
     * Uses the same -1 start as depCurrentPage, but for the group and region list, and is reset
     * each time a department is opened.
     */
    private int groupCurrentPage = -1;
    private int groupTotalPages;

    /**
     * Gson turns a null list into the string "null", which onCreate checks for.
     */
    public static Intent newInstance(Context c, List<Department> list){
        Intent i = new Intent(c, ChooseCategoriesActivity.class);
        String listData = new Gson().toJson(list);
        i.putExtra(GROUPS_KEY, listData);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);
        setContentView(R.layout.activity_choose_categories);
        ButterKnife.bind(this);
        presenter.attachView(this, this);

        switchTab.addOnTabSelectedListener(tabListener);
        departmentList = new ArrayList<>();

        String data = getIntent().getStringExtra(GROUPS_KEY);
        Type type = new TypeToken<List<Department>>() {}.getType();
        // A null list passed to newInstance arrives as "null". In that case the selection stays an
        // empty list.
        if (!data.equals("null")){
            departmentList = new Gson().fromJson(data, type);
        }

        departmentsRecyclerAdapter = new DepartmentsRecyclerAdapter();
        departmentsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        departmentsRecyclerView.setAdapter(departmentsRecyclerAdapter);

        // The page argument is only logged. The next page number comes from depCurrentPage.
        departmentsRecyclerAdapter.setDepartmentPaginationListener(page -> {
            Log.e(TAG, "requestNextPage: TESTTEST " + page);
            requestNextDepartmentsPage();
        });

        departmentsRecyclerAdapter.setDepartmentsListener(this::setGroupsView);

        groupsRecyclerAdapter = new GroupsRecyclerAdapter();
        groupsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupsRecyclerView.setAdapter(groupsRecyclerAdapter);

        // This first handler clears the selection and returns it empty. setGroupsView and
        // setDepartmentsView replace the handler when the screen changes.
        bottomCategoriesButton.setOnClickListener(view -> {
            departmentList.clear();
            returnResult();
        });

        // Tab labels come from the first two entries of groupsRegion. The page checks treat
        // position 0 as the groups tab.
        switchTab.addTab(switchTab.newTab().setText(getResources().getStringArray(R.array.groupsRegion)[0]));
        switchTab.addTab(switchTab.newTab().setText(getResources().getStringArray(R.array.groupsRegion)[1]));

        // Asks for page 0, because depCurrentPage starts at -1.
        requestNextDepartmentsPage();
    }

    /**
     * Resets the group counters to -1 and 0 and clears the adapter before loading, so page 0 of
     * the new department is requested even if another department was open before. On this screen
     * the bottom button checks every row instead of returning.
     */
    private void setGroupsView(Department department) {
        title.setText("Группы");
        backIcon.setVisibility(View.VISIBLE);
        backText.setVisibility(View.GONE);
        bottomCategoriesButton.setText("Выбрать всех");
        bottomCategoriesButton.setOnClickListener(view -> groupsRecyclerAdapter.checkAll());
        groupCurrentPage = -1;
        groupTotalPages = 0;

        departmentsRecyclerView.setVisibility(View.GONE);
        groupsRecyclerView.setVisibility(View.VISIBLE);

        groupsRecyclerAdapter.clearGroupsData();
        groupsRecyclerAdapter.setGroupPaginationListener(page -> {
            // The regions tab shows its own rows in this adapter, so group pages are asked for
            // only on the groups tab.
            if (switchTab.getSelectedTabPosition() == 0)
                requestNextGroupsPage(department);
        });
        requestNextGroupsPage(department);
    }

    /**
     * Restores the department screen. The department counters are kept, so paging continues from
     * the last loaded page, and the bottom button again returns an empty selection.
     */
    private void setDepartmentsView(){
        title.setText("Отделы");
        backIcon.setVisibility(View.GONE);
        backText.setVisibility(View.VISIBLE);
        bottomCategoriesButton.setText("Доступно всем");
        bottomCategoriesButton.setOnClickListener(view -> {
            departmentList.clear();
            returnResult();
        });
        departmentsRecyclerView.setVisibility(View.VISIBLE);
        groupsRecyclerView.setVisibility(View.GONE);
        switchTab.setVisibility(View.GONE);
    }

    private void requestNextGroupsPage(Department department) {
        if (networkAvailable()) {
            // Pages count from 0, so a page is requested only while current + 1 < total. For
            // example, with total 3, current 1 asks for page 2, and current 2 asks for nothing.
            if (groupCurrentPage < 0 || groupCurrentPage + 1 < groupTotalPages) {
                presenter.getGroups(groupCurrentPage + 1, department);
            }
        } else {
            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same page check as the group list. On the second tab it loads region pages of
     * selectedDepartment instead of departments.
     */
    private void requestNextDepartmentsPage() {
        if (networkAvailable()) {
            if (depCurrentPage < 0 || depCurrentPage + 1 < depTotalPages) {
                if (switchTab.getSelectedTabPosition() == 0)
                    presenter.getDepartments(depCurrentPage + 1);
                else {
                    presenter.getDepartmentRegions(depCurrentPage + 1, selectedDepartment);
                }
            }
        } else {
            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tabs are matched by their text against the regions and groups string resources, so if a
     * label from groupsRegion matches neither string, nothing loads. Before page 0 of the chosen
     * list is requested, the adapter rows and the presenter's disposables are cleared.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (selectedDepartment == null) return;
            if (tab.getText().equals(getString(R.string.regions))) {
                groupsRecyclerAdapter.clearGroupsData();
                presenter.clearDisposables();
                presenter.getDepartmentRegions(0, selectedDepartment);
            } else if (tab.getText().equals(getString(R.string.groups))) {
                groupsRecyclerAdapter.clearGroupsData();
                presenter.clearDisposables();
                presenter.getGroups(0, selectedDepartment);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * From the group list, back returns to the departments and selects tab 0, so later page checks
     * load groups again. From the department list it finishes without setting a result.
     */
    @Override
    public void onBackPressed() {
        if (departmentsRecyclerView.getVisibility() == View.GONE) {
            setDepartmentsView();
            switchTab.setVisibility(View.GONE);
            switchTab.getTabAt(0).select();
        } else {
            finish();
        }
    }

    /**
     * backIcon returns to the departments the same way back does, backText closes without a
     * result, and readyText returns the current selection.
     */
    @OnClick({R.id.backIcon, R.id.backText, R.id.readyText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIcon:
                switchTab.getTabAt(0).select();
                switchTab.setVisibility(View.GONE);
                setDepartmentsView();
                break;
            case R.id.backText:
                finish();
                break;
            case R.id.readyText:
                returnResult();
                break;
        }
    }

    /**
     * The selection is serialised before it is cleared, so the result still holds the items while
     * the list itself ends up empty.
     */
    private void returnResult() {
        String data = new Gson().toJson(departmentList);
        Intent i = new Intent();

        i.putExtra("MAP", data);

        setResult(RESULT_OK, i);

        departmentList.clear();
        finish();
    }

    /**
     * The page and the total are taken from the response. When the two are equal, the pagination
     * listener is replaced by one that does nothing, and the region click handler is dropped.
     */
    @Override
    public void fillDepartmentsData(DepartmentsListResponse dlr) {
        this.depCurrentPage = dlr.getPage();
        this.depTotalPages = dlr.getTotalPages();

        if (depTotalPages == depCurrentPage) {
            departmentsRecyclerAdapter.setDepartmentPaginationListener(page -> {

            });
        }
        groupsRecyclerAdapter.setOnGroupsViewClicked(null);
        departmentsRecyclerAdapter.setDepartmentsData(dlr.getElements());
    }


    @Override
    public void fillGroupsData(DepartmentsListResponse dlr, Department department) {
        this.groupCurrentPage = dlr.getPage();
        this.groupTotalPages = dlr.getTotalPages();


        presenter.clearDisposables();

        if (groupTotalPages == groupCurrentPage) {
            groupsRecyclerAdapter.setGroupPaginationListener(page -> {

            });
        }
        if (department.getHasRegions()) {
            if (groupsRecyclerView.getVisibility() == View.VISIBLE) {
                selectedDepartment = department;
                switchTab.setVisibility(View.VISIBLE);
            }
        } else {
            switchTab.setVisibility(View.GONE);
        }

        // This local list shadows the selection field, which is reached through
        // ChooseCategoriesActivity.this. The list from the response is changed in place.
        List<Department> departmentList = dlr.getElements();
        if (dlr.getElements().size() != 0) {
            departmentList.add(0, department);
        } else {
            if (groupsRecyclerAdapter.getItemCount() == 0) {
                departmentList.add(department);
            }
        }
        groupsRecyclerAdapter.setOnGroupsViewClicked(null);

        groupsRecyclerAdapter.setGroupsData(departmentList, ChooseCategoriesActivity.this.departmentList);
        // Checking a row adds the item once, because indexOf, which uses equals, guards against
        // duplicates. Unchecking removes the first equal item.
        groupsRecyclerAdapter.setGroupsListener((item, isChecked) -> {
            if (isChecked) {
                if (ChooseCategoriesActivity.this.departmentList.indexOf(item) < 0) {
                    ChooseCategoriesActivity.this.departmentList.add(item);
                }
            } else {
                ChooseCategoriesActivity.this.departmentList.remove(item);
            }
        });
    }

    /**
     * Unlike group pages, each region page clears the adapter before filling it, and region rows
     * get a click handler.
     */
    @Override
    public void fillRegionsData(DepartmentsListResponse dlr) {
        this.groupCurrentPage = dlr.getPage();
        this.groupTotalPages = dlr.getTotalPages();

        if (groupTotalPages == groupCurrentPage) {
            groupsRecyclerAdapter.setGroupPaginationListener(page -> {

            });
        }

        presenter.clearDisposables();
        groupsRecyclerAdapter.clearGroupsData();
        groupsRecyclerAdapter.setGroupsData(dlr.getElements(), this.departmentList);
        groupsRecyclerAdapter.setGroupsListener((item, isChecked) -> {
            if (isChecked) {
                if (ChooseCategoriesActivity.this.departmentList.indexOf(item) < 0) {
                    ChooseCategoriesActivity.this.departmentList.add(item);
                }
            } else {
                ChooseCategoriesActivity.this.departmentList.remove(item);
            }
        });

        // Opens the shop picker with the region's id and the current selection.
        groupsRecyclerAdapter.setOnGroupsViewClicked(department -> {
            startActivityForResult(ShopsPickerActivity.newInstance(this, department.getId(), departmentList), SHOPS_REQUEST_CODE);
        });
    }

    /**
     * An OK reply from the shop picker replaces the selection with its "MAP" list, and returns at
     * once when IS_FINAL is true. Result code 1 returns an empty selection. Any other code changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SHOPS_REQUEST_CODE){
            if (resultCode == RESULT_OK){
                String d = data.getStringExtra("MAP");
                Type type = new TypeToken<List<Department>>() {}.getType();
                departmentList.clear();
                departmentList.addAll(new Gson().fromJson(d, type));
                if (data.getBooleanExtra("IS_FINAL", false)){
                    returnResult();
                }
            }else if (resultCode == 1){
                departmentList.clear();
                returnResult();
            }
        }
    }
}
