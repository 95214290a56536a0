/*
 * Finds the list, menu icon and title views inside a root view and stores them in ShopsActivity's
 * fields, then nulls them on unbind. The one-argument constructor uses the window's decor view as
 * the root, so the content view must already be set.
 */
package com.drarero.befree_social.view.activity.fliter.shops;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ShopsActivity_ViewBinding implements Unbinder {
  private ShopsActivity target;

  public ShopsActivity_ViewBinding(ShopsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopsActivity_ViewBinding(ShopsActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that ButterKnife throws when the id is
    // missing or the view has another type.
    target.chooserRecycler = Utils.findRequiredViewAsType(source, R.id.chooserRecycler, "field 'chooserRecycler'", RecyclerView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopsActivity target = this.target;
    // Unbinding works once only: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooserRecycler = null;
    target.menuIcon = null;
    target.title = null;
  }
}
