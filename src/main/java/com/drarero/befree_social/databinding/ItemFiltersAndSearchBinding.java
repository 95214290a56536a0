/*
 * Wraps the item_filters_and_search layout: inflate builds the view tree, and bind pulls out the
 * filter icon, the filter text, two plain Views and the EditText by id, storing them beside the
 * root ConstraintLayout. Any missing id stops bind with a NullPointerException that names it, so a
 * returned binding holds only non-null views.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemFiltersAndSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView filterText;

  /**
   * filterView and searchDivider are typed as plain View, so their lookups accept any view class
   * under those ids.
   */
  @NonNull
  public final View filterView;

  @NonNull
  public final View searchDivider;

  /**
   * Must be an EditText; a plain TextView under this id fails the cast on assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final EditText searchText;

  private ItemFiltersAndSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterIcon, @NonNull TextView filterText, @NonNull View filterView,
      @NonNull View searchDivider, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.filterText = filterText;
    this.filterView = filterView;
    this.searchDivider = searchDivider;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltersAndSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltersAndSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the item rather than the parent;
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_filters_and_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltersAndSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null result breaks out of the block,
    // skipping the return, with id left on that view's id.
    missingId: {
      id = R.id.filterIcon;
      ImageView filterIcon = rootView.findViewById(id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.filterView;
      View filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.searchDivider;
      View searchDivider = rootView.findViewById(id);
      if (searchDivider == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      return new ItemFiltersAndSearchBinding((ConstraintLayout) rootView, filterIcon, filterText,
          filterView, searchDivider, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
