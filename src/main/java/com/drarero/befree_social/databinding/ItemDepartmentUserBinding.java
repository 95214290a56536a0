/*
 * Binds the item_department_user layout's three children, imgAvatar, lblName and lblPosition,
 * under a ConstraintLayout root. Inflating and binding follow one path: inflate creates the view,
 * and bind checks each ID in order and builds the instance only when all three are found.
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

public final class ItemDepartmentUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblPosition;

  private ItemDepartmentUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvatar, @NonNull TextView lblName, @NonNull TextView lblPosition) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.lblName = lblName;
    this.lblPosition = lblPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_width and layout_height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item root and not parent, which keeps
    // the cast in bind valid.
    View root = inflater.inflate(R.layout.item_department_user, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgAvatar;
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      // Example: if imgAvatar and lblName are found but this lookup returns null, id equals
      // R.id.lblPosition at the break, and the exception names lblPosition.
      id = R.id.lblPosition;
      TextView lblPosition = rootView.findViewById(id);
      if (lblPosition == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new ItemDepartmentUserBinding((ConstraintLayout) rootView, imgAvatar, lblName,
          lblPosition);
    }
    // Converts the failed ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
