/*
 * Looks up each of the activity's seven bound views by id inside a source view, assigns them to
 * the matching fields, and sets those fields back to null on unbind.
 */
package com.drarero.befree_social.view.activity.department_details.details.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class DepartmentPostsActivity_ViewBinding implements Unbinder {
  private DepartmentPostsActivity target;

  public DepartmentPostsActivity_ViewBinding(DepartmentPostsActivity target) {
    // With no source view given, the window's decor view is searched, so the content view must be
    // set first; onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentPostsActivity_ViewBinding(DepartmentPostsActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.feedRecycler = Utils.findRequiredViewAsType(source, R.id.feedRecycler, "field 'feedRecycler'", RecyclerView.class);
    target.lblShopReg = Utils.findRequiredViewAsType(source, R.id.lblShopReg, "field 'lblShopReg'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageView.class);
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.imgShop, "field 'imgShop'", ImageView.class);
    target.new_post_button = Utils.findRequiredViewAsType(source, R.id.new_post_button, "field 'new_post_button'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    DepartmentPostsActivity target = this.target;
    // Unbinding is allowed only once: target is set to null below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedRecycler = null;
    target.lblShopReg = null;
    target.btnMore = null;
    target.imgShop = null;
    target.new_post_button = null;
    target.title = null;
    target.backButton = null;
  }
}
