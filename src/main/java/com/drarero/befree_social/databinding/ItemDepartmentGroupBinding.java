/*
 * Binds the item_department_group layout to its ConstraintLayout root and two children, imgAvatar
 * and lblName; both inflate overloads end in bind, which throws a NullPointerException naming the
 * first ID it cannot find.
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

public final class ItemDepartmentGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView lblName;

  private ItemDepartmentGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvatar, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater leaves the root's layout_width and layout_height unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so bind receives the item root. Attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_department_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgAvatar;
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      // Reached only when imgAvatar was found. If lblName is missing, id stays at R.id.lblName and
      // the message names it.
      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDepartmentGroupBinding((ConstraintLayout) rootView, imgAvatar, lblName);
    }
    // The name comes back as package:type/entry, for example com.drarero.befree_social:id/lblName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
