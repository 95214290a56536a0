/*
 * Binds PostActivity's view fields to the views in its layout and wires the menu icon's click to
 * onViewClicked. Construction looks up every field once from the given root and fails fast on any
 * missing or mistyped view. unbind reverses this by nulling the same fields and detaching the
 * click listener, and it may run only once per binding.
 */
package com.drarero.befree_social.view.activity.post;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class PostActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  private PostActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View menuIconView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public PostActivity_ViewBinding(PostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostActivity_ViewBinding(final PostActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from the root or the view has another type. A layout change that drops one of these
    // ids therefore fails at bind time rather than later through a null field.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.departmentIcon = Utils.findRequiredViewAsType(source, R.id.departmentIcon, "field 'departmentIcon'", ImageView.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.departmentName, "field 'departmentName'", TextView.class);
    // The plain findRequiredView form binds as View with no type check; it is used here for
    // dividers and click areas.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.repostLayoutGroup = Utils.findRequiredViewAsType(source, R.id.repostLayoutGroup, "field 'repostLayoutGroup'", Group.class);
    target.repostUserIcon = Utils.findRequiredViewAsType(source, R.id.repostUserIcon, "field 'repostUserIcon'", ImageView.class);
    target.repostUserName = Utils.findRequiredViewAsType(source, R.id.repostUserName, "field 'repostUserName'", TextView.class);
    target.repostUserRole = Utils.findRequiredViewAsType(source, R.id.repostUserRole, "field 'repostUserRole'", TextView.class);
    target.repostArrowIcon = Utils.findRequiredViewAsType(source, R.id.repostArrowIcon, "field 'repostArrowIcon'", ImageView.class);
    target.repostInfo = Utils.findRequiredViewAsType(source, R.id.repostInfo, "field 'repostInfo'", TextView.class);
    target.repostPublicationDate = Utils.findRequiredViewAsType(source, R.id.repostPublicationDate, "field 'repostPublicationDate'", TextView.class);
    target.repostPublicationTime = Utils.findRequiredViewAsType(source, R.id.repostPublicationTime, "field 'repostPublicationTime'", TextView.class);
    target.repostFeedDescription = Utils.findRequiredViewAsType(source, R.id.repostFeedDescription, "field 'repostFeedDescription'", TextView.class);
    target.repostDivider = Utils.findRequiredView(source, R.id.repostDivider, "field 'repostDivider'");
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userRole = Utils.findRequiredViewAsType(source, R.id.userRole, "field 'userRole'", TextView.class);
    target.publicationDate = Utils.findRequiredViewAsType(source, R.id.publicationDate, "field 'publicationDate'", TextView.class);
    target.publicationTime = Utils.findRequiredViewAsType(source, R.id.publicationTime, "field 'publicationTime'", TextView.class);
    // The id and the field name differ here: the view with id photoreportDescription lands in
    // feedDescription, and the error text names the field.
    target.feedDescription = Utils.findRequiredViewAsType(source, R.id.photoreportDescription, "field 'feedDescription'", TextView.class);
    target.feedimage = Utils.findRequiredViewAsType(source, R.id.feedimage, "field 'feedimage'", ImageView.class);
    target.fileLayoutGroup = Utils.findRequiredViewAsType(source, R.id.fileLayoutGroup, "field 'fileLayoutGroup'", Group.class);
    target.fileBackgroundView = Utils.findRequiredView(source, R.id.fileBackgroundView, "field 'fileBackgroundView'");
    target.fileIconImage = Utils.findRequiredViewAsType(source, R.id.fileIconImage, "field 'fileIconImage'", ImageView.class);
    target.fileNameText = Utils.findRequiredViewAsType(source, R.id.fileNameText, "field 'fileNameText'", TextView.class);
    target.fileSizeText = Utils.findRequiredViewAsType(source, R.id.fileSizeText, "field 'fileSizeText'", TextView.class);
    target.fileFavoriteImage = Utils.findRequiredViewAsType(source, R.id.fileFavoriteImage, "field 'fileFavoriteImage'", ImageView.class);
    target.feedImageGrid = Utils.findRequiredViewAsType(source, R.id.feedImageGrid, "field 'feedImageGrid'", RecyclerView.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.likeButton, "field 'likeButton'", ImageView.class);
    target.likeCounter = Utils.findRequiredViewAsType(source, R.id.likeCounter, "field 'likeCounter'", TextView.class);
    target.userLikesRecycler = Utils.findRequiredViewAsType(source, R.id.userLikesRecycler, "field 'userLikesRecycler'", RecyclerView.class);
    target.userLikesClick = Utils.findRequiredView(source, R.id.userLikesClick, "field 'userLikesClick'");
    target.commentsRecycler = Utils.findRequiredViewAsType(source, R.id.commentsRecycler, "field 'commentsRecycler'", RecyclerView.class);
    target.newCommentEditText = Utils.findRequiredViewAsType(source, R.id.newCommentEditText, "field 'newCommentEditText'", EditText.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.sendButton, "field 'sendButton'", TextView.class);
    target.sendButtonArea = Utils.findRequiredView(source, R.id.sendButtonArea, "field 'sendButtonArea'");
    // The description string names the target method, so a missing menuIcon is reported as a
    // failure to bind onViewClicked.
    view = Utils.findRequiredView(source, R.id.menuIcon, "method 'onViewClicked'");
    menuIconView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // pending, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why unbind has to remove it from the
        // view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the activity's references to views of a torn-down layout. The list
    // mirrors the constructor field by field.
    target.swipeRefresh = null;
    target.scrollView = null;
    target.departmentIcon = null;
    target.departmentName = null;
    target.divider = null;
    target.repostLayoutGroup = null;
    target.repostUserIcon = null;
    target.repostUserName = null;
    target.repostUserRole = null;
    target.repostArrowIcon = null;
    target.repostInfo = null;
    target.repostPublicationDate = null;
    target.repostPublicationTime = null;
    target.repostFeedDescription = null;
    target.repostDivider = null;
    target.userIcon = null;
    target.userName = null;
    target.userRole = null;
    target.publicationDate = null;
    target.publicationTime = null;
    target.feedDescription = null;
    target.feedimage = null;
    target.fileLayoutGroup = null;
    target.fileBackgroundView = null;
    target.fileIconImage = null;
    target.fileNameText = null;
    target.fileSizeText = null;
    target.fileFavoriteImage = null;
    target.feedImageGrid = null;
    target.divider1 = null;
    target.likeButton = null;
    target.likeCounter = null;
    target.userLikesRecycler = null;
    target.userLikesClick = null;
    target.commentsRecycler = null;
    target.newCommentEditText = null;
    target.sendButton = null;
    target.sendButtonArea = null;

    // Detaching the listener releases the captured target. menuIconView is non-null here because
    // the constructor always sets it.
    menuIconView.setOnClickListener(null);
    menuIconView = null;
  }
}
