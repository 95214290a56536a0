/*
 * Assigns the holder's avatar and star views from the item view by id, throwing with the field
 * name if either is missing or has another type. unbind nulls both and throws if called a second
 * time.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class IncomingImageViewHolder_ViewBinding implements Unbinder {
  private IncomingImageViewHolder target;

  @UiThread
  public IncomingImageViewHolder_ViewBinding(IncomingImageViewHolder target, View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.messageUserAvatar, "field 'imageAvatar'", ImageView.class);
    target.btnFav = Utils.findRequiredViewAsType(source, R.id.btnFav, "field 'btnFav'", ImageView.class);
  }

  @Override
  public void unbind() {
    IncomingImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.btnFav = null;
  }
}
