/*
 * Binds the fragment's RecyclerView field to the view with id departmentsRecyclerView in the
 * inflated layout, and clears it on unbind; a second unbind throws because target is already null.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.departments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class MessageResponderDepartmentsFragment_ViewBinding implements Unbinder {
  private MessageResponderDepartmentsFragment target;

  @UiThread
  public MessageResponderDepartmentsFragment_ViewBinding(MessageResponderDepartmentsFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView, so onViewCreated can
    // use the field without a null check.
    target.departmentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.departmentsRecyclerView, "field 'departmentsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageResponderDepartmentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentsRecyclerView = null;
  }
}
