/*
 * Binds the item_edu_sections layout to two ImageViews, arrow and birdIcon, and one TextView,
 * roleText, under a ConstraintLayout root. Each inflate overload ends in bind, which finds the
 * three IDs in order and throws a NullPointerException naming the first that is missing.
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

public final class ItemEduSectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView birdIcon;

  @NonNull
  public final TextView roleText;

  private ItemEduSectionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView birdIcon, @NonNull TextView roleText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.birdIcon = birdIcon;
    this.roleText = roleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the item root; the attaching, if any, happens on the
    // next line and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_edu_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduSectionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // Reached only if arrow was found. If birdIcon is missing, id holds R.id.birdIcon at the
      // break, and the message names it.
      id = R.id.birdIcon;
      ImageView birdIcon = rootView.findViewById(id);
      if (birdIcon == null) {
        break missingId;
      }

      id = R.id.roleText;
      TextView roleText = rootView.findViewById(id);
      if (roleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemEduSectionsBinding((ConstraintLayout) rootView, arrow, birdIcon, roleText);
    }
    // Gives the package:type/entry name of the failed ID, such as
    // com.drarero.befree_social:id/roleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
