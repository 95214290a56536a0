/*
 * Screen that lists shops with paging, text search and a region-or-city filter. The presenter
 * fetches pages of 20 and calls fillShopsData, which records the page number and page count,
 * appends the elements to the adapter and wires the adapter's callbacks back to this fragment. The
 * first view creation, a new query and a filter result each reset paging to -1 and request page 0.
 * The hosting activity must implement OnUsersFragmentListener for the menu and new-post buttons.
 */
package com.drarero.befree_social.view.fragments.shops;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.view.activity.fliter.FilterActivity;
import com.drarero.befree_social.view.activity.shop.ShopActivity;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsFragment;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.HashMap;

import javax.inject.Inject;

public class ShopsFragment extends BaseFragment implements ShopsView {

    public static final String FILTER_REGION_KEY = "FILTER_REGION_KEY";
    public static final String FILTER_REGION_ID_KEY = "FILTER_REGION_ID_KEY";
    public static final String FILTER_CITY_KEY = "FILTER_CITY_KEY";
    public static final String FILTER_CITY_ID_KEY = "FILTER_CITY_ID_KEY";
    /**
     * Request code that onActivityResult matches against to recognise the filter screen's result.
     */
    public static final int FILTER_REQUEST_CODE = 205;
    public static final String TAG = "ShopsFavoriteFragment";

    @Inject ShopsPresenterMain presenter;
    @BindView(R.id.rv) RecyclerView chooserRecycler;
    @BindView(R.id.menuIcon) ImageView menuIcon;
    @BindView(R.id.title) TextView title;


    private ShopsAdapter adapter;
    /**
     * Last page loaded; -1 means nothing has been loaded, so the next request is for page 0.
     */
    private int depCurrentPage = -1;
    private int depTotalPages;
    /**
     * Active filter ids, where 0 means no filter; after a filter result, at most one of city and
     * region is non-zero.
     */
    private long city;
    private long region;
    /**
     * Filter labels and ids, passed to the filter screen each time it is opened.
     */
    HashMap<String, String> filtersMap;

    private String query ="";
    int oldQueryLength = 0;

    private OnUsersFragmentListener onUsersFragmentListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before onCreateView, which attaches this view to the presenter.
        BsnApplication.appComponent.inject(this);
        filtersMap = new HashMap<>();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops, container, false);
        ButterKnife.bind(this, view);
        presenter.attachView(this, requireContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        chooserRecycler.setLayoutManager(layoutManager);

        view.findViewById(R.id.new_post_button).setOnClickListener(view1 -> onUsersFragmentListener.onNewPostClicked());
        menuIcon.setOnClickListener(view1 -> {
            hideSoftKeyboard();
            onUsersFragmentListener.onBurgerPressed();
        });


        adapter = new ShopsAdapter();
        chooserRecycler.setAdapter(adapter);
        // Start unfiltered with an empty query and load the first page.
        city = 0;
        region = 0;
        requestNextDepartmentsPage(city,region,"");
    }

    private void requestNextDepartmentsPage(long city, long region, String query) {
        if (networkAvailable()) {
            // A page is requested only when nothing is loaded yet or a later page exists. With
            // depCurrentPage 2 and depTotalPages 3, 2+1<3 is false and no request is sent.
            if (depCurrentPage < 0 || depCurrentPage + 1 < depTotalPages) {
                presenter.getShops(depCurrentPage + 1, 20, city, region, query);
            }
        } else {
            // Without a connection, the request is dropped and a short toast is shown.
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fillShopsData(ShopsListResponse shopsListResponse) {
        depCurrentPage = shopsListResponse.getPage();
        depTotalPages = shopsListResponse.getTotalPages();

        if (depCurrentPage != depTotalPages) {
            // The listener ignores the index it receives and asks for the page after
            // depCurrentPage, using the current filters and query.
            adapter.setGroupPaginationListener(page -> requestNextDepartmentsPage(city,region, query));
        }

        // Page 0 starts a new list, so earlier rows are cleared before appending.
        if (depCurrentPage == 0) {
            adapter.clear();
        }

        adapter.setGroupsData(shopsListResponse.getElements());

        // The listener is replaced on every page, and each one reads the fragment's current
        // fields.
        adapter.setOnShopSelectedListener(new ShopsAdapter.OnShopSelectedListener() {
            @Override
            public void onShopSelected(Shop shop) {
                // Clickability acts as a guard against opening the shop screen twice from quick
                // taps; onResume turns it back on.
                if (chooserRecycler.isClickable()) {
                    chooserRecycler.setClickable(false);
                    Intent intent = new Intent(requireContext(), ShopActivity.class);
                    // The shop is sent as an intent extra, so Shop must be parcelable or
                    // serializable.
                    intent.putExtra("shop", shop);
                    startActivity(intent);
                }
            }

            @Override
            public void onFiltersSelected() {
                if (networkAvailable()) {
                    startActivityForResult(FilterActivity.newInstance(
                            requireContext(), filtersMap, true), FILTER_REQUEST_CODE);
                } else {
                    showMessage("Нет интернет-соединения");
                }
            }

            @Override
            public void onQueryTextChanged(String queryNew) {
                if (networkAvailable()) {
                    //start from the beginning - new search
                    depCurrentPage = -1;
                    depTotalPages = 0;
                    query = queryNew;
                    adapter.clear();
                    requestNextDepartmentsPage(city,region, query);
                    oldQueryLength = queryNew.length();
                }
                else if (queryNew.length()-query.length() == 1) {
                    showMessage("Нет интернет-соединения");
                }
            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables shop row clicks after returning from the shop screen.
        chooserRecycler.setClickable(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(requestCode == FILTER_REQUEST_CODE){
            if(resultCode == Activity.RESULT_OK){
                // Region is applied first; a city in the same result then clears the map and sets
                // region to 0, so the city wins when both are present.
                filtersMap.clear();
                // FILTER REGION
                if(data.getLongExtra(FILTER_REGION_ID_KEY, 0) != 0){
                    city = 0;
                    region = data.getLongExtra(FILTER_REGION_ID_KEY, 0L);
                    filtersMap.put(FILTER_REGION_KEY, data.getStringExtra(FILTER_REGION_KEY));
                    filtersMap.put(FILTER_REGION_ID_KEY, String.valueOf(data.getLongExtra(FILTER_REGION_ID_KEY, 0L)));
                }

                // FILTER CITY
                if(data.getLongExtra(FILTER_CITY_ID_KEY, 0) != 0){
                    filtersMap.clear();
                    region = 0;
                    city = data.getLongExtra(FILTER_CITY_ID_KEY, 0L);
                    filtersMap.put(FILTER_CITY_KEY, data.getStringExtra(FILTER_CITY_KEY));
                    filtersMap.put(FILTER_CITY_ID_KEY, String.valueOf(data.getLongExtra(FILTER_CITY_ID_KEY, 0L)));
                }

            } else if (resultCode == PhotoreportsFragment.RESULT_CLEAR){
                // RESULT_CLEAR drops both filters; any other result code except OK leaves them as
                // they were.
                city = 0;
                region = 0;
                filtersMap.clear();
            }
            //start from the beginning - new search
            depCurrentPage = -1;
            // Every result for this request code, including a cancel, restarts paging from page 0
            // with the current filters and query.
            depTotalPages = 0;
            requestNextDepartmentsPage(city,region, query);
            // Old rows are removed, and the page 0 response from the request above refills the
            // list.
            adapter.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attach fails at once if the host does not implement the listener, which the button
        // handlers call without null checks.
        if (context instanceof OnUsersFragmentListener) {
            onUsersFragmentListener = (OnUsersFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFeedFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment does not keep the activity.
        onUsersFragmentListener = null;
    }

    public interface OnUsersFragmentListener {
        void onNewPostClicked();

        void onBurgerPressed();
    }
}
