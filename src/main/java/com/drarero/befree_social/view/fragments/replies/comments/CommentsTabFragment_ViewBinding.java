/*
 * Connects and releases the two views of a CommentsTabFragment. The constructor looks up the
 * RecyclerView and the SwipeRefreshLayout by id in the given root view and stores them in the
 * fragment; unbind sets both back to null.
 */
package com.drarero.befree_social.view.fragments.replies.comments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class CommentsTabFragment_ViewBinding implements Unbinder {
  private CommentsTabFragment target;

  @UiThread
  public CommentsTabFragment_ViewBinding(CommentsTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.commentsTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentsTabRecyclerView, "field 'commentsTabRecyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsTabFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentsTabRecyclerView = null;
    target.swipeRefresh = null;
  }
}
