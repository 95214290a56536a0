/*
 * Looks up the list, back icon and title views by id and stores them in CitiesActivity's fields,
 * and unbind clears them again. The one-argument constructor searches the activity window's decor
 * view, so it must run after setContentView has placed the layout.
 */
package com.drarero.befree_social.view.activity.fliter.cities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class CitiesActivity_ViewBinding implements Unbinder {
  private CitiesActivity target;

  public CitiesActivity_ViewBinding(CitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CitiesActivity_ViewBinding(CitiesActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type, and the quoted field name identifies the
    // field if the lookup fails.
    target.chooserRecycler = Utils.findRequiredViewAsType(source, R.id.chooserRecycler, "field 'chooserRecycler'", RecyclerView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CitiesActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooserRecycler = null;
    target.menuIcon = null;
    target.title = null;
  }
}
