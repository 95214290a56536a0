/*
 * Binds DepartmentsFragment's three view fields to views in the inflated layout, and clears them
 * again on unbind.
 */
package com.drarero.befree_social.view.fragments.departments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class DepartmentsFragment_ViewBinding implements Unbinder {
  private DepartmentsFragment target;

  @UiThread
  public DepartmentsFragment_ViewBinding(DepartmentsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here instead of
    // leaving a null field.
    target.departmentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.departmentsRecyclerView, "field 'departmentsRecyclerView'", RecyclerView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.newPostButton = Utils.findRequiredViewAsType(source, R.id.new_post_button, "field 'newPostButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentsFragment target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.departmentsRecyclerView = null;
    target.menuIcon = null;
    target.newPostButton = null;
  }
}
