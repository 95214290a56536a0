/*
 * Wraps the fragment_tab_comments layout, whose root is a SwipeRefreshLayout containing one
 * RecyclerView. The inflate overloads build the tree and call bind, which resolves the recycler by
 * id and treats the root itself as the refresh layout. The only failure bind reports by name is a
 * missing recycler.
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

public final class FragmentTabCommentsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView commentsTabRecyclerView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTabCommentsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView commentsTabRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.commentsTabRecyclerView = commentsTabRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; attaching is left to the
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentsTabRecyclerView;
      RecyclerView commentsTabRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (commentsTabRecyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the root is the refresh layout, so this step cannot fail with
      // the missing-view error; a root of another type throws ClassCastException instead.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentTabCommentsBinding((SwipeRefreshLayout) rootView, commentsTabRecyclerView,
          swipeRefresh);
    }
    // Reached only when commentsTabRecyclerView was not found, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
