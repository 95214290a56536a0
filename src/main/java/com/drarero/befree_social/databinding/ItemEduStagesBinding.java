/*
 * Wraps the item_edu_stages layout, keeping its arrow ImageView and two TextViews in final fields
 * beside the root ConstraintLayout. Both inflate overloads end in bind, which looks the views up
 * by id in a fixed order. It either returns a complete binding or throws NullPointerException
 * naming the first id it could not find, so a returned instance never holds a null view.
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

public final class ItemEduStagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView serialNumber;

  @NonNull
  public final TextView stageInfoText;

  private ItemEduStagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView serialNumber, @NonNull TextView stageInfoText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.serialNumber = serialNumber;
    this.stageInfoText = stageInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduStagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduStagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and the returned root is the item itself; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_edu_stages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduStagesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed check skip the return, and id still holds the failing id
    // when control reaches the throw.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.serialNumber;
      TextView serialNumber = rootView.findViewById(id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.stageInfoText;
      TextView stageInfoText = rootView.findViewById(id);
      if (stageInfoText == null) {
        break missingId;
      }

      return new ItemEduStagesBinding((ConstraintLayout) rootView, arrow, serialNumber,
          stageInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
