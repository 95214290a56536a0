/*
 * Wraps the outgoing image message layout in typed references to six children under a
 * ConstraintLayout root. inflate builds the tree from R.layout.item_outcoming_image and hands its
 * root to bind. bind looks up btnFav, image, imageOverlay, messageTime, messageUserAvatar and
 * progressLoading in that order. The first null ends the search with a NullPointerException naming
 * that ID, and full success returns a holder whose fields never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;
import com.stfalcon.chatkit.utils.RoundedImageView;

public final class ItemOutcomingImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFav;

  /**
   * Must be the chatkit RoundedImageView class or a subclass in the layout, or bind's cast throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final View imageOverlay;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Typed as ProgressBar, so the view under R.id.progressLoading must be a ProgressBar or a
   * subclass.
   */
  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Private, so only bind constructs this, and it passes each reference only after its null check.
   */
  private ItemOutcomingImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnFav,
      @NonNull RoundedImageView image, @NonNull View imageOverlay, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.btnFav = btnFav;
    this.image = image;
    this.imageOverlay = imageOverlay;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutcomingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root stays detached until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutcomingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; the parent, when given, only
    // supplies the layout params type.
    View root = inflater.inflate(R.layout.item_outcoming_image, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutcomingImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first one not found.
    int id;
    // After any break, id holds the ID of the step that failed, because each step sets id before
    // its lookup.
    missingId: {
      id = R.id.btnFav;
      ImageView btnFav = (ImageView) rootView.findViewById(id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageOverlay;
      View imageOverlay = rootView.findViewById(id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = (TextView) rootView.findViewById(id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ImageView messageUserAvatar = (ImageView) rootView.findViewById(id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      // progressLoading is checked last, so it is named in the error only if the five earlier
      // views were all found.
      ProgressBar progressLoading = (ProgressBar) rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children exist; a root of another
      // class then throws ClassCastException.
      return new ItemOutcomingImageBinding((ConstraintLayout) rootView, btnFav, image, imageOverlay,
          messageTime, messageUserAvatar, progressLoading);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
