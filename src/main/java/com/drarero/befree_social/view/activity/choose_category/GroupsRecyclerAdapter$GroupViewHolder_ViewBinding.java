/*
 * Wires the five views of a group row, including its checkbox, to the holder's fields and later
 * clears them. The constructor looks each view up by id inside the row, and unbind nulls the
 * fields exactly once.
 */
package com.drarero.befree_social.view.activity.choose_category;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class GroupsRecyclerAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private GroupsRecyclerAdapter.GroupViewHolder target;

  public GroupsRecyclerAdapter$GroupViewHolder_ViewBinding(GroupsRecyclerAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not of the requested class. The
    // quoted text names the holder field in that error.
    target.chooseCheckbox = Utils.findRequiredViewAsType(source, R.id.chooseCheckbox, "field 'chooseCheckbox'", CheckBox.class);
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.photoreportIcon, "field 'categoryIcon'", ImageView.class);
    target.catNameText = Utils.findRequiredViewAsType(source, R.id.photoreportName, "field 'catNameText'", TextView.class);
    target.membersCountText = Utils.findRequiredViewAsType(source, R.id.photosCountText, "field 'membersCountText'", TextView.class);
    target.myDepartmentChip = Utils.findRequiredViewAsType(source, R.id.myDepartmentChip, "field 'myDepartmentChip'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupsRecyclerAdapter.GroupViewHolder target = this.target;
    // A repeated unbind fails here, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseCheckbox = null;
    target.categoryIcon = null;
    target.catNameText = null;
    target.membersCountText = null;
    target.myDepartmentChip = null;
  }
}
