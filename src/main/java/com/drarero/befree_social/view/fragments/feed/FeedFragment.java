/*
 * Shows the paged news feed in a RecyclerView with pull-to-refresh, and turns adapter events into
 * presenter calls or screen launches. onViewCreated wires every adapter callback and asks for the
 * first page. The presenter replies through the FeedView methods, and fillNewsFeed records the
 * page number and page count that requestNextPostsPage checks before asking for more. A pull to
 * refresh resets that state and loads page 0 again, while a return from the post or photo report
 * screen reloads as many items as the adapter holds. The host activity must implement
 * OnFeedFragmentListener, or onAttach throws.
 */
package com.drarero.befree_social.view.fragments.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.responses.NewsFeedResponse;
import com.drarero.befree_social.util.FragmentUtils;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostFragment;
import com.drarero.befree_social.view.mvp.BaseActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class FeedFragment extends BaseFragment implements FeedView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code shared by the post screen and the photo report screen; onActivityResult reloads
     * the list whenever it comes back.
     */
    public static final int REQUEST_CODE_POST_ACTIVITY = 100;

    /**
     * Filled in by the injection call in onCreate, so it is null before then.
     */
    @Inject
    FeedPresenter presenter;

    Unbinder unbinder;

    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    @BindView(R.id.feedRecycler)
    RecyclerView feedRecycler;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.new_post_button)
    ImageView new_post_button;

    private FeedAdapter feedAdapter;
    /**
     * Posts from all loaded pages: page 0 clears it, later pages append to it, and the whole list
     * goes to the adapter after each response.
     */
    private List<Post> newsFeedList = new ArrayList<>();
    /**
     * Starts at -1 so the first request asks for page 0, which the guard always lets through.
     */
    private int currentPage = -1;
    /**
     * Page count from the last response; it is 0 before the first response and after onRefresh.
     */
    private int totalPages;

    private OnFeedFragmentListener onFeedFragmentListener;

    /**
     * Set by onRefresh so that the next fillNewsFeed scrolls back to the top; fillNewsFeed clears
     * it again.
     */
    private boolean fullRefresh = false;

    private static final String TAG = "FeedFragment";

    public FeedFragment() {
        // Required empty public constructor
    }

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs here, before onCreateView uses the presenter.
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The view is attached before onViewCreated makes the first request, so the presenter's
        // replies have a view to reach.
        presenter.attachView(this, requireContext());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        feedRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), linearLayoutManager.getOrientation());
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider);
        // Throws at once if the divider drawable can't be loaded, rather than passing null to
        // setDrawable.
        Objects.requireNonNull(divider);
        dividerItemDecoration.setDrawable(divider);
        feedRecycler.addItemDecoration(dividerItemDecoration);

        this.feedAdapter = new FeedAdapter(requireActivity());
        feedRecycler.setHasFixedSize(false);
        feedRecycler.setAdapter(feedAdapter);
        ((SimpleItemAnimator) feedRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter's page number is only logged; the fragment asks for currentPage + 1 itself.
        // fillNewsFeed replaces this listener after each response.
        feedAdapter.setFeedPaginationListener(page -> {
            Log.e(TAG, "requestNextPage: TESTTEST " + page);
            this.requestNextPostsPage();
        });

        feedAdapter.setFeedListener(fileId -> onFeedFragmentListener.onFileViewClicked(fileId));

        // liked is the state the user wants: true sends a like, false an unlike. The presenter
        // answers with refreshLikedItem or errorLike at the same position.
        feedAdapter.setFeedLikeListener((postId, liked, position) -> {
            if (liked) {
                presenter.setPostLiked(postId, position);
            } else {
                presenter.setPostUnliked(postId, position);
            }
        });

        feedAdapter.setOnProfileClickListener(user -> {
            Intent intent = new Intent(requireActivity(), ProfileActivity.class);
            intent.putExtra("UserProfileKey", user);
            startActivity(intent);
        });

        // The post and its adapter position go to the post screen; its return reaches
        // onActivityResult, which reloads the list.
        feedAdapter.setOnPostClickListener((post, position) -> {
            Intent intent = new Intent(getActivity(), PostActivity.class);
            intent.putExtra("post", post);
            intent.putExtra("position", position);
            startActivityForResult(intent, REQUEST_CODE_POST_ACTIVITY);
        });

        // The method reference reads onFeedFragmentListener right now, so the field must already
        // be set; onAttach runs before onViewCreated and sets it.
        feedAdapter.setOnRepostClickListener(onFeedFragmentListener::onRepostClicked);

        // Editing opens only when the host is a BaseActivity; with any other host the tap does
        // nothing.
        feedAdapter.setOnEditClick((postItem, postPosition) -> {
            if (getActivity() instanceof BaseActivity) {
                CreatePostFragment createPostFragment = CreatePostFragment.newInstance(postItem, postPosition);
                ((BaseActivity) getActivity()).initTransaction(createPostFragment, true);
            }
        });

        feedAdapter.setOnPhotoreportRepostClicked(photoreportId ->
                onFeedFragmentListener.onPhotoreportRepostClicked(photoreportId));
        // Uses the same request code as the post screen, so leaving a photo report also reloads
        // the list.
        feedAdapter.setOnPhotoreportClickListener(photoReport ->
                startActivityForResult(PhotoreportActivity.newInstance(requireContext(),
                        photoReport),
                        REQUEST_CODE_POST_ACTIVITY));

        // The presenter removes the item from the adapter only after the server confirms the
        // delete.
        feedAdapter.setOnDeleteClickListener(presenter::deletePost);

        feedAdapter.setOnImageClicked(new FeedAdapter.OnImageClicked() {
            @Override
            public void onImageClicked(Long imgId, int position) {
                // Fetches this post again and puts it back at position through refreshPost.
                presenter.getPost(imgId, position);
            }

            @Override
            public void onFavoriteClicked(Long imageId, boolean inFavorite, boolean single, int position, int imgPos) {
                // The server call is chosen by the current state, and the adapter is updated
                // straight away, not when the server replies.
                if (inFavorite) {
                    presenter.unfavoriteItem(imageId);
                } else {
                    presenter.favoriteItem(imageId, "POST");
                }
                feedAdapter.refreshFavoritedItem(imgPos, position, single);
            }

            @Override
            public void onFavoriteClicked(Long fileId, int position, boolean inFavorite) {
                if (inFavorite) {
                    presenter.unfavoriteItem(fileId);
                } else {
                    presenter.favoriteItem(fileId, "POST");
                }
                feedAdapter.refreshFavoritedFile(position);
            }
        });

        feedAdapter.setOnLinkClickListener(s -> FragmentUtils.openLink(this, s));
        swipeRefresh.setOnRefreshListener(this);
        // First load; with currentPage at -1 this asks for page 0.
        requestNextPostsPage();
        menuIcon.setOnClickListener(v -> onButtonPressed());
    }

    /**
     * With no network, a toast is shown and the spinner stops. Past the last page it returns
     * without touching the spinner. For example, page 1 of 2 is the last, so no request is made.
     */
    private void requestNextPostsPage() {
        if (networkAvailable()) {
            if (currentPage >= 0 && currentPage + 1 >= totalPages) {
                return;
            }

            presenter.getPostsFeed(currentPage + 1);
            // The spinner keeps showing until fillNewsFeed turns it off.
            swipeRefresh.setRefreshing(true);
        } else {
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            swipeRefresh.setRefreshing(false);
        }
    }

    public void onButtonPressed() {
        if (onFeedFragmentListener != null) {
            onFeedFragmentListener.onBurgerPressed();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is kept as the callback target until onDetach.
        if (context instanceof OnFeedFragmentListener) {
            onFeedFragmentListener = (OnFeedFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFeedFragmentListener");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, so any result, a cancel included, triggers the reload.
        switch (requestCode) {
            case REQUEST_CODE_POST_ACTIVITY:
                refreshWholeList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity once detached.
        onFeedFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the bound view fields are null after this.
        unbinder.unbind();
    }

    @Override
    public void fillNewsFeed(NewsFeedResponse newsFeedResponse) {
        // The page number comes from the response, not from the request; updatePostsFeed's reply
        // is page 0, so it replaces the list.
        currentPage = newsFeedResponse.getPage();
        totalPages = newsFeedResponse.getTotalPages();

        // Equal page number and page count stop paging with an empty listener; otherwise the
        // listener asks for the next page. For example, page 2 of 2 stops here, while page 1 of 2
        // keeps the listener and requestNextPostsPage's own check then skips the call.
        if (totalPages == currentPage) {
            feedAdapter.setFeedPaginationListener(page -> {
            });
        } else {
            feedAdapter.setFeedPaginationListener(page -> this.requestNextPostsPage());
        }

        if (currentPage == 0) newsFeedList.clear();
        newsFeedList.addAll(newsFeedResponse.getPosts());
        // The adapter gets the same list object every time.
        feedAdapter.setNewsFeedData(newsFeedList);

        if (fullRefresh) {
            feedRecycler.smoothScrollToPosition(0);
            fullRefresh = false;
        }

        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setUser(long userId, boolean isModerator) {
        // Called by the presenter after each feed load, once the new data is in the adapter.
        feedAdapter.setUser(userId, isModerator);
    }

    @Override
    public void refreshLikedItem(int position, boolean liked) {
        feedAdapter.refreshLikedItem(position, liked);
    }

    @Override
    public void errorLike(int position) {
        Toast.makeText(getContext(), "Ошибка", Toast.LENGTH_SHORT).show();
        // Rebinds the item at position after a like or unlike failed.
        feedAdapter.refreshItem(position);
    }

    @Override
    public void refreshPost(int postPosition, Post post) {
        feedAdapter.setItem(postPosition, post);
    }

    @Override
    public void deletePost(int position) {
        feedAdapter.deleteItem(position);
    }

    @Override
    public void onRefresh() {
        // With currentPage at -1 the page check passes, page 0 is asked for, and fillNewsFeed then
        // clears the old list and scrolls to the top.
        currentPage = -1;
        totalPages = 0;
        fullRefresh = true;
        requestNextPostsPage();
    }

    /**
     * Callbacks the host activity must supply; onAttach checks for them.
     */
    public interface OnFeedFragmentListener {
        void onBurgerPressed();

        void onFileViewClicked(String file);

        void onRepostClicked(Long id);

        void onPhotoreportRepostClicked(Long id);

        void onNewPostClicked();
    }

    public void refreshWholeList() {
        // Asks page 0 for as many items as are shown; fillNewsFeed puts them in place of the list.
        presenter.updatePostsFeed(feedAdapter.getItemCount());

        // postInvalidate only schedules a redraw, so it may be called off the main thread.
        new_post_button.postInvalidate();
        menuIcon.postInvalidate();
    }

    @OnClick(R.id.new_post_button)
    public void onViewClicked() {
        // Reached through the click listener set up by the view binding.
        onFeedFragmentListener.onNewPostClicked();
    }
}
