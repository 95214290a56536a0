/*
 * Connects a SearchViewHolder to its layout by looking up the search EditText by id in the source
 * view. unbind clears that field and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.drarero.befree_social.view.fragments.chats.groups;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ChatGroupsAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private ChatGroupsAdapter.SearchViewHolder target;

  public ChatGroupsAdapter$SearchViewHolder_ViewBinding(ChatGroupsAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
  }

  @Override
  public void unbind() {
    ChatGroupsAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
  }
}
