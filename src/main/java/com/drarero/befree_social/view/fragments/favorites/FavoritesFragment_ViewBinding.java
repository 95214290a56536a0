/*
 * Looks up the menu icon, tab bar and pager by id in a source view and stores them in a
 * FavoritesFragment's fields. unbind clears those fields and the target, and a second unbind
 * throws. The fragment wires its own listeners, so no click handler is set here.
 */
package com.drarero.befree_social.view.fragments.favorites;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarero.befree_social.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", TabLayout.class);
    target.favoritesPager = Utils.findRequiredViewAsType(source, R.id.favoritesPager, "field 'favoritesPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuIcon = null;
    target.tabbar = null;
    target.favoritesPager = null;
  }
}
