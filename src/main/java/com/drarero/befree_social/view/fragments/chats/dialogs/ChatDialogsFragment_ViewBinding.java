/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in its inflated layout and stores them
 * in its fields; unbind nulls both so the fragment drops these references. ChatDialogsFragment
 * gets this through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.drarero.befree_social.view.fragments.chats.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ChatDialogsFragment_ViewBinding implements Unbinder {
  private ChatDialogsFragment target;

  public ChatDialogsFragment_ViewBinding(ChatDialogsFragment target, View source) {
    this.target = target;

    target.dialogsTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialogsTabRecyclerView, "field 'dialogsTabRecyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChatDialogsFragment target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogsTabRecyclerView = null;
    target.swipeRefresh = null;
  }
}
