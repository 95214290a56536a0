/*
 * Lets the user tick shops in a region from a paged list and returns the ticked set. newInstance
 * packs the region and the already-picked Departments (as JSON) into the intent. onCreate unpacks
 * them and requests the first page. The presenter delivers each page to setShops, which records
 * the page numbers, appends the shops to the adapter and keeps pickedDepartments in step with
 * checkbox changes. The menu icon and the ready text both return the list through sendResult. The
 * bottom categories button finishes with result code 1 and no data.
 */
package com.drarero.befree_social.view.activity.shopspicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.view.mvp.BaseActivity;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class ShopsPickerActivity extends BaseActivity implements ShopsPickerView {

    public static final String TAG = "ShopsActivity";
    public static final String REGION_KEY = "REGION_KEY";
    public static final String DEPARTMENTS_KEY = "DEPARTMENTS_KEY";

    @Inject
    ShopsPickerPresenter presenter;

    @BindView(R.id.chooserRecycler)
    RecyclerView chooserRecycler;
    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.readyText)
    TextView readyText;
    @BindView(R.id.bottomCategoriesButton)
    TextView bottomCategoriesButton;

    private ShopsPickerAdapter adapter;

    private int depTotalPages;
    /**
     * -1 means no page has arrived yet, so the first request asks for page 0.
     */
    private int depCurrentPage = -1;

    private long region;
    private List<Department> pickedDepartments;

    public ShopsPickerActivity() {
    }

    public static Intent newInstance(Context context, long region, List<Department> pickedDepartments) {
        Intent intent = new Intent(context, ShopsPickerActivity.class);
        intent.putExtra(REGION_KEY, region);
        // The list is sent as a JSON string extra and read back in onCreate with a TypeToken.
        intent.putExtra(DEPARTMENTS_KEY, new Gson().toJson(pickedDepartments));

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before attachView, because presenter is null until the injector sets it.
        BsnApplication.appComponent.inject(this);
        setContentView(R.layout.activity_shops_picker);
        ButterKnife.bind(this);
        presenter.attachView(this, this);

        menuIcon.setOnClickListener(v -> sendResult(false));
        readyText.setOnClickListener(v -> sendResult(true));

        LinearLayoutManager llm = new LinearLayoutManager(this);
        chooserRecycler.setLayoutManager(llm);
        adapter = new ShopsPickerAdapter();
        chooserRecycler.setAdapter(adapter);

        // Falls back to 0 when the caller passed no region.
        region = getIntent().getLongExtra(REGION_KEY, 0);
        // The TypeToken keeps the element type, so Gson builds Department objects rather than
        // generic maps.
        Type listType = new TypeToken<List<Department>>(){}.getType();
        pickedDepartments = new Gson().fromJson(getIntent().getStringExtra(DEPARTMENTS_KEY), listType);
        requestNextDepartmentsPage(region);

        bottomCategoriesButton.setOnClickListener(view -> {
            // Result code 1 equals Activity.RESULT_FIRST_USER and carries no data, so the caller
            // can tell it apart from the RESULT_OK that sendResult returns.
            setResult(1);
            finish();
        });
    }

    /**
     * Pages hold 20 shops each. No request is sent once the last page is in, and when offline only
     * a toast is shown.
     */
    private void requestNextDepartmentsPage(long region) {
        if (networkAvailable()) {
            // Example: after page 1 of 3 arrives, 2 < 3 and page 2 is requested. After page 2
            // arrives, 3 < 3 fails and nothing is sent.
            if (depCurrentPage < 0 || depCurrentPage + 1 < depTotalPages)
                presenter.getShops((depCurrentPage + 1), 20, region);
        } else {
            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setShops(ShopsListResponse shopsListResponse) {
        // The page state is taken from the server response rather than counted locally.
        depCurrentPage = shopsListResponse.getPage();
        depTotalPages = shopsListResponse.getTotalPages();

        if (depCurrentPage != depTotalPages) {
            // The listener sends bottom-of-list events back to requestNextDepartmentsPage, whose
            // own page check stops requests after the last page.
            adapter.setGroupPaginationListener(position -> requestNextDepartmentsPage(region));
        }

        // The adapter keeps this same list reference, so the checkbox state it shows reads the
        // list that the selection listener below edits.
        adapter.setGroupsData(shopsListResponse.getElements(), pickedDepartments);
        adapter.setOnShopSelectedListener((shop, checked) -> {
            if (checked) {
                pickedDepartments.add(shop);
            } else {
                // Unchecking removes entries whose id equals the shop's id, compared with equals
                // on the id objects.
                for (int i = 0; i < pickedDepartments.size(); i++) {
                    if (pickedDepartments.get(i).getId().equals(shop.getId()))
                        pickedDepartments.remove(i);
                }
            }
        });
    }

    private void sendResult(boolean done) {
        // Both exits return the whole current list. "IS_FINAL" tells the caller whether the ready
        // text (true) or the menu icon (false) was used.
        String map = new Gson().toJson(pickedDepartments);
        Intent intent = new Intent();
        intent.putExtra("MAP", map);
        intent.putExtra("IS_FINAL", done);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
