/*
 * Binds the item_photo layout: a ConstraintLayout root with seven child views, namely two
 * ImageViews, four TextViews and one plain View. inflate builds the tree from the layout and hands
 * its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind finds
 * every child by id before it constructs the object, so an instance exists only when all seven are
 * present. Each field then keeps the same view for the life of the binding.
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

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView lblDelete;

  @NonNull
  public final TextView photoAuthorText;

  @NonNull
  public final TextView photoDateText;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final TextView photoName;

  /**
   * Typed only as View, so a caller needs a cast for anything beyond the base View methods.
   */
  @NonNull
  public final View vDivider;

  private ItemPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDelete,
      @NonNull TextView lblDelete, @NonNull TextView photoAuthorText,
      @NonNull TextView photoDateText, @NonNull ImageView photoIcon, @NonNull TextView photoName,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.lblDelete = lblDelete;
    this.photoAuthorText = photoAuthorText;
    this.photoDateText = photoDateText;
    this.photoIcon = photoIcon;
    this.photoName = photoName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach: the returned root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout params of the
    // parent's type, while the flag below decides whether the view is actually added.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // Always holds the id currently being searched for, so a break leaves it at the failing one.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = (ImageView) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.lblDelete;
      TextView lblDelete = (TextView) rootView.findViewById(id);
      if (lblDelete == null) {
        break missingId;
      }

      id = R.id.photoAuthorText;
      TextView photoAuthorText = (TextView) rootView.findViewById(id);
      if (photoAuthorText == null) {
        break missingId;
      }

      id = R.id.photoDateText;
      TextView photoDateText = (TextView) rootView.findViewById(id);
      if (photoDateText == null) {
        break missingId;
      }

      id = R.id.photoIcon;
      ImageView photoIcon = (ImageView) rootView.findViewById(id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.photoName;
      TextView photoName = (TextView) rootView.findViewById(id);
      if (photoName == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // There is no cast, so a view of any type with this id passes the check.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ItemPhotoBinding((ConstraintLayout) rootView, btnDelete, lblDelete, photoAuthorText,
          photoDateText, photoIcon, photoName, vDivider);
    }
    // Example: if photoIcon is absent, the checks for btnDelete through photoDateText pass. id is
    // left at R.id.photoIcon, the message names that resource, and photoName and vDivider are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
