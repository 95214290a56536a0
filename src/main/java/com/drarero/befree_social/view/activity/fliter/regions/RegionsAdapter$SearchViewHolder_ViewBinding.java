/*
 * ButterKnife binder that sets the search holder's searchText field from the row view, then nulls
 * it on unbind. It throws if the id is missing or if unbind runs twice.
 */
package com.drarero.befree_social.view.activity.fliter.regions;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class RegionsAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private RegionsAdapter.SearchViewHolder target;

  public RegionsAdapter$SearchViewHolder_ViewBinding(RegionsAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
  }

  @Override
  public void unbind() {
    RegionsAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
  }
}
