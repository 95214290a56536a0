/*
 * Binds the R.layout.fragment_post tree. inflate builds the tree, bind finds forty-five required
 * child views by id, and the private constructor stores them with the root. The root is stored
 * twice, as rootView and as container, because bind takes container from the root by a cast rather
 * than by a lookup. Lookups run in a fixed order and stop at the first one that returns null,
 * which is then named in a NullPointerException; no partly filled binding is returned.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class FragmentPostBinding implements ViewBinding {
  /**
   * The root of the tree; getRoot returns it, and container refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions itself at the outermost edge of the views
   * it references. It draws nothing, yet bind still requires each barrier to be present.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrierPost;

  /**
   * commentsRecycler, feedImageGrid and userLikesRecycler are three separate RecyclerViews; this
   * binding attaches no adapter or layout manager to any of them.
   */
  @NonNull
  public final RecyclerView commentsRecycler;

  /**
   * Not a child found by id but the root itself, cast in bind, so container == rootView holds for
   * every binding.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView departmentIcon;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final RecyclerView feedImageGrid;

  @NonNull
  public final ImageView feedimage;

  @NonNull
  public final View fileBackgroundView;

  @NonNull
  public final ImageView fileFavoriteImage;

  @NonNull
  public final ImageView fileIconImage;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to the views it references, so
   * one setVisibility call on it shows or hides several views together.
   */
  @NonNull
  public final Group fileLayoutGroup;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ConstraintLayout newCommentBar;

  @NonNull
  public final EditText newCommentEditText;

  @NonNull
  public final TextView photoreportDescription;

  @NonNull
  public final TextView publicationDate;

  @NonNull
  public final TextView publicationTime;

  @NonNull
  public final ImageView repostArrowIcon;

  @NonNull
  public final View repostDivider;

  @NonNull
  public final TextView repostFeedDescription;

  @NonNull
  public final TextView repostInfo;

  @NonNull
  public final Group repostLayoutGroup;

  @NonNull
  public final TextView repostPublicationDate;

  @NonNull
  public final TextView repostPublicationTime;

  @NonNull
  public final ImageView repostUserIcon;

  @NonNull
  public final TextView repostUserName;

  @NonNull
  public final TextView repostUserRole;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final View sendButtonArea;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final View userLikesClick;

  @NonNull
  public final RecyclerView userLikesRecycler;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  /**
   * Private, so bind is the only way to get an instance. The order of its forty-seven parameters
   * must match the argument list in bind: many neighbours share a type, so swapping
   * publicationDate and publicationTime, for example, would still compile.
   */
  private FragmentPostBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull Barrier barrierPost,
      @NonNull RecyclerView commentsRecycler, @NonNull ConstraintLayout container,
      @NonNull ImageView departmentIcon, @NonNull TextView departmentName, @NonNull View divider,
      @NonNull View divider1, @NonNull RecyclerView feedImageGrid, @NonNull ImageView feedimage,
      @NonNull View fileBackgroundView, @NonNull ImageView fileFavoriteImage,
      @NonNull ImageView fileIconImage, @NonNull Group fileLayoutGroup,
      @NonNull TextView fileNameText, @NonNull TextView fileSizeText, @NonNull ImageView likeButton,
      @NonNull TextView likeCounter, @NonNull ImageView menuIcon,
      @NonNull ConstraintLayout newCommentBar, @NonNull EditText newCommentEditText,
      @NonNull TextView photoreportDescription, @NonNull TextView publicationDate,
      @NonNull TextView publicationTime, @NonNull ImageView repostArrowIcon,
      @NonNull View repostDivider, @NonNull TextView repostFeedDescription,
      @NonNull TextView repostInfo, @NonNull Group repostLayoutGroup,
      @NonNull TextView repostPublicationDate, @NonNull TextView repostPublicationTime,
      @NonNull ImageView repostUserIcon, @NonNull TextView repostUserName,
      @NonNull TextView repostUserRole, @NonNull NestedScrollView scrollView,
      @NonNull TextView sendButton, @NonNull View sendButtonArea,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar, @NonNull ImageView userIcon,
      @NonNull View userLikesClick, @NonNull RecyclerView userLikesRecycler,
      @NonNull TextView userName, @NonNull TextView userRole) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrierPost = barrierPost;
    this.commentsRecycler = commentsRecycler;
    this.container = container;
    this.departmentIcon = departmentIcon;
    this.departmentName = departmentName;
    this.divider = divider;
    this.divider1 = divider1;
    this.feedImageGrid = feedImageGrid;
    this.feedimage = feedimage;
    this.fileBackgroundView = fileBackgroundView;
    this.fileFavoriteImage = fileFavoriteImage;
    this.fileIconImage = fileIconImage;
    this.fileLayoutGroup = fileLayoutGroup;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.likeButton = likeButton;
    this.likeCounter = likeCounter;
    this.menuIcon = menuIcon;
    this.newCommentBar = newCommentBar;
    this.newCommentEditText = newCommentEditText;
    this.photoreportDescription = photoreportDescription;
    this.publicationDate = publicationDate;
    this.publicationTime = publicationTime;
    this.repostArrowIcon = repostArrowIcon;
    this.repostDivider = repostDivider;
    this.repostFeedDescription = repostFeedDescription;
    this.repostInfo = repostInfo;
    this.repostLayoutGroup = repostLayoutGroup;
    this.repostPublicationDate = repostPublicationDate;
    this.repostPublicationTime = repostPublicationTime;
    this.repostUserIcon = repostUserIcon;
    this.repostUserName = repostUserName;
    this.repostUserRole = repostUserRole;
    this.scrollView = scrollView;
    this.sendButton = sendButton;
    this.sendButtonArea = sendButtonArea;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
    this.userIcon = userIcon;
    this.userLikesClick = userLikesClick;
    this.userLikesRecycler = userLikesRecycler;
    this.userName = userName;
    this.userRole = userRole;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, which Java allows as a
   * covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root, so layout_ attributes
    // on the root element have no effect until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through LayoutInflater; parent is passed only so the root gets
    // layout params built for it. Attaching, when requested, happens by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each null result breaks out of this block, skipping the return, so control falls through to
    // the exception with id still holding the view that failed.
    missingId: {
      // Lookups run in field-name order, and when several views are missing only the first in this
      // order is reported: if barrier2 and userRole are both absent, barrier2 is named.
      id = R.id.barrier1;
      Barrier barrier1 = rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrierPost;
      Barrier barrierPost = rootView.findViewById(id);
      if (barrierPost == null) {
        break missingId;
      }

      id = R.id.commentsRecycler;
      RecyclerView commentsRecycler = rootView.findViewById(id);
      if (commentsRecycler == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException here even if a later view is also missing. id is not updated, because
      // no lookup is made.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.departmentIcon;
      ImageView departmentIcon = rootView.findViewById(id);
      if (departmentIcon == null) {
        break missingId;
      }

      id = R.id.departmentName;
      TextView departmentName = rootView.findViewById(id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      // feedImageGrid and feedimage are separate ids and separate fields despite their similar
      // names; both must be present.
      id = R.id.feedImageGrid;
      RecyclerView feedImageGrid = rootView.findViewById(id);
      if (feedImageGrid == null) {
        break missingId;
      }

      id = R.id.feedimage;
      ImageView feedimage = rootView.findViewById(id);
      if (feedimage == null) {
        break missingId;
      }

      id = R.id.fileBackgroundView;
      View fileBackgroundView = rootView.findViewById(id);
      if (fileBackgroundView == null) {
        break missingId;
      }

      id = R.id.fileFavoriteImage;
      ImageView fileFavoriteImage = rootView.findViewById(id);
      if (fileFavoriteImage == null) {
        break missingId;
      }

      id = R.id.fileIconImage;
      ImageView fileIconImage = rootView.findViewById(id);
      if (fileIconImage == null) {
        break missingId;
      }

      // A Group is found like any other view, so a layout that drops the group element fails
      // binding here even if all the views it references are present.
      id = R.id.fileLayoutGroup;
      Group fileLayoutGroup = rootView.findViewById(id);
      if (fileLayoutGroup == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      TextView fileNameText = rootView.findViewById(id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.fileSizeText;
      TextView fileSizeText = rootView.findViewById(id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageView likeButton = rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likeCounter;
      TextView likeCounter = rootView.findViewById(id);
      if (likeCounter == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match, so if an
      // id such as menuIcon appears more than once in the tree, only one of those views is bound.
      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.newCommentBar;
      ConstraintLayout newCommentBar = rootView.findViewById(id);
      if (newCommentBar == null) {
        break missingId;
      }

      // The view with this id must be an EditText or a subclass. Because findViewById is generic,
      // a view of another class makes the assignment fail with ClassCastException rather than
      // returning null.
      id = R.id.newCommentEditText;
      EditText newCommentEditText = rootView.findViewById(id);
      if (newCommentEditText == null) {
        break missingId;
      }

      id = R.id.photoreportDescription;
      TextView photoreportDescription = rootView.findViewById(id);
      if (photoreportDescription == null) {
        break missingId;
      }

      id = R.id.publicationDate;
      TextView publicationDate = rootView.findViewById(id);
      if (publicationDate == null) {
        break missingId;
      }

      id = R.id.publicationTime;
      TextView publicationTime = rootView.findViewById(id);
      if (publicationTime == null) {
        break missingId;
      }

      id = R.id.repostArrowIcon;
      ImageView repostArrowIcon = rootView.findViewById(id);
      if (repostArrowIcon == null) {
        break missingId;
      }

      id = R.id.repostDivider;
      View repostDivider = rootView.findViewById(id);
      if (repostDivider == null) {
        break missingId;
      }

      id = R.id.repostFeedDescription;
      TextView repostFeedDescription = rootView.findViewById(id);
      if (repostFeedDescription == null) {
        break missingId;
      }

      id = R.id.repostInfo;
      TextView repostInfo = rootView.findViewById(id);
      if (repostInfo == null) {
        break missingId;
      }

      id = R.id.repostLayoutGroup;
      Group repostLayoutGroup = rootView.findViewById(id);
      if (repostLayoutGroup == null) {
        break missingId;
      }

      id = R.id.repostPublicationDate;
      TextView repostPublicationDate = rootView.findViewById(id);
      if (repostPublicationDate == null) {
        break missingId;
      }

      id = R.id.repostPublicationTime;
      TextView repostPublicationTime = rootView.findViewById(id);
      if (repostPublicationTime == null) {
        break missingId;
      }

      id = R.id.repostUserIcon;
      ImageView repostUserIcon = rootView.findViewById(id);
      if (repostUserIcon == null) {
        break missingId;
      }

      id = R.id.repostUserName;
      TextView repostUserName = rootView.findViewById(id);
      if (repostUserName == null) {
        break missingId;
      }

      id = R.id.repostUserRole;
      TextView repostUserRole = rootView.findViewById(id);
      if (repostUserRole == null) {
        break missingId;
      }

      // scrollView and swipeRefresh are each looked up directly under the root; bind does not
      // check how they are nested.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendButtonArea;
      View sendButtonArea = rootView.findViewById(id);
      if (sendButtonArea == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only this root's subtree is searched, so a view with the same id in another tree is never
      // matched, even if the root is attached to a parent.
      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userLikesClick;
      View userLikesClick = rootView.findViewById(id);
      if (userLikesClick == null) {
        break missingId;
      }

      id = R.id.userLikesRecycler;
      RecyclerView userLikesRecycler = rootView.findViewById(id);
      if (userLikesRecycler == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userRole;
      TextView userRole = rootView.findViewById(id);
      if (userRole == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the cast for container has already
      // succeeded on the same object.
      return new FragmentPostBinding((ConstraintLayout) rootView, barrier1, barrier2, barrierPost,
          commentsRecycler, container, departmentIcon, departmentName, divider, divider1,
          feedImageGrid, feedimage, fileBackgroundView, fileFavoriteImage, fileIconImage,
          fileLayoutGroup, fileNameText, fileSizeText, likeButton, likeCounter, menuIcon,
          newCommentBar, newCommentEditText, photoreportDescription, publicationDate, publicationTime,
          repostArrowIcon, repostDivider, repostFeedDescription, repostInfo, repostLayoutGroup,
          repostPublicationDate, repostPublicationTime, repostUserIcon, repostUserName,
          repostUserRole, scrollView, sendButton, sendButtonArea, swipeRefresh, title, toolbar,
          userIcon, userLikesClick, userLikesRecycler, userName, userRole);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, such as package:id/newCommentBar when that lookup failed, so the message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it, and it propagates out of both.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
