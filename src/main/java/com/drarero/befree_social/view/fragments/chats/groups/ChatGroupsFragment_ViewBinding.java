/*
 * Looks up the fragment's recycler view and swipe layout in the inflated view and stores them in
 * its fields. unbind nulls those fields again.
 */
package com.drarero.befree_social.view.fragments.chats.groups;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ChatGroupsFragment_ViewBinding implements Unbinder {
  private ChatGroupsFragment target;

  @UiThread
  public ChatGroupsFragment_ViewBinding(ChatGroupsFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type. The quoted field name is used in
    // that error message.
    target.groupsTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.groupsTabRecyclerView, "field 'groupsTabRecyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChatGroupsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupsTabRecyclerView = null;
    target.swipeRefresh = null;
  }
}
