/*
 * Fills FilterActivity's ten bound view fields from the layout and later clears them.
 * ButterKnife.bind(activity) finds this class by name and uses the one-argument constructor, which
 * searches the window's decor view so every view of the content layout is reachable.
 */
package com.drarero.befree_social.view.activity.fliter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has the wrong type; the quoted text names
   * the field in that error.
   */
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.filterClearButton = Utils.findRequiredViewAsType(source, R.id.filterClearButton, "field 'filterClearButton'", TextView.class);
    target.regionChooseText = Utils.findRequiredViewAsType(source, R.id.regionChooseText, "field 'regionChooseText'", TextView.class);
    target.cityChooseText = Utils.findRequiredViewAsType(source, R.id.cityChooseText, "field 'cityChooseText'", TextView.class);
    target.shopChooseText = Utils.findRequiredViewAsType(source, R.id.shopChooseText, "field 'shopChooseText'", TextView.class);
    target.shopChooseView = Utils.findRequiredView(source, R.id.shopChooseView, "field 'shopChooseView'");
    target.favoritesChooseSwitch = Utils.findRequiredViewAsType(source, R.id.favoritesChooseSwitch, "field 'favoritesChooseSwitch'", Switch.class);
    target.applyFiltersButton = Utils.findRequiredViewAsType(source, R.id.applyFiltersButton, "field 'applyFiltersButton'", TextView.class);
    target.shopChooseArrow = Utils.findRequiredViewAsType(source, R.id.shopChooseArrow, "field 'shopChooseArrow'", TextView.class);
    target.shopLabel = Utils.findRequiredViewAsType(source, R.id.shopLabel, "field 'shopLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // Because target is set to null just below, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here.
    target.menuIcon = null;
    target.filterClearButton = null;
    target.regionChooseText = null;
    target.cityChooseText = null;
    target.shopChooseText = null;
    target.shopChooseView = null;
    target.favoritesChooseSwitch = null;
    target.applyFiltersButton = null;
    target.shopChooseArrow = null;
    target.shopLabel = null;
  }
}
