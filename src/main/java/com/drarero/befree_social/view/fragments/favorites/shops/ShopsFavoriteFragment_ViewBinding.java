/*
 * Looks up the fragment's list, empty-state image and empty-state label by id in the given root
 * view and assigns them to its fields, and unbind clears them again. Each lookup is required, so a
 * layout missing one of the ids fails when binding.
 */
package com.drarero.befree_social.view.fragments.favorites.shops;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ShopsFavoriteFragment_ViewBinding implements Unbinder {
  private ShopsFavoriteFragment target;

  @UiThread
  public ShopsFavoriteFragment_ViewBinding(ShopsFavoriteFragment target, View source) {
    this.target = target;

    target.chooserRecycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'chooserRecycler'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.lblEmpty = Utils.findRequiredViewAsType(source, R.id.lblEmpty, "field 'lblEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsFavoriteFragment target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooserRecycler = null;
    target.imgEmpty = null;
    target.lblEmpty = null;
  }
}
