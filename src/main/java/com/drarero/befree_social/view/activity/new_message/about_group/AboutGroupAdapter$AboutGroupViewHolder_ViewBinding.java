/*
 * Fills the list-row holder's four view fields from the row layout and nulls them on unbind,
 * throwing on a second unbind. The field names differ from the layout ids: for example, nameText
 * comes from photoreportName and membersCountText from photosCountText, so renaming either side
 * means updating both.
 */
package com.drarero.befree_social.view.activity.new_message.about_group;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class AboutGroupAdapter$AboutGroupViewHolder_ViewBinding implements Unbinder {
  private AboutGroupAdapter.AboutGroupViewHolder target;

  public AboutGroupAdapter$AboutGroupViewHolder_ViewBinding(
      AboutGroupAdapter.AboutGroupViewHolder target, View source) {
    this.target = target;

    target.chooseCheckbox = Utils.findRequiredViewAsType(source, R.id.chooseCheckbox, "field 'chooseCheckbox'", CheckBox.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.photoreportIcon, "field 'icon'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.photoreportName, "field 'nameText'", TextView.class);
    target.membersCountText = Utils.findRequiredViewAsType(source, R.id.photosCountText, "field 'membersCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutGroupAdapter.AboutGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseCheckbox = null;
    target.icon = null;
    target.nameText = null;
    target.membersCountText = null;
  }
}
