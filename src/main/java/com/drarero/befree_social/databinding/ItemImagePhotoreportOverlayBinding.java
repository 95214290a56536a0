/*
 * Holds typed references to the ten child views of the photo-report overlay layout, so callers
 * read fields instead of searching the view tree. Either inflate overload builds the tree from
 * R.layout.item_image_photoreport_overlay and passes its root to bind. bind looks up every
 * required child by ID, stops at the first one absent, and only then builds the holder. Each
 * instance keeps references into exactly one inflated tree, and its fields never change after
 * construction.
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

/**
 * The constructor is private, so bind is the only way to get an instance, whether called directly
 * or through inflate.
 */
public final class ItemImagePhotoreportOverlayBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it; a root of any other class
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView commentsButton;

  @NonNull
  public final TextView commentsCounter;

  @NonNull
  public final ImageView favoritesButton;

  @NonNull
  public final TextView imageNumText;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final View topOverlay;

  /**
   * Stores the references without checking them, because bind has already proven that each one is
   * non-null before calling this.
   */
  private ItemImagePhotoreportOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomOverlay, @NonNull ImageView btnDownload, @NonNull ImageView btnShare,
      @NonNull ImageView commentsButton, @NonNull TextView commentsCounter,
      @NonNull ImageView favoritesButton, @NonNull TextView imageNumText,
      @NonNull ImageView likeButton, @NonNull TextView likeCounter, @NonNull View topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.commentsButton = commentsButton;
    this.commentsCounter = commentsCounter;
    this.favoritesButton = favoritesButton;
    this.imageNumText = imageNumText;
    this.likeButton = likeButton;
    this.likeCounter = likeCounter;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root view handed to bind, not a copy, so changes to it show in the live
    // tree.
    return rootView;
  }

  @NonNull
  public static ItemImagePhotoreportOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_* attributes have no parent to
    // resolve against, and the view stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePhotoreportOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it returns the layout's own root rather than the
    // parent; passing parent still lets layout params be built for that parent's type.
    View root = inflater.inflate(R.layout.item_image_photoreport_overlay, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemImagePhotoreportOverlayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first one not found.
    int id;
    // Control leaves this labeled block only through break; a complete match returns from inside
    // it, so the lines after the block run only on failure.
    missingId: {
      id = R.id.bottomOverlay;
      View bottomOverlay = rootView.findViewById(id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      // The cast throws ClassCastException if the view under this ID is not an ImageView, which is
      // a different failure from the missing-view NullPointerException below.
      ImageView btnDownload = (ImageView) rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = (ImageView) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.commentsButton;
      ImageView commentsButton = (ImageView) rootView.findViewById(id);
      if (commentsButton == null) {
        break missingId;
      }

      id = R.id.commentsCounter;
      TextView commentsCounter = (TextView) rootView.findViewById(id);
      if (commentsCounter == null) {
        break missingId;
      }

      id = R.id.favoritesButton;
      ImageView favoritesButton = (ImageView) rootView.findViewById(id);
      if (favoritesButton == null) {
        break missingId;
      }

      id = R.id.imageNumText;
      TextView imageNumText = (TextView) rootView.findViewById(id);
      if (imageNumText == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageView likeButton = (ImageView) rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likeCounter;
      TextView likeCounter = (TextView) rootView.findViewById(id);
      if (likeCounter == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = rootView.findViewById(id);
      if (topOverlay == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so when the root has the wrong type
      // and a child is also missing, the missing child is the one reported.
      return new ItemImagePhotoreportOverlayBinding((ConstraintLayout) rootView, bottomOverlay,
          btnDownload, btnShare, commentsButton, commentsCounter, favoritesButton, imageNumText,
          likeButton, likeCounter, topOverlay);
    }
    // getResourceName returns the package:type/entry form, so a missing likeButton reads like
    // "Missing required view with ID: com.drarero.befree_social:id/likeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
