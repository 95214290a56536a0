/*
 * Shows the items of RepliesCommentsResponse pages as a paged, pull-to-refresh list. onViewCreated
 * wires a CommentsAdapter whose callbacks open posts, profiles, files, photo reports and images in
 * other activities, then asks CommentsTabPresenter for the first page. The presenter hands each
 * page back through fillRepliesFeed. currentPage and totalPages, shared by requestNextRepliesPage,
 * fillRepliesFeed and onRefresh, decide which page comes next and when paging stops.
 */
package com.drarero.befree_social.view.fragments.replies.comments;

import android.app.Activity;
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

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.responses.RepliesCommentsResponse;
import com.drarero.befree_social.view.activity.WebviewActivity;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import javax.inject.Inject;

public class CommentsTabFragment extends BaseFragment implements CommentsTabView, SwipeRefreshLayout.OnRefreshListener {

    public static final String POSITION = "position";
    private static final String TAG = "CommentsTabFragment";
    public static final String POST = "post";
    /**
     * -1 means no page is loaded yet, so the next request, currentPage + 1, is for page 0.
     */
    private int currentPage = -1;
    /**
     * Starts at 0. Page 0 is still requested while no page is loaded.
     */
    private int totalPages;

    @Inject
    CommentsTabPresenter presenter;
    @BindView(R.id.commentsTabRecyclerView)
    RecyclerView commentsTabRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    Unbinder unbinder;

    private CommentsAdapter commentsAdapter;


    public CommentsTabFragment() {
    }


    public static CommentsTabFragment newInstance() {
        return new CommentsTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_comments, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is attached once the view is bound, before onViewCreated sends the first
        // request through it.
        presenter.attachView(this, requireContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        commentsTabRecyclerView.setLayoutManager(layoutManager);
        commentsAdapter = new CommentsAdapter();
        commentsTabRecyclerView.setHasFixedSize(false);
        commentsTabRecyclerView.setAdapter(commentsAdapter);

        // The adapter calls back here to ask for more; requestNextRepliesPage itself decides
        // whether another page exists.
        commentsAdapter.setRepliesPaginationListener(this::requestNextRepliesPage);

        commentsAdapter.setOnReplyClickListener((post, i) -> {
            Intent intent = new Intent(getActivity(), PostActivity.class);
            intent.putExtra(CommentsTabFragment.POST, post);
            intent.putExtra(CommentsTabFragment.POSITION, i);
            // onActivityResult checks for request code 100 before reloading the list.
            startActivityForResult(intent, 100);
        });

        commentsAdapter.setOnPhotoreportPostClickListener((post, i) -> {
            Intent intent = new Intent(requireActivity(), PostActivity.class);
            intent.putExtra(CommentsTabFragment.POST, post);
            startActivity(intent);
        });

        commentsAdapter.setOnProfileClickListener(user -> {
            Intent intent = new Intent(requireActivity(), ProfileActivity.class);
            intent.putExtra("UserProfileKey", user);
            startActivity(intent);
        });

        commentsAdapter.setOnFileViewClickedListener(url -> startActivity(WebviewActivity.createIntent(requireContext(), url)));

        commentsAdapter.setOnPhotoreportClickListener(photoReport -> startActivity(PhotoreportActivity.newInstance(requireActivity(), photoReport)));

        // The image and its photo report go to PostActivity as two separate extras.
        commentsAdapter.setOnPhotoImageClickListener(photoReportImage -> {
            Intent intent = new Intent(requireActivity(), PostActivity.class);
            intent.putExtra("IMAGE_ID", photoReportImage);
            intent.putExtra("IMAGE_PHOTOREPORT", photoReportImage.getPhotoreport());
            startActivity(intent);
        });
        swipeRefresh.setOnRefreshListener(this);
        // The spinner is shown before the first request and turned off by fillRepliesFeed, or at
        // once when offline.
        swipeRefresh.setRefreshing(true);
        requestNextRepliesPage();
    }

    private void requestNextRepliesPage() {
        if (networkAvailable()) {
            // Page 0 is always allowed while nothing is loaded. With currentPage 1 and totalPages 3,
            // page 2 is requested. Once currentPage + 1 reaches totalPages, nothing is sent.
            if (currentPage < 0 || currentPage + 1 < totalPages) {
                presenter.getComments(currentPage + 1);
            }
        } else {
            // When offline, no request is sent; the spinner stops and a short toast is shown.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the post screen opened with code 100 reloads the list from the
        // first page.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void fillRepliesFeed(RepliesCommentsResponse repliesCommentsResponse) {
        // A page-0 response replaces the list instead of appending to it, which is how a refresh
        // drops old rows; later pages are added after the existing ones.
        if (repliesCommentsResponse.getPage() == 0) {
            commentsAdapter.clearCommentsList();
        }
        // Stored from the response so the next request asks for page + 1. With page 2 of 3 loaded,
        // currentPage + 1 equals totalPages and paging stops.
        currentPage = repliesCommentsResponse.getPage();
        totalPages = repliesCommentsResponse.getTotalPages();
        commentsAdapter.addCommentsList(repliesCommentsResponse.getElements());
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        // Resetting both counters makes requestNextRepliesPage send page 0, whose response then
        // clears the list.
        currentPage = -1;
        totalPages = 0;
        requestNextRepliesPage();
    }
}
