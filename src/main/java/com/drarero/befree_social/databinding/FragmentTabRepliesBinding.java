/*
 * Exposes the views of the fragment_tab_replies layout: a SwipeRefreshLayout root that holds a
 * single RecyclerView. inflate builds the tree from that layout and delegates to bind. bind finds
 * the recycler by id, reuses the root as the refresh view, and throws naming the recycler's id
 * when it is absent.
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

public final class FragmentTabRepliesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView repliesTabRecyclerView;

  /**
   * The same object as rootView, stored again under the refresh-layout name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTabRepliesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView repliesTabRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.repliesTabRecyclerView = repliesTabRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent only lends layout params; the explicit addView
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabRepliesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.repliesTabRecyclerView;
      RecyclerView repliesTabRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (repliesTabRecyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so no search can fail here; only a root of the
      // wrong type breaks, with ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentTabRepliesBinding((SwipeRefreshLayout) rootView, repliesTabRecyclerView,
          swipeRefresh);
    }
    // Only repliesTabRecyclerView can be missing at this point, so its resource name forms the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
