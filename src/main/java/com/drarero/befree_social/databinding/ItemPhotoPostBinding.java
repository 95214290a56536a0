/*
 * Binds item_photo_post, whose ConstraintLayout root holds two ImageViews found by id. The inflate
 * overloads inflate the layout and delegate to bind. bind either returns a binding with both views
 * set or throws naming the first id it could not find.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemPhotoPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final ImageView removePhotoButton;

  private ItemPhotoPostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoIcon,
      @NonNull ImageView removePhotoButton) {
    this.rootView = rootView;
    this.photoIcon = photoIcon;
    this.removePhotoButton = removePhotoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and adding to parent happens only through the flag check below.
    View root = inflater.inflate(R.layout.item_photo_post, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPostBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. A break leaves it at the failing one, with photoIcon
    // checked before removePhotoButton.
    int id;
    missingId: {
      id = R.id.photoIcon;
      ImageView photoIcon = (ImageView) rootView.findViewById(id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.removePhotoButton;
      ImageView removePhotoButton = (ImageView) rootView.findViewById(id);
      if (removePhotoButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPhotoPostBinding((ConstraintLayout) rootView, photoIcon, removePhotoButton);
    }
    // Any missing view ends here, and the id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
