/*
 * Binds and releases the two views of a RepliesTabFragment. The constructor finds the recycler and
 * the swipe-refresh layout by id in the given root view and writes them into the fragment's
 * fields, and unbind sets them back to null. The lookup throws if either id is missing or has a
 * different view type.
 */
package com.drarero.befree_social.view.fragments.replies.likes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class RepliesTabFragment_ViewBinding implements Unbinder {
  private RepliesTabFragment target;

  @UiThread
  public RepliesTabFragment_ViewBinding(RepliesTabFragment target, View source) {
    this.target = target;

    target.repliesTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.repliesTabRecyclerView, "field 'repliesTabRecyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepliesTabFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repliesTabRecyclerView = null;
    target.swipeRefresh = null;
  }
}
