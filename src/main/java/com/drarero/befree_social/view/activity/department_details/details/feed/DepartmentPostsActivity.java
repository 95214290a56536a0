/*
 * Shows one department's post feed. The department passed in the intent fills the header, and its
 * posts are loaded page by page through the presenter and appended to a list held by a
 * FeedAdapter. Paging state lives in currentPage and totalPages: requestNextPostsPage reads them
 * to choose the next page, and fillNewsFeed overwrites them from each response, clearing the list
 * when page 0 arrives. Adapter callbacks open other activities, hand like and favorite actions to
 * the presenter, or push post-creation fragments. The fragment listener methods close those
 * fragments, and after a new post they reset paging and reload.
 */
package com.drarero.befree_social.view.activity.department_details.details.feed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.responses.NewsFeedResponse;
import com.drarero.befree_social.util.ActivityUtils;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.WebviewActivity;
import com.drarero.befree_social.view.activity.department_details.details.about_department.AboutDepartmentActivity;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.fragments.feed.FeedAdapter;
import com.drarero.befree_social.view.fragments.new_post.ChooseNewFragment;
import com.drarero.befree_social.view.fragments.new_post.photoreport.CreatePhotoreportFragment;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostFragment;
import com.drarero.befree_social.view.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and as the listener for the post-creation fragments it opens
 * through initTransaction.
 */
public class DepartmentPostsActivity extends BaseActivity implements DepartmentPostsView,
    CreatePostFragment.OnCreatePostFragmentListener,
    ChooseNewFragment.OnChooseNewFragmentListener, CreatePhotoreportFragment.OnCreatePhotoreportFragmentListener {

  /**
   * These views are null until ButterKnife.bind runs in onCreate, so nothing may touch them before
   * that call.
   */
  @BindView(R.id.feedRecycler)
  RecyclerView feedRecycler;
  @BindView(R.id.lblShopReg)
  TextView lblShopReg;
  @BindView(R.id.btnMore)
  ImageView btnMore;
  @BindView(R.id.imgShop)
  ImageView imgShop;
  @BindView(R.id.new_post_button)
  ImageView new_post_button;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.backButton)
  ImageView backButton;

  /**
   * Set by appComponent.inject at the start of onCreate, before attachView uses it.
   */
  @Inject
  DepartmentPostsPresenter presenter;
  private FeedAdapter feedAdapter;
  /**
   * Collects posts from every page loaded so far. The whole list is handed to the adapter after
   * each append, and it is emptied only when page 0 arrives or a new post is created.
   */
  private List<Post> newsFeedList = new ArrayList<>();
  /**
   * Paging starts at currentPage -1 and totalPages 0, so the first request asks for page 0. Both
   * are overwritten by each response.
   */
  int currentPage = -1;
  int totalPages = 0;

  /**
   * Read from the "department" intent extra; onCreate dereferences it at once, so callers must
   * always supply it.
   */
  Department department;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BsnApplication.appComponent.inject(this);
    setContentView(R.layout.activity_department_details_posts);
    ButterKnife.bind(this);
    // Links this activity to the presenter so that its asynchronous results come back to
    // fillNewsFeed and the other view methods.
    presenter.attachView(this, this);

    new_post_button.setOnClickListener(view -> {
      initTransaction(ChooseNewFragment.newInstance(), true);
    });

    backButton.setOnClickListener(view -> {
      onBackPressed();
    });

    // Must be read before the header code and the listeners below, which all use it.
    department = getIntent().getParcelableExtra("department");

    btnMore.setOnClickListener(view -> {
      Intent intent = new Intent(this, AboutDepartmentActivity.class);
      intent.putExtra("department", department);
      startActivity(intent);
    });

    // The avatar is optional. Its URL is the stored media URL followed by the large preview path,
    // cropped to a circle.
    if (department.getAvatar() != null) {
      GlideApp.with(this)
          .load(PreferencesManager.getMediaUrl() + department.getAvatar().getPreviewLarge()).circleCrop()
          .into(imgShop);
    }

    title.setText(department.getName());

    lblShopReg.setText("Участников " + department.getNumberOfEmployees());

    // This runs before the adapter exists, but the result is delivered on the main thread only
    // after onCreate returns, so feedAdapter is set by the time fillNewsFeed runs.
    requestNextPostsPage(department.getId());

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    feedRecycler.setLayoutManager(layoutManager);
    feedAdapter = new FeedAdapter(this);
    feedRecycler.setAdapter(feedAdapter);
    DividerItemDecoration decoration = new DividerItemDecoration(this, layoutManager.getOrientation());
    // requireNonNull makes a missing divider drawable fail here instead of later during drawing.
    decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider)));
    feedRecycler.addItemDecoration(decoration);
    ((SimpleItemAnimator) Objects.requireNonNull(feedRecycler.getItemAnimator())).setSupportsChangeAnimations(false);

    // The page the adapter reports is ignored; requestNextPostsPage works out the page from
    // currentPage. fillNewsFeed replaces this listener after each response.
    feedAdapter.setFeedPaginationListener(page -> requestNextPostsPage(department.getId()));

    feedAdapter.setFeedListener(url -> {
      startActivity(WebviewActivity.createIntent(this, url));
    });

    // A true favorite flag sends a like, otherwise an unlike. The presenter answers with
    // refreshLikedItem, or with errorLike if the response has an error body.
    feedAdapter.setFeedLikeListener((id, favorite, position) -> {
      if (favorite) {
        presenter.setPostLiked(id, position);
      } else {
        presenter.setPostUnliked(id, position);
      }
    });


    feedAdapter.setOnProfileClickListener((user) -> {
      Intent intent = new Intent(this, ProfileActivity.class);
      intent.putExtra("UserProfileKey", user);
      startActivity(intent);
    });

    feedAdapter.setOnPostClickListener((post, position) -> {
      Intent intent = new Intent(this, PostActivity.class);
      intent.putExtra("post", post);
      intent.putExtra("position", position);
      // The post screen and the photoreport screen are both started with request code 100.
      startActivityForResult(intent, 100);
    });

    feedAdapter.setOnRepostClickListener(id -> {
      Fragment fragment = CreatePostFragment.newInstance();
      Bundle bundle = new Bundle();
      bundle.putString("mode", "repost");
      bundle.putLong("REPOST_ID_KEY", id);
      fragment.setArguments(bundle);
      initTransaction(fragment, true);
    });

    // Also opens CreatePostFragment in repost mode, but passes the id under PHOTOREPORT_ID_KEY
    // instead of REPOST_ID_KEY.
    feedAdapter.setOnPhotoreportRepostClicked(id -> {
      Fragment fragment = CreatePostFragment.newInstance();
      Bundle bundle = new Bundle();
      bundle.putString("mode", "repost");
      bundle.putLong("PHOTOREPORT_ID_KEY", id);
      fragment.setArguments(bundle);
      initTransaction(fragment, true);
    });

    feedAdapter.setOnPhotoreportClickListener(photoReport -> {
      startActivityForResult(PhotoreportActivity.newInstance(this, photoReport), 100);
    });

    feedAdapter.setOnImageClicked(new FeedAdapter.OnImageClicked() {
      @Override
      public void onImageClicked(Long id, int position) {
        // Fetches the post again; the presenter replaces that adapter row through refreshPost if
        // data comes back.
        presenter.getPost(id, position);
      }

      @Override
      public void onFavoriteClicked(Long id, boolean isFavorite, boolean single, int outerPosition, int innerPosition) {
        // isFavorite is the state before the tap, so true removes the favorite. New favorites are
        // always sent with type "POST".
        if (isFavorite) {
          presenter.unfavoriteItem(id);
        } else {
          presenter.favoriteItem(id, "POST");
        }
        // The row is redrawn right away without waiting for the request, because the presenter
        // ignores favorite responses.
        feedAdapter.refreshFavoritedItem(innerPosition, outerPosition, single);
      }

      @Override
      public void onFavoriteClicked(Long id, int tagId, boolean isFavorite) {
        if (isFavorite) {
          presenter.unfavoriteItem(id);
        } else {
          presenter.favoriteItem(id, "POST");
        }
        // Same toggle as above, but the adapter refreshes the item identified by its tag id.
        feedAdapter.refreshFavoritedFile(tagId);
      }
    });

    feedAdapter.setOnLinkClickListener(url -> ActivityUtils.openLink(this, url));
  }

  /**
   * Sends nothing when the next page would pass the last one. Pages count from 0: after page 1 of
   * 3 it asks for 2, then stops. Offline it only shows a toast and does not retry.
   */
  private void requestNextPostsPage(Long id) {
    if (networkAvailable()) {
      // the current page is updated once the response arrives in fillNewsFeed
      if (currentPage < 0 || currentPage + 1 < totalPages)
        presenter.getPostsFeed(id, currentPage + 1);
    } else {
      Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
    }
  }


  @Override
  public void onReportCreated() {

  }

  @Override
  public void proceedCreatingPhotoreport() {
    // Reached only after the presenter's department-type check passes.
    initTransaction(CreatePhotoreportFragment.newInstance(), true);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Resets paging so that each return to the screen, for example from PostActivity or
    // PhotoreportActivity, reloads from page 0. The old list is cleared when that page arrives.
    currentPage = -1;
    totalPages = 0;
    requestNextPostsPage(department.getId());
  }

  @Override
  public void fillNewsFeed(NewsFeedResponse newsFeedResponse) {
    // Both values come from the server, so the next request follows whatever page the server
    // reports rather than a local count.
    currentPage = newsFeedResponse.getPage();
    totalPages = newsFeedResponse.getTotalPages();

    // When the reported page equals totalPages, the adapter gets a listener that does nothing;
    // otherwise it gets one that requests more. requestNextPostsPage still applies its own bound
    // as well.
    if (totalPages == currentPage) {
      feedAdapter.setFeedPaginationListener(page -> {
      });
    } else {
      feedAdapter.setFeedPaginationListener(page -> requestNextPostsPage(department.getId()));
    }

    // Page 0 replaces the list instead of being appended to it, so a reload does not duplicate
    // posts; later pages are appended.
    if (currentPage == 0) {
      newsFeedList.clear();
    }
    newsFeedList.addAll(newsFeedResponse.getPosts());
    feedAdapter.setNewsFeed(newsFeedList);
  }

  @Override
  public void refreshLikedItem(int position, boolean favorite) {
    feedAdapter.refreshLikedItem(position, favorite);
  }

  @Override
  public void refreshPost(int position, Post newPost) {
    feedAdapter.setItem(position, newPost);
  }

  @Override
  public void errorLike(int position) {
    // The presenter sends this when a like or unlike response carries an error body; the row at
    // that position is then refreshed.
    Toast.makeText(this, "Ошибка", Toast.LENGTH_SHORT).show();
    feedAdapter.refreshItem(position);
  }

  @Override
  public void onBackButtonPressed() {
    onBackPressed();
  }

  @Override
  public void onNewPostCreated() {
    // Goes back twice, because the create flow from new_post_button opens ChooseNewFragment and
    // then CreatePostFragment.
    onBackPressed();
    onBackPressed();
    // Clears the list and resets paging so the reload starts at page 0 and the new post appears.
    newsFeedList.clear();
    currentPage = -1;
    totalPages = 0;
    requestNextPostsPage(department.getId());
  }

  @Override
  public void onBackButtonPressedWithRefresh() {
    onBackPressed();
  }

  @Override
  public void onCreatePostButtonPressed() {
    Fragment fragment = CreatePostFragment.newInstance();
    Bundle bundle = new Bundle();
    // Create mode passes no id key, unlike the two repost paths.
    bundle.putString("mode", "create");
    fragment.setArguments(bundle);
    initTransaction(fragment, true);
  }

  @Override
  public void onCreatePhotoreportButtonPressed() {
    // The presenter either opens the photoreport form through proceedCreatingPhotoreport or shows
    // a toast.
    presenter.checkPhotoreportCreatingPermission();
  }


}
