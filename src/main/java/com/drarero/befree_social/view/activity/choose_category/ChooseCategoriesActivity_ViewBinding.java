/*
 * Looks up the activity's views under a root view, casts them and stores them in its fields, and
 * routes clicks on the back icon, back text and ready text to onViewClicked through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the root. unbind nulls
 * the fields and detaches the three click listeners, and it works only once: a second call throws
 * IllegalStateException.
 */
package com.drarero.befree_social.view.activity.choose_category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarero.befree_social.R;

public class ChooseCategoriesActivity_ViewBinding implements Unbinder {
  private ChooseCategoriesActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners. readyText has no
   * field in the activity, so this is its only reference here.
   */
  private View view7f090068;

  private View view7f090069;

  private View view7f09026a;

  public ChooseCategoriesActivity_ViewBinding(ChooseCategoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCategoriesActivity_ViewBinding(final ChooseCategoriesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.backIcon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.backIcon, "field 'backIcon'", ImageView.class);
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backText, "field 'backText' and method 'onViewClicked'");
    target.backText = Utils.castView(view, R.id.backText, "field 'backText'", TextView.class);
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.departmentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.departmentsRecyclerView, "field 'departmentsRecyclerView'", RecyclerView.class);
    target.groupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.groupsRecyclerView, "field 'groupsRecyclerView'", RecyclerView.class);
    target.bottomCategoriesButton = Utils.findRequiredViewAsType(source, R.id.bottomCategoriesButton, "field 'bottomCategoriesButton'", TextView.class);
    target.switchTab = Utils.findRequiredViewAsType(source, R.id.switchTab, "field 'switchTab'", TabLayout.class);
    // readyText is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.readyText, "method 'onViewClicked'");
    view7f09026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCategoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.backIcon = null;
    target.backText = null;
    target.title = null;
    target.departmentsRecyclerView = null;
    target.groupsRecyclerView = null;
    target.bottomCategoriesButton = null;
    target.switchTab = null;

    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f09026a.setOnClickListener(null);
    view7f09026a = null;
  }
}
