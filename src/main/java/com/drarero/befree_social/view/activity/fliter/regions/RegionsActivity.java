/*
 * Shows a paged, searchable list of regions and hands the one the user taps back to the calling
 * screen. onCreate asks the presenter for page 0, and each delivered page returns through
 * fillRegionsData, which fills the adapter and re-arms its callbacks. depCurrentPage,
 * depTotalPages and depQuery hold the paging state that scroll paging and search share.
 */
package com.drarero.befree_social.view.activity.fliter.regions;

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

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.responses.DepartmentsListResponse;
import com.drarero.befree_social.view.mvp.BaseActivity;

import javax.inject.Inject;

public class RegionsActivity extends BaseActivity implements RegionsView {
    @BindView(R.id.chooserRecycler)
    RecyclerView chooserRecycler;
    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    @BindView(R.id.title)
    TextView title;

    @Inject
    RegionsPresenter presenter;
    private RegionsAdapter adapter;
    /**
     * Starts at -1 so the first request asks for page 0 and passes the depCurrentPage <
     * depTotalPages check against the default 0.
     */
    private int depCurrentPage = -1;
    private int depTotalPages;
    /** Query of the last search request sent, or null while the list is unfiltered. */
    private String depQuery;

    public static final String TAG = "RegionsActivity";

    public static Intent newInstance(Context context) {
        return new Intent(context, RegionsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attachView below, which uses the injected presenter.
        BsnApplication.appComponent.inject(this);
        setContentView(R.layout.activity_filter_choosing);
        ButterKnife.bind(this);
        presenter.attachView(this, this);
        menuIcon.setOnClickListener(view -> onBackPressed());
        title.setText("Регионы");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chooserRecycler.setLayoutManager(layoutManager);
        adapter = new RegionsAdapter();
        chooserRecycler.setAdapter(adapter);
        requestNextDepartmentsPage();
    }

    /**
     * Requests page depCurrentPage + 1 with 20 items, using the search endpoint while a query is
     * set. If the first result is empty (page 0 of 0 pages), the check 0 < 0 stops any further
     * request.
     */
    private void requestNextDepartmentsPage() {
        if (networkAvailable()) {
            if (depCurrentPage < depTotalPages) {
                if (depQuery != null)
                    presenter.getDepartmentRegionsSearch(depCurrentPage + 1, 20, depQuery);
                else
                    presenter.getDepartmentRegions(depCurrentPage + 1, 20);
            }
        } else {
            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fillRegionsData(DepartmentsListResponse departmentsListResponse) {
        depCurrentPage = departmentsListResponse.getPage();
        depTotalPages = departmentsListResponse.getTotalPages();
        // Only the last page, totalPages - 1, installs a do-nothing listener, because the page
        // check in requestNextDepartmentsPage still passes there. With 3 pages, pages 0 and 1 arm
        // paging and page 2 disarms it. The page argument is ignored.
        if (depCurrentPage != departmentsListResponse.getTotalPages() - 1) {
            adapter.setGroupPaginationListener(page -> {
                requestNextDepartmentsPage();
            });
        } else {
            adapter.setGroupPaginationListener(page -> {
            });
        }
        // Page 0 replaces the rows, which also resets the adapter's once-per-size paging guard.
        // Later pages append to the rows.
        if (depCurrentPage == 0) {
            adapter.setGroupsData(departmentsListResponse.getElements());
        } else {
            adapter.addGroupsData(departmentsListResponse.getElements());
        }
        // Returns the chosen department under REGION_KEY with RESULT_OK, then onBackPressed closes
        // the screen.
        adapter.setOnRegionSelected(department -> {
            Intent out = new Intent();
            out.putExtra("REGION_KEY", department);
            setResult(RESULT_OK, out);
            onBackPressed();
        });
        adapter.setOnQueryChangeListener(new RegionsAdapter.OnQueryChangeListener() {
            @Override
            public void requestQuery(String query) {
                if (networkAvailable()) {
                    adapter.clearGroupsData();
                    // Zeroing both counters blocks paging requests until the page-0 response for
                    // this query sets real values. Keeping the query makes later pages stay
                    // filtered.
                    depCurrentPage = 0;
                    depTotalPages = 0;
                    depQuery = query;
                    presenter.getDepartmentRegionsSearch(0, 20, query);
                } else if (query.length() > 1)
                    Toast.makeText(RegionsActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
