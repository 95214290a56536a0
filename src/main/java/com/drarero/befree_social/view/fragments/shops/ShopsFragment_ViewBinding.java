/*
 * Binds and releases the three views of a ShopsFragment. The constructor finds the recycler, the
 * menu icon and the title by id in the given root view and stores them in the fragment's fields,
 * and unbind sets them back to null. The lookup throws if any id is missing or has a different
 * view type.
 */
package com.drarero.befree_social.view.fragments.shops;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ShopsFragment_ViewBinding implements Unbinder {
  private ShopsFragment target;

  @UiThread
  public ShopsFragment_ViewBinding(ShopsFragment target, View source) {
    this.target = target;

    target.chooserRecycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'chooserRecycler'", RecyclerView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooserRecycler = null;
    target.menuIcon = null;
    target.title = null;
  }
}
