/*
 * Wraps one inflated photoreport header layout and exposes its child views as final fields, so
 * callers reach them without their own findViewById calls. Either inflate overload builds the view
 * tree from R.layout.item_photoreports_view_mode_header and passes it to bind. bind looks up
 * thirteen children by ID in a fixed order and constructs the holder only when every lookup
 * succeeds. The root is also exposed as postView, so both names refer to the same
 * ConstraintLayout. If a layout change drops or renames one of these IDs, bind throws at runtime
 * rather than returning a partly filled binding.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemPhotoreportsViewModeHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentsButton;

  @NonNull
  public final TextView commentsCounter;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView photoreportDescription;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout postView;

  @NonNull
  public final TextView publicationDate;

  @NonNull
  public final TextView publicationTime;

  @NonNull
  public final ImageView repostButton;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  /**
   * Private, so instances come only from bind, which has already checked that each looked-up view
   * is non-null.
   */
  private ItemPhotoreportsViewModeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentsButton, @NonNull TextView commentsCounter,
      @NonNull View divider1, @NonNull ImageView likeButton, @NonNull TextView likeCounter,
      @NonNull ImageView menuButton, @NonNull TextView photoreportDescription,
      @NonNull ConstraintLayout postView, @NonNull TextView publicationDate,
      @NonNull TextView publicationTime, @NonNull ImageView repostButton,
      @NonNull ImageView userIcon, @NonNull TextView userName, @NonNull TextView userRole) {
    this.rootView = rootView;
    this.commentsButton = commentsButton;
    this.commentsCounter = commentsCounter;
    this.divider1 = divider1;
    this.likeButton = likeButton;
    this.likeCounter = likeCounter;
    this.menuButton = menuButton;
    this.photoreportDescription = photoreportDescription;
    this.postView = postView;
    this.publicationDate = publicationDate;
    this.publicationTime = publicationTime;
    this.repostButton = repostButton;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoreportsViewModeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the XML root are not resolved against any
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoreportsViewModeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but
    // attachment here is always false. Attaching is done separately below by addView. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_photoreports_view_mode_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoreportsViewModeHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, which the error message after the block relies on.
    int id;
    // Labeled block: each failed lookup breaks out to the error path and skips the constructor.
    // Only falling through every check reaches the return.
    missingId: {
      id = R.id.commentsButton;
      ImageView commentsButton = rootView.findViewById(id);
      if (commentsButton == null) {
        break missingId;
      }

      id = R.id.commentsCounter;
      TextView commentsCounter = rootView.findViewById(id);
      if (commentsCounter == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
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

      id = R.id.menuButton;
      ImageView menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.photoreportDescription;
      TextView photoreportDescription = rootView.findViewById(id);
      if (photoreportDescription == null) {
        break missingId;
      }

      // Unchecked cast. A root that is not a ConstraintLayout throws ClassCastException here, not
      // the missing-view error.
      ConstraintLayout postView = (ConstraintLayout) rootView;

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

      id = R.id.repostButton;
      ImageView repostButton = rootView.findViewById(id);
      if (repostButton == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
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

      return new ItemPhotoreportsViewModeHeaderBinding((ConstraintLayout) rootView, commentsButton,
          commentsCounter, divider1, likeButton, likeCounter, menuButton, photoreportDescription,
          postView, publicationDate, publicationTime, repostButton, userIcon, userName, userRole);
    }
    // Reached only through a break. For example, if R.id.likeButton is absent, id still holds that
    // value, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
