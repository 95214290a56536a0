/*
 * Butterknife binding that fills PhotoreportActivity's seven view fields by id and empties them
 * again on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any given root view.
 */
package com.drarero.befree_social.view.activity.photoreport;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class PhotoreportActivity_ViewBinding implements Unbinder {
  private PhotoreportActivity target;

  public PhotoreportActivity_ViewBinding(PhotoreportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds a view by id and casts it to the field's type; Butterknife's helper throws
   * when a required view is missing and names the field in the message.
   */
  public PhotoreportActivity_ViewBinding(PhotoreportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ConstraintLayout.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.attachButton = Utils.findRequiredViewAsType(source, R.id.attachButton, "field 'attachButton'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.filterIcon = Utils.findRequiredViewAsType(source, R.id.filterIcon, "field 'filterIcon'", ImageView.class);
    target.photoreportRecycler = Utils.findRequiredViewAsType(source, R.id.photoreportRecycler, "field 'photoreportRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PhotoreportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.menuIcon = null;
    target.attachButton = null;
    target.title = null;
    target.filterIcon = null;
    target.photoreportRecycler = null;
    target.progressBar = null;
  }
}
