/*
 * Links AboutDepartmentActivity's view fields to the views in its layout and later clears them.
 * The constructor looks up each view by id in a root view and stores it in the matching field;
 * unbind sets all those fields to null and detaches this binding.
 */
package com.drarero.befree_social.view.activity.department_details.details.about_department;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class AboutDepartmentActivity_ViewBinding implements Unbinder {
  private AboutDepartmentActivity target;

  public AboutDepartmentActivity_ViewBinding(AboutDepartmentActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutDepartmentActivity_ViewBinding(AboutDepartmentActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // of the expected type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.lblAboutVal = Utils.findRequiredViewAsType(source, R.id.lblAboutVal, "field 'lblAboutVal'", TextView.class);
    target.lblNumVal = Utils.findRequiredViewAsType(source, R.id.lblNumVal, "field 'lblNumVal'", TextView.class);
    target.lblNum = Utils.findRequiredViewAsType(source, R.id.lblNum, "field 'lblNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutDepartmentActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backButton = null;
    target.lblAboutVal = null;
    target.lblNumVal = null;
    target.lblNum = null;
  }
}
