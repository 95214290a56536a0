/*
 * Binds the three views of RepliesFragment by id into its fields and clears them again on unbind.
 */
package com.drarero.befree_social.view.fragments.replies;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarero.befree_social.R;

public class RepliesFragment_ViewBinding implements Unbinder {
  private RepliesFragment target;

  @UiThread
  public RepliesFragment_ViewBinding(RepliesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field.
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", TabLayout.class);
    target.repliesPager = Utils.findRequiredViewAsType(source, R.id.repliesPager, "field 'repliesPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepliesFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuIcon = null;
    target.tabbar = null;
    target.repliesPager = null;
  }
}
