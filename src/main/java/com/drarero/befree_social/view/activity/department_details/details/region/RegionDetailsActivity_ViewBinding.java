/*
 * Binds RegionDetailsActivity's eight view fields by id and nulls them again on unbind. Each
 * lookup is required: a missing id, or a view of the wrong type for a typed field, throws an
 * exception that names the field. The one-argument constructor searches the window's decor view,
 * so the layout must already be set.
 */
package com.drarero.befree_social.view.activity.department_details.details.region;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class RegionDetailsActivity_ViewBinding implements Unbinder {
  private RegionDetailsActivity target;

  @UiThread
  public RegionDetailsActivity_ViewBinding(RegionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionDetailsActivity_ViewBinding(RegionDetailsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.imgMembersTitle = Utils.findRequiredViewAsType(source, R.id.imgMembersTitle, "field 'imgMembersTitle'", ImageView.class);
    target.lblMembersTitle = Utils.findRequiredViewAsType(source, R.id.lblMembersTitle, "field 'lblMembersTitle'", TextView.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rvMembers, "field 'rvMembers'", RecyclerView.class);
    // Uses the untyped lookup because the field is a plain View, so any view with this id is
    // accepted.
    target.vMembersTitle = Utils.findRequiredView(source, R.id.vMembersTitle, "field 'vMembersTitle'");
    target.lblGroupsTitle = Utils.findRequiredViewAsType(source, R.id.lblGroupsTitle, "field 'lblGroupsTitle'", TextView.class);
    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rvGroups, "field 'rvGroups'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionDetailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.title = null;
    target.menuIcon = null;
    target.imgMembersTitle = null;
    target.lblMembersTitle = null;
    target.rvMembers = null;
    target.vMembersTitle = null;
    target.lblGroupsTitle = null;
    target.rvGroups = null;
  }
}
