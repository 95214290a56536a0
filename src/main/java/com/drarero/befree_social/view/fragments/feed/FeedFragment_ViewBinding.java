/*
 * Connects a FeedFragment to its inflated layout. The constructor finds four views by id, stores
 * them in the fragment's fields and sends clicks on the new post button to onViewClicked. unbind
 * undoes this by clearing the fields and the click listener.
 */
package com.drarero.befree_social.view.fragments.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  private View newPostButtonView;

  public FeedFragment_ViewBinding(final FeedFragment target, View source) {
    this.target = target;

    target.feedRecycler = Utils.findRequiredViewAsType(source, R.id.feedRecycler, "field 'feedRecycler'", RecyclerView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.new_post_button, "field 'new_post_button' and method 'onViewClicked'");
    target.new_post_button = Utils.castView(view, R.id.new_post_button, "field 'new_post_button'", ImageView.class);
    newPostButtonView = view;
    // The debouncing listener drops clicks that follow too closely after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedRecycler = null;
    target.menuIcon = null;
    target.swipeRefresh = null;
    target.new_post_button = null;

    newPostButtonView.setOnClickListener(null);
    newPostButtonView = null;
  }
}
