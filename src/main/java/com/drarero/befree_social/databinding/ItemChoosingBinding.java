/*
 * Gives typed access to the views of the item_choosing layout: a ConstraintLayout root with a
 * checkbox, a text chip, an icon, a name label, a photo-count label and two divider views. The
 * inflate overloads build this tree from the layout and hand it to bind. bind resolves all seven
 * children by id in a fixed order and returns a binding only when none is missing. If one is
 * missing, it stops at that child and throws with its resource name, so later children are never
 * searched.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemChoosingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CheckBox, so bind's cast requires the view under R.id.chooseCheckbox to be a CheckBox
   * or a subclass.
   */
  @NonNull
  public final CheckBox chooseCheckbox;

  @NonNull
  public final TextView myDepartmentChip;

  @NonNull
  public final ImageView photoreportIcon;

  @NonNull
  public final TextView photoreportName;

  @NonNull
  public final TextView photosCountText;

  /**
   * Held as a plain View, so any widget type under this id satisfies the binding.
   */
  @NonNull
  public final View vBigDivider;

  @NonNull
  public final View vDivider;

  private ItemChoosingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chooseCheckbox, @NonNull TextView myDepartmentChip,
      @NonNull ImageView photoreportIcon, @NonNull TextView photoreportName,
      @NonNull TextView photosCountText, @NonNull View vBigDivider, @NonNull View vDivider) {
    this.rootView = rootView;
    this.chooseCheckbox = chooseCheckbox;
    this.myDepartmentChip = myDepartmentChip;
    this.photoreportIcon = photoreportIcon;
    this.photoreportName = photoreportName;
    this.photosCountText = photosCountText;
    this.vBigDivider = vBigDivider;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies layout params without attaching; for a list
    // item the caller usually passes false, and passing true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_choosing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosingBinding bind(@NonNull View rootView) {
    int id;
    // The order is chooseCheckbox, myDepartmentChip, photoreportIcon, photoreportName,
    // photosCountText, vBigDivider, vDivider; if only the last two are absent, the chain stops at
    // vBigDivider and the message names vBigDivider, not vDivider.
    missingId: {
      id = R.id.chooseCheckbox;
      CheckBox chooseCheckbox = (CheckBox) rootView.findViewById(id);
      if (chooseCheckbox == null) {
        break missingId;
      }

      id = R.id.myDepartmentChip;
      TextView myDepartmentChip = (TextView) rootView.findViewById(id);
      if (myDepartmentChip == null) {
        break missingId;
      }

      id = R.id.photoreportIcon;
      ImageView photoreportIcon = (ImageView) rootView.findViewById(id);
      if (photoreportIcon == null) {
        break missingId;
      }

      id = R.id.photoreportName;
      TextView photoreportName = (TextView) rootView.findViewById(id);
      if (photoreportName == null) {
        break missingId;
      }

      id = R.id.photosCountText;
      TextView photosCountText = (TextView) rootView.findViewById(id);
      if (photosCountText == null) {
        break missingId;
      }

      id = R.id.vBigDivider;
      // No cast is applied, so this step can only fail by the id being absent, not by a type
      // mismatch.
      View vBigDivider = rootView.findViewById(id);
      if (vBigDivider == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked, so a different root type throws
      // ClassCastException here after all seven lookups succeeded.
      return new ItemChoosingBinding((ConstraintLayout) rootView, chooseCheckbox, myDepartmentChip,
          photoreportIcon, photoreportName, photosCountText, vBigDivider, vDivider);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
