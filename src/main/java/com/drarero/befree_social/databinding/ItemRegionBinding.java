/*
 * Binds the region item layout, whose ConstraintLayout root holds an icon and a name text view.
 * bind finds both by ID and throws, naming the missing ID, if either is absent. The field names
 * are the same photoreportIcon and photoreportName IDs that the shop bindings look up.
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

public final class ItemRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoreportIcon;

  @NonNull
  public final TextView photoreportName;

  private ItemRegionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoreportIcon,
      @NonNull TextView photoreportName) {
    this.rootView = rootView;
    this.photoreportIcon = photoreportIcon;
    this.photoreportName = photoreportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment in the inflate call is always false. The optional addView below does the
    // attaching, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here, leaving id at the missing view's ID for the error message after
    // the block.
    missingId: {
      id = R.id.photoreportIcon;
      ImageView photoreportIcon = rootView.findViewById(id);
      if (photoreportIcon == null) {
        break missingId;
      }

      id = R.id.photoreportName;
      TextView photoreportName = rootView.findViewById(id);
      if (photoreportName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. If both views are missing, the error names
      // photoreportIcon, because it is checked first.
      return new ItemRegionBinding((ConstraintLayout) rootView, photoreportIcon, photoreportName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
