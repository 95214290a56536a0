/*
 * Looks up the six views that OutcomingFileViewHolder uses by id, assigns them to its fields, and
 * clears them again in unbind. The holder's constructor relies on progressLoading being set here
 * before it tints the spinner.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class OutcomingFileViewHolder_ViewBinding implements Unbinder {
  private OutcomingFileViewHolder target;

  public OutcomingFileViewHolder_ViewBinding(OutcomingFileViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails right here, and the error message names the field.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.messageUserAvatar, "field 'imageAvatar'", ImageView.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
    target.btnFav = Utils.findRequiredViewAsType(source, R.id.btnFav, "field 'btnFav'", ImageView.class);
  }

  @Override
  public void unbind() {
    OutcomingFileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so a repeated unbind throws
    // IllegalStateException.
    this.target = null;

    target.textTitle = null;
    target.textDescription = null;
    target.imageIcon = null;
    target.imageAvatar = null;
    target.progressLoading = null;
    target.btnFav = null;
  }
}
