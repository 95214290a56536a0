/*
 * Binds the pickable shop item layout. inflate builds the tree from R.layout.item_pickable_shop,
 * and bind resolves a CheckBox, an icon and two text views by ID. If a child is missing, bind
 * throws an exception naming the first ID it cannot find. The root must be a ConstraintLayout,
 * because bind casts it.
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

public final class ItemPickableShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkShop;

  @NonNull
  public final ImageView photoreportIcon;

  @NonNull
  public final TextView photoreportName;

  @NonNull
  public final TextView photosCountText;

  private ItemPickableShopBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkShop,
      @NonNull ImageView photoreportIcon, @NonNull TextView photoreportName,
      @NonNull TextView photosCountText) {
    this.rootView = rootView;
    this.checkShop = checkShop;
    this.photoreportIcon = photoreportIcon;
    this.photoreportName = photoreportName;
    this.photosCountText = photosCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickableShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickableShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but never attaches there. Attachment is a
    // separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pickable_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickableShopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null result jumps past the constructor, with id still
    // set to the missing view's ID.
    missingId: {
      id = R.id.checkShop;
      CheckBox checkShop = rootView.findViewById(id);
      if (checkShop == null) {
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

      // Reached only when all four lookups returned non-null views, which is what the @NonNull
      // fields promise.
      return new ItemPickableShopBinding((ConstraintLayout) rootView, checkShop, photoreportIcon,
          photoreportName, photosCountText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
