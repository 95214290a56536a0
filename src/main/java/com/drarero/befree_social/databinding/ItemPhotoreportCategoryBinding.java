/*
 * Binds item_photoreport_category: a FrameLayout root, a RecyclerView and a TextView. Both inflate
 * overloads build the tree and defer to bind. bind looks up the two children by id and takes
 * photoreportCategoryItem from the root itself, so only those two lookups can fail. Callers get
 * typed references without searching the tree again.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemPhotoreportCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final TextView itemHeaderText;

  /**
   * Refers to the same FrameLayout object as rootView, not to a separate child.
   */
  @NonNull
  public final FrameLayout photoreportCategoryItem;

  private ItemPhotoreportCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView categoryRecyclerView, @NonNull TextView itemHeaderText,
      @NonNull FrameLayout photoreportCategoryItem) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.itemHeaderText = itemHeaderText;
    this.photoreportCategoryItem = photoreportCategoryItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoreportCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoreportCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The flag below adds the view and requires a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.item_photoreport_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoreportCategoryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it names the first missing child:
    // categoryRecyclerView, then itemHeaderText.
    int id;
    missingId: {
      id = R.id.categoryRecyclerView;
      RecyclerView categoryRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.itemHeaderText;
      TextView itemHeaderText = (TextView) rootView.findViewById(id);
      if (itemHeaderText == null) {
        break missingId;
      }

      // Reuses the root without a lookup. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout photoreportCategoryItem = (FrameLayout) rootView;

      return new ItemPhotoreportCategoryBinding((FrameLayout) rootView, categoryRecyclerView,
          itemHeaderText, photoreportCategoryItem);
    }
    // Reached only when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
