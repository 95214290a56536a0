/*
 * Binds OutcomingImageViewHolder's avatar, spinner and star fields to views by id, and clears them
 * in unbind.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class OutcomingImageViewHolder_ViewBinding implements Unbinder {
  private OutcomingImageViewHolder target;

  public OutcomingImageViewHolder_ViewBinding(OutcomingImageViewHolder target, View source) {
    this.target = target;

    // A missing id or another view type makes the holder's construction fail here, with the field
    // named in the error.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.messageUserAvatar, "field 'imageAvatar'", ImageView.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
    target.btnFav = Utils.findRequiredViewAsType(source, R.id.btnFav, "field 'btnFav'", ImageView.class);
  }

  @Override
  public void unbind() {
    OutcomingImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.imageAvatar = null;
    target.progressLoading = null;
    target.btnFav = null;
  }
}
