/*
 * Wraps a one-child layout, a FrameLayout holding the likedAvatar ImageView. inflate builds the
 * tree from R.layout.item_like_avatar and calls bind. With only one lookup, bind checks it
 * directly and needs no labeled block.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemLikeAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView likedAvatar;

  private ItemLikeAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView likedAvatar) {
    this.rootView = rootView;
    this.likedAvatar = likedAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; addView below attaches only when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.item_like_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeAvatarBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and its descendants; the cast throws ClassCastException if
    // the match is not an ImageView.
    ImageView likedAvatar = (ImageView) rootView.findViewById(R.id.likedAvatar);
    if (likedAvatar == null) {
      // With a single candidate, the ID is named directly instead of being tracked in a variable.
      String missingId = rootView.getResources().getResourceName(R.id.likedAvatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast comes after the child check, so a missing child is reported before a
    // wrong root type.
    return new ItemLikeAvatarBinding((FrameLayout) rootView, likedAvatar);
  }
}
