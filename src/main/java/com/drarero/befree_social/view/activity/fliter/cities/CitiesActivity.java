/*
 * Shows a paged, searchable list of cities and returns the chosen one to the caller as a result.
 * onCreate wires the adapter and asks the presenter for page 0. Each response arrives in
 * fillCitiesData, which updates the paging counters, appends or replaces rows, and re-arms the
 * adapter's paging, selection and search callbacks. Typing in the search row resets paging and
 * restarts from page 0 with the query, and a page-0 response clears the old rows first.
 */
package com.drarero.befree_social.view.activity.fliter.cities;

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
import com.drarero.befree_social.entities.responses.CitiesListResponse;
import com.drarero.befree_social.view.mvp.BaseActivity;

import javax.inject.Inject;

public class CitiesActivity extends BaseActivity implements CitiesView {

    public static final String TAG = "BaseActivity";
    @Inject
    CitiesPresenter presenter;

    @BindView(R.id.chooserRecycler)
    RecyclerView chooserRecycler;
    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    @BindView(R.id.title)
    TextView title;

    CitiesAdapter adapter;

    /**
     * -1 means no page is loaded yet, so the first request asks for page 0.
     */
    private int depCurrentPage = -1;
    /**
     * Starts at 0 so that the check -1 < 0 lets the first request through.
     */
    private int depTotalPages;
    /**
     * Empty means no filter, and the unfiltered overload of getCities is used.
     */
    private String currentQuery = "";

    public static Intent newInstance(Context context) {
        return new Intent(context, CitiesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);
        setContentView(R.layout.activity_filter_choosing);
        ButterKnife.bind(this);
        presenter.attachView(this, this);

        menuIcon.setOnClickListener(view -> onBackPressed());
        title.setText("Города");

        LinearLayoutManager llm = new LinearLayoutManager(this);
        chooserRecycler.setLayoutManager(llm);
        adapter = new CitiesAdapter();
        chooserRecycler.setAdapter(adapter);

        requestNextDepartmentsPage();
    }

    /**
     * Requests the page after depCurrentPage, 20 cities per page, with the search text if one is
     * set; after page 1 of 3 it asks for page 2. When offline it shows a toast instead.
     */
    private void requestNextDepartmentsPage() {
        if (networkAvailable()) {
            // The current page is updated only when the response arrives
            if (depCurrentPage < depTotalPages) {
                if (currentQuery.equals("")) presenter.getCities(depCurrentPage + 1, 20);
                else presenter.getCities(depCurrentPage + 1, 20, currentQuery);
            }
        } else {
            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fillCitiesData(CitiesListResponse citiesListResponse) {
        // Пейджинг при скролле
        depCurrentPage = citiesListResponse.getPage();
        depTotalPages = citiesListResponse.getTotalPages();
        // On the last page, for example page 2 of 3, the listener becomes a no-op so scrolling to
        // the end sends no more requests.
        if (depCurrentPage != depTotalPages - 1) adapter.setGroupPaginationListener(page -> requestNextDepartmentsPage());
        else adapter.setGroupPaginationListener(page -> {});

        // Page 0 starts a new list, either the first load or a new search, so older rows are
        // dropped before the new ones are added.
        if (depCurrentPage == 0) adapter.clearGroupsData();
        adapter.setGroupsData(citiesListResponse.getElements());

        // Returns the picked city under CITY_KEY with RESULT_OK and closes the screen.
        adapter.setOnCitySelectedListener( city -> {
                Intent result = new Intent();
                result.putExtra("CITY_KEY", city);
                setResult(RESULT_OK, result);
                onBackPressed();
        });

        // Поиск, фильтр
        adapter.setOnQueryChangeListener(query -> {
            if (networkAvailable()) {
                // These resets make the request below ask for page 0, and its response then clears
                // the list.
                depCurrentPage = -1;
                depTotalPages = 0;
                currentQuery = query;

                if (query.equals("")) {
                    presenter.getCities(depCurrentPage + 1, 20);
                } else {
                    presenter.getCities(depCurrentPage + 1, 20, query);
                }
            } else {
                // The offline toast appears only once the query has more than one character.
                if (query.length() > 1)
                Toast.makeText(CitiesActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
