/*
 * Binds the shop item layout: an action image, an icon, name and photo-count texts, and a divider,
 * all under a ConstraintLayout root. It looks up the same photoreportIcon, photoreportName and
 * photosCountText IDs as ItemPickableShopBinding. In place of the CheckBox it has btnAction and
 * vDivider. bind fails fast, throwing an exception that names the first missing ID.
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

public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final ImageView photoreportIcon;

  @NonNull
  public final TextView photoreportName;

  @NonNull
  public final TextView photosCountText;

  @NonNull
  public final View vDivider;

  private ItemShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAction,
      @NonNull ImageView photoreportIcon, @NonNull TextView photoreportName,
      @NonNull TextView photosCountText, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.photoreportIcon = photoreportIcon;
    this.photoreportName = photoreportName;
    this.photosCountText = photosCountText;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The addView below attaches only when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five lookups sets id first, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.btnAction;
      ImageView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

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

      id = R.id.photosCountText;
      TextView photosCountText = rootView.findViewById(id);
      if (photosCountText == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast unchecked to ConstraintLayout, so a layout with another root type fails
      // here with ClassCastException.
      return new ItemShopBinding((ConstraintLayout) rootView, btnAction, photoreportIcon,
          photoreportName, photosCountText, vDivider);
    }
    // For example, a layout missing vDivider passes four checks, breaks on the fifth, and the
    // message carries vDivider's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
