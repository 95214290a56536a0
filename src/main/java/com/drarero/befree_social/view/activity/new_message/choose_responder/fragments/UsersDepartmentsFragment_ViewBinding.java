/*
 * Fills the fragment's four view fields from the inflated layout by id, and clears them again on
 * unbind. A missing or mistyped view makes binding fail immediately, instead of leaving a null
 * field to fail later.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarero.befree_social.R;

public class UsersDepartmentsFragment_ViewBinding implements Unbinder {
  private UsersDepartmentsFragment target;

  public UsersDepartmentsFragment_ViewBinding(UsersDepartmentsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class; the quoted
    // field name identifies the failure.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", TabLayout.class);
    target.membersDepartmentsPager = Utils.findRequiredViewAsType(source, R.id.membersDepartmentsPager, "field 'membersDepartmentsPager'", ViewPager.class);
    target.createButton = Utils.findRequiredViewAsType(source, R.id.createButton, "field 'createButton'", TextView.class);
  }

  @Override
  public void unbind() {
    UsersDepartmentsFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tabbar = null;
    target.membersDepartmentsPager = null;
    target.createButton = null;
  }
}
