/*
 * Wires the four views of a department row to the holder's fields and later clears them. The
 * constructor looks each view up by id inside the row, and unbind nulls the fields exactly once.
 */
package com.drarero.befree_social.view.activity.choose_category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class DepartmentsRecyclerAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
  private DepartmentsRecyclerAdapter.DepartmentViewHolder target;

  public DepartmentsRecyclerAdapter$DepartmentViewHolder_ViewBinding(
      DepartmentsRecyclerAdapter.DepartmentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not of the
    // given class. The quoted text names the field in that error.
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.photoreportIcon, "field 'categoryIcon'", ImageView.class);
    target.catNameText = Utils.findRequiredViewAsType(source, R.id.photoreportName, "field 'catNameText'", TextView.class);
    target.membersCountText = Utils.findRequiredViewAsType(source, R.id.photosCountText, "field 'membersCountText'", TextView.class);
    target.myDepartmentChip = Utils.findRequiredViewAsType(source, R.id.myDepartmentChip, "field 'myDepartmentChip'", TextView.class);
  }

  @Override
  public void unbind() {
    DepartmentsRecyclerAdapter.DepartmentViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryIcon = null;
    target.catNameText = null;
    target.membersCountText = null;
    target.myDepartmentChip = null;
  }
}
