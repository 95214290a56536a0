/*
 * Binds the fragment_tab_dialogs layout: a SwipeRefreshLayout root wrapping one RecyclerView. Both
 * inflate overloads produce the view tree and pass it to bind. bind finds the recycler by id,
 * reuses the root as the swipe-refresh reference, and throws a named error if the recycler is
 * absent.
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

public final class FragmentTabDialogsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView dialogsTabRecyclerView;

  /**
   * Points to the same object as rootView; two fields exist only so callers can read it by either
   * name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTabDialogsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView dialogsTabRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.dialogsTabRecyclerView = dialogsTabRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params since attachToRoot is false; the following
    // addView attaches it, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_dialogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabDialogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogsTabRecyclerView;
      RecyclerView dialogsTabRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (dialogsTabRecyclerView == null) {
        break missingId;
      }

      // The root doubles as the refresh view, so only the recycler lookup can break out; if the
      // root is not a SwipeRefreshLayout this cast throws ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentTabDialogsBinding((SwipeRefreshLayout) rootView, dialogsTabRecyclerView,
          swipeRefresh);
    }
    // Only the recycler's id can reach this point, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
