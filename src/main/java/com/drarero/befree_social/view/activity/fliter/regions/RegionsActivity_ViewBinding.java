/*
 * ButterKnife binder that finds the activity's recycler, menu icon and title views by id and
 * assigns them to its fields. unbind later nulls those fields.
 */
package com.drarero.befree_social.view.activity.fliter.regions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class RegionsActivity_ViewBinding implements Unbinder {
  private RegionsActivity target;

  public RegionsActivity_ViewBinding(RegionsActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegionsActivity_ViewBinding(RegionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field
    // in the message.
    target.chooserRecycler = Utils.findRequiredViewAsType(source, R.id.chooserRecycler, "field 'chooserRecycler'", RecyclerView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    RegionsActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooserRecycler = null;
    target.menuIcon = null;
    target.title = null;
  }
}
