/*
 * Shows a paged, searchable list of departments and reports the tapped one to the hosting
 * activity. onViewCreated builds the adapter, reads the mode from the arguments and asks for the
 * first page. The presenter answers through fillRegionsData, which appends the page and arms the
 * adapter's bottom-reached callback for the next one. Between onStart and onStop the fragment
 * listens to the adapter's search text, debounced by one second, and restarts paging from page 0
 * with the new filter. depCurrentPage, depTotalPages and nameFilter are the paging state that
 * every request reads.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.departments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.responses.DepartmentsListResponse;
import com.drarero.befree_social.view.mvp.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class MessageResponderDepartmentsFragment extends BaseFragment implements MessageResponderDepartmentsView {

    Unbinder unbinder;

    @BindView(R.id.departmentsRecyclerView)
    RecyclerView departmentsRecyclerView;

    @Inject
    MessageResponderDepartmentsPresenter presenter;

    MessageResponderDepartmentsAdapter adapter;
    /**
     * -1 means no page is loaded yet; each request asks for depCurrentPage + 1, so the first one
     * asks for page 0.
     */
    private int depCurrentPage = -1;
    /**
     * Zero-based index of the last page, set in fillRegionsData; starting at 0 lets the first
     * request pass the depCurrentPage < depTotalPages check (-1 < 0).
     */
    private int depTotalPages;
    private Disposable searchDisposable;
    public static final String MODE_KEY = "MODE_KEY";
    public static final String DEPARTMENT_KEY = "DEPARTMENT_KEY";
    public static final String DEPT_MODE = "DEPT_MODE";
    public static final String GROUPS_MODE = "GROUPS_MODE";
    public static final String REGIONS_MODE = "REGIONS_MODE";
    public static final String SHOPS_MODE = "SHOPS_MODE";
    /**
     * One of the four *_MODE constants; it picks the presenter call a request makes and whether
     * the header search is shown.
     */
    String mode;
    /**
     * Current search text; the pagination callback reads this field when it fires, so later pages
     * use the latest search's filter.
     */
    String nameFilter;

    OnDepartmentsChangeListener onDepartmentsChangeListener;

    public static MessageResponderDepartmentsFragment newInstance() {
        return new MessageResponderDepartmentsFragment();
    }

    public static MessageResponderDepartmentsFragment newInstance(Department department, String tabMode) {
        MessageResponderDepartmentsFragment fragment = new MessageResponderDepartmentsFragment();
        Bundle b = new Bundle();
        b.putParcelable(DEPARTMENT_KEY, department);
        b.putString(MODE_KEY, tabMode);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_responder, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Results from the presenter come back through the view interface, for example
        // fillRegionsData.
        presenter.attachView(this, requireContext());

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        departmentsRecyclerView.setLayoutManager(layoutManager);

        adapter = new MessageResponderDepartmentsAdapter(this);
        departmentsRecyclerView.setAdapter(adapter);
        // The hosting activity must implement OnDepartmentsChangeListener, or this cast throws
        // ClassCastException.
        onDepartmentsChangeListener = (OnDepartmentsChangeListener) requireActivity();

        // newInstance() without arguments keeps DEPT_MODE; otherwise the mode comes from MODE_KEY.
        mode = DEPT_MODE;

        if (getArguments() != null) {
            mode = getArguments().getString(MODE_KEY);
        }

        adapter.setOnItemViewClickListener(department -> {
            hideSoftKeyboard();
            onDepartmentsChangeListener.onDepartmentClick(department);
        });

        nameFilter = "";
        // First, unfiltered load; in the non-DEPT modes this call is also what switches the
        // header's search off.
        requestNextDepartmentsPage("");
        departmentsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                // When scrolling stops with the header row even partly visible, the list snaps to
                // the top so the header shows in full.
                if (state == RecyclerView.SCROLL_STATE_IDLE)
                    if (layoutManager.findFirstVisibleItemPosition() == 0)
                        layoutManager.scrollToPosition(0);
            }
        });
        // Runs about 100 ms later on the main thread, after the first layout has had a chance to
        // bind the header, which requests focus for the search field.
        new Handler(Looper.getMainLooper()).postDelayed(this::hideSoftKeyboard, 100);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed here and disposed in onStop, so search only works while the fragment is
        // started; the adapter already exists because onViewCreated runs before onStart.
        searchDisposable = adapter
                .getSearchObservable()
                .debounce(1, TimeUnit.SECONDS)
                .map(String::trim)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nameFilter -> {
                    if (networkAvailable()) {
                        // Resetting to -1 and 0 reopens the paging check, so the search starts
                        // again at page 0 once the old rows are gone.
                        depCurrentPage = -1;
                        depTotalPages = 0;
                        adapter.clearGroupsData();
                        // Stored before the request, so the pagination callback set in
                        // fillRegionsData goes on with this filter.
                        this.nameFilter = nameFilter;
                        requestNextDepartmentsPage(nameFilter);
                    } else {
                        Toast.makeText(requireContext(),
                                "Нет интернет-соединения",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the subscription made in onStart; a new one is made each time the fragment
        // starts again.
        searchDisposable.dispose();
    }

    @Override
    public void onDestroyView() {
        presenter.clearDisposables();
        unbinder.unbind();
        super.onDestroyView();
    }

    private void requestNextDepartmentsPage(String nameFilter) {
        if (networkAvailable()) {
            // Stops requests past the last page: with depTotalPages 2, a callback after page 2 has
            // arrived finds 2 < 2 false and does nothing.
            if (depCurrentPage < depTotalPages) {
                presenter.clearDisposables();
                // Only DEPT_MODE passes the page size 20 and the search filter; the other modes
                // request by the Department stored under DEPARTMENT_KEY and hide the search
                // header.
                if (mode.equals(DEPT_MODE))
                    presenter.getDepartmentRegions(depCurrentPage + 1, 20, nameFilter);
                else if (mode.equals(GROUPS_MODE)) {

                    adapter.setHideSearch(true);
                    presenter.getGroups(depCurrentPage + 1, (Department) getArguments().getParcelable(DEPARTMENT_KEY));
                } else if (mode.equals(REGIONS_MODE)) {

                    adapter.setHideSearch(true);
                    presenter.getDepartmentRegions(depCurrentPage + 1, (Department) getArguments().getParcelable(DEPARTMENT_KEY));
                } else if (mode.equals(SHOPS_MODE)) {

                    adapter.setHideSearch(true);
                    presenter.getRegionShops(depCurrentPage + 1, (Department) getArguments().getParcelable(DEPARTMENT_KEY));
                }

            }
        } else {
            Toast.makeText(requireContext(),
                    "Нет интернет-соединения",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fillRegionsData(@NotNull DepartmentsListResponse departmentsListResponse) {
        // Example: page 0 of a response that reports 3 total pages gives depCurrentPage 0 and
        // depTotalPages 2, so pages 1 and 2 can still be requested.
        depCurrentPage = departmentsListResponse.getPage();
        depTotalPages = departmentsListResponse.getTotalPages() - 1;
        ArrayList<Department> departments = new ArrayList<>(departmentsListResponse.getElements());
        ArrayList<Department> removeDepts = new ArrayList<>();
        // In DEPT_MODE only elements whose type is "DEPT" are kept; the filter works per page, so
        // a page may add fewer rows than it returned, or none.
        if (mode.equals(DEPT_MODE)) {
            for (Department dept : departments) {
                if (!dept.getType().equals("DEPT")) {
                    removeDepts.add(dept);
                }
            }
        }
        departments.removeAll(removeDepts);
        // On the last page no new listener is set, but one set by an earlier page stays on the
        // adapter; the guard in requestNextDepartmentsPage then blocks any further request.
        if (depCurrentPage != depTotalPages)
            adapter.setGroupPaginationListener(page ->
                    requestNextDepartmentsPage(nameFilter));

        adapter.setGroupsData(departments);
    }

    /**
     * Implemented by the hosting activity; it receives the tapped row's Department after the
     * keyboard is hidden.
     */
    public interface OnDepartmentsChangeListener {
        void onDepartmentClick(Department department);
    }
}
