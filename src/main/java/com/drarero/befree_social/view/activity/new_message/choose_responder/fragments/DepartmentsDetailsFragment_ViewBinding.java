/*
 * Connects the fragment's four view fields to views found by id in the inflated layout. unbind
 * clears the same fields again. Each lookup must find a view of the expected type, or binding
 * fails at once.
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

public class DepartmentsDetailsFragment_ViewBinding implements Unbinder {
  private DepartmentsDetailsFragment target;

  public DepartmentsDetailsFragment_ViewBinding(DepartmentsDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name appears in that error.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", TabLayout.class);
    target.membersDepartmentsPager = Utils.findRequiredViewAsType(source, R.id.membersDepartmentsPager, "field 'membersDepartmentsPager'", ViewPager.class);
    target.createButton = Utils.findRequiredViewAsType(source, R.id.createButton, "field 'createButton'", TextView.class);
  }

  @Override
  public void unbind() {
    DepartmentsDetailsFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tabbar = null;
    target.membersDepartmentsPager = null;
    target.createButton = null;
  }
}
