/*
 * Binds the search item layout: an EditText for the query plus two plain views, all found by ID
 * under a ConstraintLayout root. bind throws, naming the ID, when any of the three is missing.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchText;

  /**
   * vBigDivider and view are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View vBigDivider;

  @NonNull
  public final View view;

  private ItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchText,
      @NonNull View vBigDivider, @NonNull View view) {
    this.rootView = rootView;
    this.searchText = searchText;
    this.vBigDivider = vBigDivider;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // The order searchText, vBigDivider, view decides which ID the error reports when more than
    // one view is absent.
    missingId: {
      id = R.id.searchText;
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.vBigDivider;
      View vBigDivider = rootView.findViewById(id);
      if (vBigDivider == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemSearchBinding((ConstraintLayout) rootView, searchText, vBigDivider, view);
    }
    // Reached only after a break, with id naming the first view that findViewById did not return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
