/*
 * Butter Knife binding for ProfileActivity. The constructor looks up each annotated view by id in
 * the source view and stores it in the matching activity field, and unbind() clears those same
 * fields and drops the reference to the activity. The one-argument constructor uses the window's
 * decor view as the source, so it must run after setContentView has installed the layout.
 */
package com.drarero.befree_social.view.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPlace = Utils.findRequiredViewAsType(source, R.id.userPlace, "field 'userPlace'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.fioText = Utils.findRequiredViewAsType(source, R.id.fioText, "field 'fioText'", TextView.class);
    target.roleText = Utils.findRequiredViewAsType(source, R.id.roleText, "field 'roleText'", TextView.class);
    target.shopLabel = Utils.findRequiredViewAsType(source, R.id.shopLabel, "field 'shopLabel'", TextView.class);
    target.shopText = Utils.findRequiredViewAsType(source, R.id.shopText, "field 'shopText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.cityText, "field 'cityText'", TextView.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.emailText, "field 'emailText'", TextView.class);
    target.cityViewsGroup = Utils.findRequiredViewAsType(source, R.id.cityViewsGroup, "field 'cityViewsGroup'", Group.class);
    target.cabinetScrollView = Utils.findRequiredViewAsType(source, R.id.cabinetScrollView, "field 'cabinetScrollView'", ScrollView.class);
    target.phoneViewsGroup = Utils.findRequiredViewAsType(source, R.id.phoneViewsGroup, "field 'phoneViewsGroup'", Group.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.aboutText, "field 'aboutText'", TextView.class);
    // sendMessageView is declared as a plain View, so only its presence is checked, not its
    // subtype.
    target.sendMessageView = Utils.findRequiredView(source, R.id.sendMessageView, "field 'sendMessageView'");
    target.sendMessageGroup = Utils.findRequiredViewAsType(source, R.id.sendMessageGroup, "field 'sendMessageGroup'", Group.class);
    target.emailViewsGroup = Utils.findRequiredViewAsType(source, R.id.emailViewsGroup, "field 'emailViewsGroup'", Group.class);
    target.aboutLabel = Utils.findRequiredViewAsType(source, R.id.aboutLabel, "field 'aboutLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind fails at once instead of clearing an activity that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call is caught by the check above.
    this.target = null;

    // Nulling each bound field lets the views be collected along with the activity; code that
    // touches them afterwards gets a NullPointerException.
    target.menuIcon = null;
    target.userName = null;
    target.userPlace = null;
    target.userAvatar = null;
    target.fioText = null;
    target.roleText = null;
    target.shopLabel = null;
    target.shopText = null;
    target.phoneText = null;
    target.cityText = null;
    target.emailText = null;
    target.cityViewsGroup = null;
    target.cabinetScrollView = null;
    target.phoneViewsGroup = null;
    target.aboutText = null;
    target.sendMessageView = null;
    target.sendMessageGroup = null;
    target.emailViewsGroup = null;
    target.aboutLabel = null;
  }
}
