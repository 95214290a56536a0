/*
 * Binds IncomingTextViewHolder's avatar and bubble fields to their views by id, and clears them in
 * unbind.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.drarero.befree_social.R;

public class IncomingTextViewHolder_ViewBinding implements Unbinder {
  private IncomingTextViewHolder target;

  public IncomingTextViewHolder_ViewBinding(IncomingTextViewHolder target, View source) {
    this.target = target;

    // Lookups throw when an id is missing or the view has another type, so the layout must contain
    // both views.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.messageUserAvatar, "field 'imageAvatar'", ImageView.class);
    target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    IncomingTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of running again.
    this.target = null;

    target.imageAvatar = null;
    target.bubble = null;
  }
}
