/*
 * Screen that lists reports page by page, with pull-to-refresh, a filter screen and a
 * favourites-only mode. It keeps one request object holding the chosen region, city and shop ids,
 * plus a string map of the same choices and the favourites flag. Loads go through the presenter,
 * which calls back fillPhotoreports. currentPage and totalPages decide whether the adapter's
 * bottom callback may request another page. Returning from the filter screen, resuming or
 * refreshing each empties the list and starts again at page 0.
 */
package com.drarero.befree_social.view.fragments.photoreports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.requests.PhotoreportsRequest;
import com.drarero.befree_social.view.activity.chat.photoreport.AttachPhotoreportActivity;
import com.drarero.befree_social.view.activity.fliter.FilterActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PhotoreportsFragment extends BaseFragment implements PhotoreportsView, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "PhotoreportsFragment";
    /**
     * Host activity, cast in onAttach and cleared in onDetach; menu, new-post and row clicks go to
     * it.
     */
    PhotoreportFragmentListener photoreportFragmentListener;
    public static PhotoreportsFragment newInstance() {
        return new PhotoreportsFragment();
    }

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    @BindView(R.id.new_post_button)
    ImageView newPostButton;
    @BindView(R.id.filterView)
    View filterView;
    @BindView(R.id.photoreportsRecycler)
    RecyclerView photoreportsRecycler;

    Unbinder unbinder;

    PhotoreportsAdapter adapter;

    @Inject
    PhotoreportsPresenter presenter;

    PhotoreportsRequest request;

    /**
     * Chosen filters as strings: names and ids under the region, city and shop keys, and
     * FILTER_FAV_KEY as "true" or "false". It is passed to FilterActivity and read to pick the
     * favourites path.
     */
    HashMap<String, String> filtersMap;

    public static final int FILTER_REQUEST_CODE = 205;
    public static final int RESULT_CLEAR = 206;
    public static final String FILTER_REGION_ID_KEY = "FILTER_REGION_ID_KEY";
    public static final String FILTER_REGION_KEY = "FILTER_REGION_KEY";
    public static final String FILTER_CITY_ID_KEY = "FILTER_CITY_ID_KEY";
    public static final String FILTER_CITY_KEY = "FILTER_CITY_KEY";
    public static final String FILTER_SHOP_ID_KEY = "FILTER_SHOP_ID_KEY";
    public static final String FILTER_SHOP_KEY = "FILTER_SHOP_KEY";
    public static final String FILTER_FAV_KEY = "FILTER_FAV_KEY";

    /**
     * -1 means no page has been asked for yet; totalPages stays 0 until a response sets it.
     */
    int currentPage = -1;
    int totalPages = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View photoreportsView = inflater.inflate(R.layout.fragment_photoreports, container, false);
        presenter.attachView(this, requireContext());
        unbinder = ButterKnife.bind(this, photoreportsView);

        filtersMap = new HashMap<>();

        menuIcon.setOnClickListener(v -> photoreportFragmentListener.onBurgerPressed());
        // Inside AttachPhotoreportActivity the icon shows a back arrow, but a tap still calls
        // onBurgerPressed.
        if (requireActivity() instanceof AttachPhotoreportActivity) {
            menuIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.arrow_back));
        }
        newPostButton.setOnClickListener(v -> photoreportFragmentListener.onNewPostClicked());
        if (getActivity() instanceof AttachPhotoreportActivity) {
            newPostButton.setVisibility(View.GONE);
        }

         swipeRefresh.setOnRefreshListener(this);

        return photoreportsView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The current filter map goes along to FilterActivity; its answer comes back in
        // onActivityResult under FILTER_REQUEST_CODE.
        filterView.setOnClickListener(v -> startActivityForResult(FilterActivity.newInstance(requireContext(), filtersMap, false), FILTER_REQUEST_CODE));
        request = new PhotoreportsRequest();

        // Page 0 is asked for before the adapter exists. The reply is delivered on the main
        // thread, so it cannot arrive before this method has set the adapter.
        requestNextPage(request);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());

        photoreportsRecycler.setLayoutManager(layoutManager);
        adapter = new PhotoreportsAdapter();
        photoreportsRecycler.setAdapter(adapter);
        adapter.setOnPhotoreportItemClickListener(photoReport -> photoreportFragmentListener.onRepostPhotoreportItemClick(photoReport));
        // The position passed in is ignored; the next page always follows currentPage.
        adapter.setOnBottomReachedListener(integer -> requestNextPage(request));

    }

    /**
     * Requests continue only while the next page is below totalPages, or before any page has been
     * asked. After page 0 reports 3 pages, pages 1
     * and 2 are asked, then paging stops. currentPage moves on when the call is made, not on the
     * response.
     */
    public void requestNextPage(PhotoreportsRequest request) {
        if (currentPage < 0 || currentPage + 1 < totalPages) {

            // Only "true" takes the favourites path; a missing key or "false" loads with the
            // request's filters.
            if (filtersMap.get(FILTER_FAV_KEY) != null) {
                if (filtersMap.get(FILTER_FAV_KEY).equals("true")) {
                    request.setPage(currentPage + 1);
                    presenter.getFavPhotoreports( request);
                    currentPage++;
                } else {
                    request.setPage(currentPage + 1);
                    presenter.getPhotoreportsWithFilters( request);
                    currentPage++;
                }
            } else {
                request.setPage(currentPage + 1);
                presenter.getPhotoreportsWithFilters( request);
                currentPage++;
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with a RuntimeException.
        if (context instanceof PhotoreportFragmentListener) {
            photoreportFragmentListener = (PhotoreportFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement PhotoreportFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        photoreportFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other result, such as a cancel, leaves the filters as they were but still empties
        // and reloads the list below.
        if (requestCode == FILTER_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {

                request = new PhotoreportsRequest();

                filtersMap.clear();

                // 0 is getLongExtra's default and stands for "not chosen", so an id of 0 is never
                // applied. Example: region 5 with no city or shop sets only the region id and its
                // two map entries.
                if (data.getLongExtra(FILTER_REGION_ID_KEY, 0) != 0) {
                    request.setRegionId(data.getLongExtra(FILTER_REGION_ID_KEY, 0));
                    filtersMap.put(FILTER_REGION_KEY, data.getStringExtra(FILTER_REGION_KEY));
                    filtersMap.put(FILTER_REGION_ID_KEY, String.valueOf(data.getLongExtra(FILTER_REGION_ID_KEY, 0)));
                }
                if (data.getLongExtra(FILTER_CITY_ID_KEY, 0) != 0) {
                    request.setCityId(data.getLongExtra(FILTER_CITY_ID_KEY, 0));
                    filtersMap.put(FILTER_CITY_KEY, data.getStringExtra(FILTER_CITY_KEY));
                    filtersMap.put(FILTER_CITY_ID_KEY, String.valueOf(data.getLongExtra(FILTER_CITY_ID_KEY, 0)));
                }
                if (data.getLongExtra(FILTER_SHOP_ID_KEY, 0) != 0) {
                    request.setShopId(data.getLongExtra(FILTER_SHOP_ID_KEY, 0));
                    filtersMap.put(FILTER_SHOP_KEY, data.getStringExtra(FILTER_SHOP_KEY));
                    filtersMap.put(FILTER_SHOP_ID_KEY, String.valueOf(data.getLongExtra(FILTER_SHOP_ID_KEY, 0)));
                }
                // After an OK result the favourites key is always present; it is absent only on a
                // fresh start or after RESULT_CLEAR.
                if (data.getBooleanExtra(FILTER_FAV_KEY, false)) {
                    filtersMap.put(FILTER_FAV_KEY, "true");
                } else {
                    filtersMap.put(FILTER_FAV_KEY, "false");
                }

            } else if (resultCode == RESULT_CLEAR) {
                request = new PhotoreportsRequest();

                filtersMap.clear();
            }

            adapter.clear();
            refreshPhotoreports();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over from page 0, including the first resume, which follows the page
        // 0 request made in onViewCreated.
        adapter.clear();
        refreshPhotoreports();
    }

    /**
     * Resets paging and asks for page 0 with the current filters. Setting currentPage and
     * totalPages to 0 blocks requestNextPage until a reply arrives: 0 is not below 0, and 0 + 1 <
     * 0 is false.
     */
    public void refreshPhotoreports() {
        currentPage = 0;
        totalPages = 0;
        request.setPage( 0);
        if (filtersMap.get(FILTER_FAV_KEY) != null) {
            if (filtersMap.get(FILTER_FAV_KEY).equals("true")) {
                presenter.getFavPhotoreports( request);
            } else {
                presenter.getPhotoreportsWithFilters( request);
            }
        } else presenter.getPhotoreportsWithFilters( request);
    }

    @Override
    public void fillPhotoreports(int totalPages, @NotNull List<PhotoReport> photoReports) {
        swipeRefresh.setRefreshing(false);
        this.totalPages = totalPages;
        // Outside favourites mode a page-0 reply replaces the list. In favourites mode each
        // favourite shop sends its own page-0 reply, so clearing would drop the shops already
        // shown, and their rows are merged by id instead. totalPages is then taken from whichever
        // reply came last.
        if (currentPage == 0 && ("false".equals(filtersMap.get(FILTER_FAV_KEY)) || filtersMap.get(FILTER_FAV_KEY) == null)) adapter.clear();
        adapter.addPhotoReportsWithFilter(photoReports);
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        refreshPhotoreports();
    }

    /**
     * Implemented by the host activity and checked in onAttach.
     */
    public interface PhotoreportFragmentListener {
        void onBurgerPressed();

        void onNewPostClicked();

        void onRepostPhotoreportItemClick(@NonNull PhotoReport photoReport);
    }
}
