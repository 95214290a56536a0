/*
 * Looks up each view of AboutGroupActivity by its resource id and stores it in the matching
 * activity field, and unbind clears those fields again. The one-argument constructor searches the
 * window's decor view, so it has to run after setContentView has set the layout. A missing id or a
 * view of the wrong type fails at once, with the field name in the error message.
 */
package com.drarero.befree_social.view.activity.new_message.about_group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class AboutGroupActivity_ViewBinding implements Unbinder {
  private AboutGroupActivity target;

  public AboutGroupActivity_ViewBinding(AboutGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutGroupActivity_ViewBinding(AboutGroupActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.createButton = Utils.findRequiredViewAsType(source, R.id.createButton, "field 'createButton'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", EditText.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", ImageView.class);
    target.addMembersLabel = Utils.findRequiredViewAsType(source, R.id.addMembersLabel, "field 'addMembersLabel'", TextView.class);
    target.addMembersButton = Utils.findRequiredViewAsType(source, R.id.addMembersButton, "field 'addMembersButton'", ImageView.class);
    target.membersRecycler = Utils.findRequiredViewAsType(source, R.id.membersRecycler, "field 'membersRecycler'", RecyclerView.class);
    target.leaveGroupLabel = Utils.findRequiredViewAsType(source, R.id.leaveGroupLabel, "field 'leaveGroupLabel'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AboutGroupActivity target = this.target;
    // The target is cleared before the fields, so a second unbind is detected and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.menuIcon = null;
    target.createButton = null;
    target.nameText = null;
    target.iconImage = null;
    target.addMembersLabel = null;
    target.addMembersButton = null;
    target.membersRecycler = null;
    target.leaveGroupLabel = null;
    target.progressBar = null;
  }
}
