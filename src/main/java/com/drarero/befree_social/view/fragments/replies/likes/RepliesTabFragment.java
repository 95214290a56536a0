/*
 * Shows the likes tab. It loads paged RepliesLike data through the injected presenter, feeds it to
 * a RepliesAdapter and opens PostActivity when a row is clicked. In requestNextRepliesPage,
 * currentPage and totalPages (updated from each response in fillRepliesFeed) decide whether
 * another page is requested. The adapter asks for more when its second-to-last row is bound.
 * Swipe-to-refresh resets both counters and clears the list, so loading starts again from page 0.
 */
package com.drarero.befree_social.view.fragments.replies.likes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.internal.LinkedTreeMap;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.RepliesLike;
import com.drarero.befree_social.entities.responses.RepliesLikeResponse;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RepliesTabFragment extends BaseFragment implements RepliesTabView, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "RepliesTabFragment";
    /**
     * Intent extra keys for the post or photo report and its row position.
     */
    public static final String POST = "post";
    public static final String POSITION = "position";

    @Inject
    RepliesTabPresenter presenter;
    /**
     * -1 means no page has loaded yet, so the first request asks for page 0.
     */
    private int currentPage = -1;
    private int totalPages;

    @BindView(R.id.repliesTabRecyclerView)
    RecyclerView repliesTabRecyclerView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    Unbinder unbinder;
    private RepliesAdapter repliesAdapter;

    public static RepliesTabFragment newInstance() {
        return new RepliesTabFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView uses the presenter.
        BsnApplication.appComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_tab_replies, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is attached to this fragment each time the view is created.
        presenter.attachView(this, requireContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        repliesTabRecyclerView.setLayoutManager(linearLayoutManager);
        repliesAdapter = new RepliesAdapter();
        repliesTabRecyclerView.setHasFixedSize(false);
        repliesTabRecyclerView.setAdapter(repliesAdapter);
        repliesAdapter.setRepliesPaginationListener(() -> {
            requestNextRepliesPage();
        });
        repliesAdapter.setOnReplyClickListener((post, position) -> {
            Intent intent = new Intent(getActivity(), PostActivity.class);
            intent.putExtra(POST, post);
            intent.putExtra(POSITION, position);
            // Posts and photo reports are opened for a result with request code 100.
            startActivityForResult(intent, 100);
        });

        repliesAdapter.setOnPhotoreportReplyClickListener((photoReport, position) -> {
            Intent intent = new Intent(getActivity(), PostActivity.class);
            intent.putExtra(POST, photoReport);
            intent.putExtra(POSITION, position);
            startActivityForResult(intent, 100);
        });

        // A liked photo opens PostActivity with the image, its report and the like item, and no
        // result is requested.
        repliesAdapter.setOnPhotoImageClickListener((photoReportImage, repliesLike) -> {
            Intent intent = new Intent(requireActivity(), PostActivity.class);
            intent.putExtra("IMAGE_ID", photoReportImage);
            intent.putExtra("IMAGE_PHOTOREPORT", photoReportImage.getPhotoreport());
            intent.putExtra("LIKE_COMMENT", repliesLike);
            startActivity(intent);
        });

        swipeRefresh.setOnRefreshListener(this);

        // The spinner is shown by hand for the first load; fillRepliesFeed or the offline branch
        // turns it off.
        swipeRefresh.setRefreshing(true);
        requestNextRepliesPage();
    }

    private void requestNextRepliesPage() {
        if (networkAvailable()) {
            // Page 0 is always allowed while nothing is loaded. With totalPages 3, pages are
            // requested up to and including 2, then requests stop.
            if (currentPage < 0 || currentPage + 1 < totalPages) {
                presenter.getReplies(currentPage + 1);
            }
        } else {
            // Offline: a toast is shown and the spinner stops, and currentPage is left as it was.
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void fillRepliesFeed(RepliesLikeResponse repliesLikeResponse) {
        // swipeRefresh is null once the views are unbound, so a response that arrives after
        // onDestroyView is dropped.
        if (swipeRefresh == null) {
            return;
        }
        // The page numbers come from the server response, so the next request continues from the
        // page actually received.
        currentPage = repliesLikeResponse.getPage();
        totalPages = repliesLikeResponse.getTotalPages();

        List<RepliesLike> forDelete = new ArrayList<>();
        for (RepliesLike likes : repliesLikeResponse.getElements()) {
            // Gson gives the untyped entity as a LinkedTreeMap. Items whose entity has removed set
            // to true are collected and removed afterwards, not while looping, before the rest are
            // appended to the adapter.
            if ((((LinkedTreeMap) likes.getEntity()).containsKey("removed")
                    && (Boolean) ((LinkedTreeMap) likes.getEntity()).get("removed"))) {
                forDelete.add(likes);
            }
        }
        repliesLikeResponse.getElements().removeAll(forDelete);
        repliesAdapter.setLikesList(repliesLikeResponse.getElements());
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Offline, the call below only shows the toast and stops the spinner, so the current list
        // is kept.
        if (!networkAvailable()) {
            requestNextRepliesPage();
            return;
        }
        // The counters are reset so the request below asks for page 0 again.
        currentPage = -1;
        totalPages = 0;
        requestNextRepliesPage();
        // The old rows are cleared so the reloaded pages are not appended after them.
        repliesAdapter.clearLikesList();
    }
}
