/*
 * Binds the search header holder to its row: the constructor looks up the search EditText and the
 * big divider by resource id and stores them in the holder's fields, and unbind clears them again.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.departments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class MessageResponderDepartmentsAdapter$DepartmentSearchViewHolder_ViewBinding implements Unbinder {
  private MessageResponderDepartmentsAdapter.DepartmentSearchViewHolder target;

  @UiThread
  public MessageResponderDepartmentsAdapter$DepartmentSearchViewHolder_ViewBinding(
      MessageResponderDepartmentsAdapter.DepartmentSearchViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming 'searchText', if the row lacks this id or the view is
    // not an EditText, so the layout and the holder must stay in step.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    target.vBigDivider = Utils.findRequiredView(source, R.id.vBigDivider, "field 'vBigDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageResponderDepartmentsAdapter.DepartmentSearchViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.vBigDivider = null;
  }
}
