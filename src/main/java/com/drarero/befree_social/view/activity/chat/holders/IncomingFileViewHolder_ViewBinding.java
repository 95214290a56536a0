/*
 * Looks up the holder's five views by id inside the item view and assigns them to its fields;
 * unbind nulls them and may run only once. Each lookup throws with the field name if the view is
 * missing or has another type. The avatar field is bound from the messageUserAvatar id.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class IncomingFileViewHolder_ViewBinding implements Unbinder {
  private IncomingFileViewHolder target;

  @UiThread
  public IncomingFileViewHolder_ViewBinding(IncomingFileViewHolder target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.messageUserAvatar, "field 'imageAvatar'", ImageView.class);
    target.btnFav = Utils.findRequiredViewAsType(source, R.id.btnFav, "field 'btnFav'", ImageView.class);
  }

  @Override
  public void unbind() {
    IncomingFileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textDescription = null;
    target.imageIcon = null;
    target.imageAvatar = null;
    target.btnFav = null;
  }
}
