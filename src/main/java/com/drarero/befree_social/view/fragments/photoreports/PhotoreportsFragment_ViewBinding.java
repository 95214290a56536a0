/*
 * Binds the fragment's five views from its layout by id and clears them on unbind. Four are looked
 * up and cast to their field types; filterView is taken as a plain View with no cast. A missing
 * view throws at construction, and unbind drops its target before nulling the fields, so a second
 * call throws.
 */
package com.drarero.befree_social.view.fragments.photoreports;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class PhotoreportsFragment_ViewBinding implements Unbinder {
  private PhotoreportsFragment target;

  public PhotoreportsFragment_ViewBinding(PhotoreportsFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.newPostButton = Utils.findRequiredViewAsType(source, R.id.new_post_button, "field 'newPostButton'", ImageView.class);
    target.filterView = Utils.findRequiredView(source, R.id.filterView, "field 'filterView'");
    target.photoreportsRecycler = Utils.findRequiredViewAsType(source, R.id.photoreportsRecycler, "field 'photoreportsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoreportsFragment target = this.target;
    // Each binding may be unbound only once; the fragment makes a new one on each onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.menuIcon = null;
    target.newPostButton = null;
    target.filterView = null;
    target.photoreportsRecycler = null;
  }
}
