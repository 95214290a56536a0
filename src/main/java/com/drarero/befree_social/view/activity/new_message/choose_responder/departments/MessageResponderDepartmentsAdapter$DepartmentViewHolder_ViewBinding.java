/*
 * Binds the department row holder to its inflated row: the constructor resolves seven views by id
 * and writes them into the holder's fields, and unbind drops the target and nulls those same
 * fields. Several fields read ids whose names differ from the field names, so the mapping written
 * here decides which view each field gets.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.departments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class MessageResponderDepartmentsAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
  private MessageResponderDepartmentsAdapter.DepartmentViewHolder target;

  @UiThread
  public MessageResponderDepartmentsAdapter$DepartmentViewHolder_ViewBinding(
      MessageResponderDepartmentsAdapter.DepartmentViewHolder target, View source) {
    this.target = target;

    target.chooseCheckbox = Utils.findRequiredViewAsType(source, R.id.chooseCheckbox, "field 'chooseCheckbox'", CheckBox.class);
    // categoryIcon, catNameText and membersCountText come from the photoreportIcon,
    // photoreportName and photosCountText ids; renaming an id in the layout means changing this
    // lookup too, or the lookup throws when the row is created.
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.photoreportIcon, "field 'categoryIcon'", ImageView.class);
    target.catNameText = Utils.findRequiredViewAsType(source, R.id.photoreportName, "field 'catNameText'", TextView.class);
    target.membersCountText = Utils.findRequiredViewAsType(source, R.id.photosCountText, "field 'membersCountText'", TextView.class);
    target.myDepartmentChip = Utils.findRequiredViewAsType(source, R.id.myDepartmentChip, "field 'myDepartmentChip'", TextView.class);
    target.vBigDivider = Utils.findRequiredView(source, R.id.vBigDivider, "field 'vBigDivider'");
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageResponderDepartmentsAdapter.DepartmentViewHolder target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseCheckbox = null;
    target.categoryIcon = null;
    target.catNameText = null;
    target.membersCountText = null;
    target.myDepartmentChip = null;
    target.vBigDivider = null;
    target.vDivider = null;
  }
}
