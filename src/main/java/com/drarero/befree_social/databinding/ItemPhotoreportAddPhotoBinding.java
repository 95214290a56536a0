/*
 * Binds item_photoreport_add_photo: a ConstraintLayout root and sixteen views reached from it.
 * These are eight ImageViews, two TextViews, two plain Views, a constraint Group, a Barrier, a
 * ProgressBar, and photoreportLayout, which is the root itself. Both inflate overloads build the
 * tree and pass its root to bind. bind looks up fifteen of the views by id in a fixed order and
 * fills photoreportLayout from the root without any lookup. A binding is returned only when every
 * lookup succeeds; otherwise bind throws naming the first id that was not found.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemPhotoreportAddPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group and Barrier are ConstraintLayout helpers rather than drawn content. They are still
   * located by id and must exist for bind to succeed.
   */
  @NonNull
  public final Group actionGroup;

  @NonNull
  public final ImageView applyButton;

  @NonNull
  public final ImageView commentsButton;

  @NonNull
  public final TextView commentsCounter;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final Barrier photoBarrier;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final ImageView photoImage;

  /**
   * Plain View fields accept whatever view type the layout declares under that id.
   */
  @NonNull
  public final View photoreportItem;

  @NonNull
  public final View photoreportItemActionsBlock;

  /**
   * Same object as rootView. bind takes it from the root rather than searching, so it can never be
   * the id reported as missing.
   */
  @NonNull
  public final ConstraintLayout photoreportLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView repostButton;

  @NonNull
  public final ImageView rotateButton;

  private ItemPhotoreportAddPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group actionGroup, @NonNull ImageView applyButton,
      @NonNull ImageView commentsButton, @NonNull TextView commentsCounter,
      @NonNull ImageView deleteButton, @NonNull ImageView likeButton,
      @NonNull TextView likeCounter, @NonNull Barrier photoBarrier, @NonNull ImageView photoIcon,
      @NonNull ImageView photoImage, @NonNull View photoreportItem,
      @NonNull View photoreportItemActionsBlock, @NonNull ConstraintLayout photoreportLayout,
      @NonNull ProgressBar progress, @NonNull ImageView repostButton,
      @NonNull ImageView rotateButton) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.applyButton = applyButton;
    this.commentsButton = commentsButton;
    this.commentsCounter = commentsCounter;
    this.deleteButton = deleteButton;
    this.likeButton = likeButton;
    this.likeCounter = likeCounter;
    this.photoBarrier = photoBarrier;
    this.photoIcon = photoIcon;
    this.photoImage = photoImage;
    this.photoreportItem = photoreportItem;
    this.photoreportItemActionsBlock = photoreportItemActionsBlock;
    this.photoreportLayout = photoreportLayout;
    this.progress = progress;
    this.repostButton = repostButton;
    this.rotateButton = rotateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoreportAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoreportAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call. parent, when given, only shapes the layout
    // params, and the flag below performs any adding.
    View root = inflater.inflate(R.layout.item_photoreport_add_photo, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoreportAddPhotoBinding bind(@NonNull View rootView) {
    // Updated before each findViewById, so after a break it names the first missing view in the
    // order actionGroup, applyButton and onward to rotateButton.
    int id;
    missingId: {
      id = R.id.actionGroup;
      Group actionGroup = (Group) rootView.findViewById(id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.applyButton;
      ImageView applyButton = (ImageView) rootView.findViewById(id);
      if (applyButton == null) {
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

      id = R.id.deleteButton;
      ImageView deleteButton = (ImageView) rootView.findViewById(id);
      if (deleteButton == null) {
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

      id = R.id.photoBarrier;
      // A Barrier is located like any other view. Without it in the layout, bind fails here even
      // if the visible views exist.
      Barrier photoBarrier = (Barrier) rootView.findViewById(id);
      if (photoBarrier == null) {
        break missingId;
      }

      id = R.id.photoIcon;
      ImageView photoIcon = (ImageView) rootView.findViewById(id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = (ImageView) rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.photoreportItem;
      // No cast is applied, so a view of any type with this id satisfies the check.
      View photoreportItem = rootView.findViewById(id);
      if (photoreportItem == null) {
        break missingId;
      }

      id = R.id.photoreportItemActionsBlock;
      View photoreportItemActionsBlock = rootView.findViewById(id);
      if (photoreportItemActionsBlock == null) {
        break missingId;
      }

      // No findViewById and no null check: the root is reused. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout photoreportLayout = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.repostButton;
      ImageView repostButton = (ImageView) rootView.findViewById(id);
      if (repostButton == null) {
        break missingId;
      }

      id = R.id.rotateButton;
      ImageView rotateButton = (ImageView) rootView.findViewById(id);
      if (rotateButton == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as photoreportLayout, so getRoot() and
      // photoreportLayout return the same instance.
      return new ItemPhotoreportAddPhotoBinding((ConstraintLayout) rootView, actionGroup,
          applyButton, commentsButton, commentsCounter, deleteButton, likeButton, likeCounter,
          photoBarrier, photoIcon, photoImage, photoreportItem, photoreportItemActionsBlock,
          photoreportLayout, progress, repostButton, rotateButton);
    }
    // Example: with photoImage absent, the checks for actionGroup through photoIcon pass and id is
    // left at R.id.photoImage. The lookups for photoreportItem onward never run, and the message
    // names photoImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
