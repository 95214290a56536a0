/*
 * Finds the search EditText in a search row's view and stores it in the holder's searchText field.
 * unbind nulls that field, and calling unbind twice throws IllegalStateException because the first
 * call clears the target reference.
 */
package com.drarero.befree_social.view.activity.fliter.cities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class CitiesAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private CitiesAdapter.SearchViewHolder target;

  public CitiesAdapter$SearchViewHolder_ViewBinding(CitiesAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
  }

  @Override
  public void unbind() {
    CitiesAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
  }
}
