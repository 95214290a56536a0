/*
 * ButterKnife binder for one ShopsPickerAdapter row. The constructor takes the row's name, count,
 * icon and checkbox views from the item view and sets them on the holder. unbind clears them and
 * throws if called a second time.
 */
package com.drarero.befree_social.view.activity.shopspicker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class ShopsPickerAdapter$ShopsViewHolder_ViewBinding implements Unbinder {
  private ShopsPickerAdapter.ShopsViewHolder target;

  public ShopsPickerAdapter$ShopsViewHolder_ViewBinding(ShopsPickerAdapter.ShopsViewHolder target,
      View source) {
    this.target = target;

    // The ids are photoreportName, photosCountText and photoreportIcon, which differ from the
    // field names. Renaming them in item_pickable_shop needs matching changes here and in the
    // @BindView annotations.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.photoreportName, "field 'shopName'", TextView.class);
    target.shopCountText = Utils.findRequiredViewAsType(source, R.id.photosCountText, "field 'shopCountText'", TextView.class);
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.photoreportIcon, "field 'shopIcon'", ImageView.class);
    target.checkShop = Utils.findRequiredViewAsType(source, R.id.checkShop, "field 'checkShop'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShopsPickerAdapter.ShopsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.shopCountText = null;
    target.shopIcon = null;
    target.checkShop = null;
  }
}
