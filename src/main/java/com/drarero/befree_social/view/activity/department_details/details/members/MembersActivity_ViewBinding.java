/*
 * Looks up MembersActivity's recycler view and back button by id, assigns them to its fields and
 * clears them again on unbind. findRequiredViewAsType throws an exception that names the field
 * when a view is missing or has the wrong type.
 */
package com.drarero.befree_social.view.activity.department_details.details.members;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class MembersActivity_ViewBinding implements Unbinder {
  private MembersActivity target;

  @UiThread
  public MembersActivity_ViewBinding(MembersActivity target) {
    // Uses the window's decor view, so the activity's layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersActivity_ViewBinding(MembersActivity target, View source) {
    this.target = target;

    target.departmentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.departmentsRecyclerView, "field 'departmentsRecyclerView'", RecyclerView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentsRecyclerView = null;
    target.backButton = null;
  }
}
