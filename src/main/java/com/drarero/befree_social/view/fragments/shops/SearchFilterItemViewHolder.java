/*
 * Holds the header row of the shops list, keeping the filter button and the search field found by
 * id so the adapter can wire them on bind.
 */
package com.drarero.befree_social.view.fragments.shops;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;

public class SearchFilterItemViewHolder extends RecyclerView.ViewHolder {
    View filterView;
    EditText searchText;

    public SearchFilterItemViewHolder(@NonNull View itemView) {
        super(itemView);
        filterView =itemView.findViewById(R.id.filterView);
        searchText =itemView.findViewById(R.id.searchText);
    }
}
