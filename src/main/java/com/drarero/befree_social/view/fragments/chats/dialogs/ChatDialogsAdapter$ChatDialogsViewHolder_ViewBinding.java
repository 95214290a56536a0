/*
 * Binds the six widgets of one chat-dialog row into a ChatDialogsViewHolder's fields by resource
 * ID, and unbind nulls those fields so the holder stops referencing the row's views. A binder
 * serves one holder, and unbind may run only once.
 */
package com.drarero.befree_social.view.fragments.chats.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ChatDialogsAdapter$ChatDialogsViewHolder_ViewBinding implements Unbinder {
  private ChatDialogsAdapter.ChatDialogsViewHolder target;

  public ChatDialogsAdapter$ChatDialogsViewHolder_ViewBinding(
      ChatDialogsAdapter.ChatDialogsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the row view or the view is not of
    // the given class; the quoted field name goes into that error message.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textRole = Utils.findRequiredViewAsType(source, R.id.textRole, "field 'textRole'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.textMessage, "field 'textMessage'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatDialogsAdapter.ChatDialogsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any second unbind fail at the check above
    // rather than silently running again.
    this.target = null;

    target.imageAvatar = null;
    target.textName = null;
    target.textTime = null;
    target.textRole = null;
    target.textMessage = null;
    target.notification = null;
  }
}
