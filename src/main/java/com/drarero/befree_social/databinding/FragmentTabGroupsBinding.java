/*
 * Provides typed access to the fragment_tab_groups layout, a SwipeRefreshLayout root with one
 * RecyclerView inside. The inflate overloads build the tree and hand it to bind. bind looks up the
 * recycler by id and reuses the root object as the swipe-refresh field. A missing recycler makes
 * bind throw with the id's resource name.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class FragmentTabGroupsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView groupsTabRecyclerView;

  /**
   * Same instance as rootView, because bind assigns the root itself here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTabGroupsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView groupsTabRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.groupsTabRecyclerView = groupsTabRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so parent only contributes
    // layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabGroupsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupsTabRecyclerView;
      RecyclerView groupsTabRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (groupsTabRecyclerView == null) {
        break missingId;
      }

      // Taking the root directly means this field can never be reported missing; a root of another
      // view type throws ClassCastException here.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentTabGroupsBinding((SwipeRefreshLayout) rootView, groupsTabRecyclerView,
          swipeRefresh);
    }
    // Only a failed groupsTabRecyclerView lookup leads here, so that id is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
