/*
 * Wraps the like-list row layout in typed references to a divider, an icon and two TextViews under
 * a ConstraintLayout root. inflate builds the tree from R.layout.item_like and passes it to bind.
 * bind resolves the four IDs in order and throws on the first absent one, otherwise returning a
 * holder whose fields never change.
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

public final class ItemLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View and fetched without a cast, so any view class under R.id.divider1 passes
   * bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  private ItemLikeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull ImageView userIcon, @NonNull TextView userName, @NonNull TextView userRole) {
    this.rootView = rootView;
    this.divider1 = divider1;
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
  public static ItemLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always receives false, so root is the layout's own top view; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.item_like, parent, false);
    // A true flag with a null parent fails with NullPointerException here, before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first one not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the single throw after it,
    // carrying the failed ID in id.
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = (ImageView) rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userRole;
      TextView userRole = (TextView) rootView.findViewById(id);
      if (userRole == null) {
        break missingId;
      }

      // Reached only when all four views are non-null; the root cast to ConstraintLayout is the
      // final check.
      return new ItemLikeBinding((ConstraintLayout) rootView, divider1, userIcon, userName,
          userRole);
    }
    // For example, a layout without userRole makes the message name the package:id/userRole
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
