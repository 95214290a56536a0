/*
 * ButterKnife binder for ShopsPickerActivity. The constructor looks up five views by id in the
 * source view and assigns them to the activity's fields. unbind clears those fields and can run
 * only once. The one-argument constructor uses the window's decor view as the source.
 */
package com.drarero.befree_social.view.activity.shopspicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ShopsPickerActivity_ViewBinding implements Unbinder {
  private ShopsPickerActivity target;

  public ShopsPickerActivity_ViewBinding(ShopsPickerActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ShopsPickerActivity_ViewBinding(ShopsPickerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has a different view type. A layout
    // change that drops one of these ids fails here, at bind time.
    target.chooserRecycler = Utils.findRequiredViewAsType(source, R.id.chooserRecycler, "field 'chooserRecycler'", RecyclerView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.readyText = Utils.findRequiredViewAsType(source, R.id.readyText, "field 'readyText'", TextView.class);
    target.bottomCategoriesButton = Utils.findRequiredViewAsType(source, R.id.bottomCategoriesButton, "field 'bottomCategoriesButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopsPickerActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views it no longer uses.
    target.chooserRecycler = null;
    target.menuIcon = null;
    target.title = null;
    target.readyText = null;
    target.bottomCategoriesButton = null;
  }
}
