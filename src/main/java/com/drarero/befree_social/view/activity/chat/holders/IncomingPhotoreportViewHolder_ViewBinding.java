/*
 * Connects IncomingPhotoreportViewHolder's fields to views inside the item layout and later
 * releases them. The constructor looks up each view by id and casts it, and unbind clears the
 * fields once and refuses a second call.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class IncomingPhotoreportViewHolder_ViewBinding implements Unbinder {
  private IncomingPhotoreportViewHolder target;

  public IncomingPhotoreportViewHolder_ViewBinding(IncomingPhotoreportViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at construction if the layout lacks the id or holds another view type; the
    // quoted text names the field in that error.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.messageUserAvatar, "field 'imageAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    IncomingPhotoreportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, any later unbind call hits the null check above
    // and throws.
    this.target = null;

    target.textTitle = null;
    target.textDescription = null;
    target.imageIcon = null;
    target.imageAvatar = null;
  }
}
