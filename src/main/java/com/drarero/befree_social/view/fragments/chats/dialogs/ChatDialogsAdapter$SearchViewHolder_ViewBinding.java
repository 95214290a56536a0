/*
 * Binds the search row's EditText into SearchViewHolder.searchText and nulls it on unbind; a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.drarero.befree_social.view.fragments.chats.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ChatDialogsAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private ChatDialogsAdapter.SearchViewHolder target;

  public ChatDialogsAdapter$SearchViewHolder_ViewBinding(ChatDialogsAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    // Throws if R.id.searchText is missing from the row view or is not an EditText.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
  }

  @Override
  public void unbind() {
    ChatDialogsAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
  }
}
