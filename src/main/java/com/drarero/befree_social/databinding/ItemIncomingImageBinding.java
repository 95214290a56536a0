/*
 * Wraps the incoming image message layout in typed references to five children plus its
 * RelativeLayout root. inflate builds the tree from R.layout.item_incoming_image and hands it to
 * bind. bind resolves btnFav, image, imageOverlay, messageTime and messageUserAvatar in that order
 * and throws on the first one it cannot find.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;
import com.stfalcon.chatkit.utils.RoundedImageView;

/**
 * The constructor is private, so instances come only from bind, which checks every field before
 * construction.
 */
public final class ItemIncomingImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnFav;

  /**
   * Typed as RoundedImageView from the chatkit library, so the layout's view under R.id.image must
   * be that class or a subclass for bind's cast to pass.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final View imageOverlay;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  private ItemIncomingImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnFav,
      @NonNull RoundedImageView image, @NonNull View imageOverlay, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.btnFav = btnFav;
    this.image = image;
    this.imageOverlay = imageOverlay;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching; the caller must add getRoot() to a hierarchy before it
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done separately below, so root is always the layout's own
    // top view and can be passed straight to bind.
    View root = inflater.inflate(R.layout.item_incoming_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomingImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first one not found.
    int id;
    // The lookup order fixes which ID the error names when several views are missing: with both
    // image and messageTime absent, the message names image.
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

      // The RelativeLayout cast runs last, so a root of another class fails with
      // ClassCastException only after every child has been found.
      return new ItemIncomingImageBinding((RelativeLayout) rootView, btnFav, image, imageOverlay,
          messageTime, messageUserAvatar);
    }
    // getResourceName turns the numeric id kept from the failed step into its package:type/entry
    // name, which makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
