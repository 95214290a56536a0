/*
 * Connects each bound field of the activity to its view in a root view, and releases them all
 * again on unbind.
 */
package com.drarero.befree_social.view.activity.department_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class DepartmentDetailsActivity_ViewBinding implements Unbinder {
  private DepartmentDetailsActivity target;

  public DepartmentDetailsActivity_ViewBinding(DepartmentDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentDetailsActivity_ViewBinding(DepartmentDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws when no view with that id exists, so a layout missing any of
    // these ids fails at binding time rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.imgMembersTitle = Utils.findRequiredViewAsType(source, R.id.imgMembersTitle, "field 'imgMembersTitle'", ImageView.class);
    target.lblMembersTitle = Utils.findRequiredViewAsType(source, R.id.lblMembersTitle, "field 'lblMembersTitle'", TextView.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rvMembers, "field 'rvMembers'", RecyclerView.class);
    // Only needs to be a plain View, so no type is checked for it.
    target.vMembersTitle = Utils.findRequiredView(source, R.id.vMembersTitle, "field 'vMembersTitle'");
    target.lblGroupsTitle = Utils.findRequiredViewAsType(source, R.id.lblGroupsTitle, "field 'lblGroupsTitle'", TextView.class);
    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rvGroups, "field 'rvGroups'", RecyclerView.class);
    target.lblRegionsTitle = Utils.findRequiredViewAsType(source, R.id.lblRegionsTitle, "field 'lblRegionsTitle'", TextView.class);
    target.rvRegions = Utils.findRequiredViewAsType(source, R.id.rvRegions, "field 'rvRegions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DepartmentDetailsActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; using any of them after
    // this throws a NullPointerException.
    target.title = null;
    target.menuIcon = null;
    target.imgMembersTitle = null;
    target.lblMembersTitle = null;
    target.rvMembers = null;
    target.vMembersTitle = null;
    target.lblGroupsTitle = null;
    target.rvGroups = null;
    target.lblRegionsTitle = null;
    target.rvRegions = null;
  }
}
