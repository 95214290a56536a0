/*
 * Connects a ChatGroupsViewHolder to its layout. The constructor looks up four views by id in the
 * given source view and stores them in the holder's fields, and unbind sets those fields back to
 * null. Each lookup throws if its view is missing or has another type.
 */
package com.drarero.befree_social.view.fragments.chats.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ChatGroupsAdapter$ChatGroupsViewHolder_ViewBinding implements Unbinder {
  private ChatGroupsAdapter.ChatGroupsViewHolder target;

  public ChatGroupsAdapter$ChatGroupsViewHolder_ViewBinding(ChatGroupsAdapter.ChatGroupsViewHolder target,
      View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.textGroupName = Utils.findRequiredViewAsType(source, R.id.textGroupName, "field 'textGroupName'", TextView.class);
    target.textRole = Utils.findRequiredViewAsType(source, R.id.textRole, "field 'textRole'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatGroupsAdapter.ChatGroupsViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.textGroupName = null;
    target.textRole = null;
    target.notification = null;
  }
}
