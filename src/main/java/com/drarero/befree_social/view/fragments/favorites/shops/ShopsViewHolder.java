/*
 * Holds one shop row's views, looked up once by id when the holder is created so onBindViewHolder
 * can set them without searching again.
 */
package com.drarero.befree_social.view.fragments.favorites.shops;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;

class ShopsViewHolder extends RecyclerView.ViewHolder {

    TextView shopName;
    TextView shopCityText;
    ImageView shopIcon;
    ImageView btnAction;
    public View vDivider;

    ShopsViewHolder(View itemView) {
        super(itemView);

        // The ids come from the item_shop layout the adapter inflates, and an id missing from it
        // leaves that field null.
        shopName = itemView.findViewById(R.id.photoreportName);
        shopCityText = itemView.findViewById(R.id.photosCountText);
        shopIcon = itemView.findViewById(R.id.photoreportIcon);
        btnAction = itemView.findViewById(R.id.btnAction);
        vDivider = itemView.findViewById(R.id.vDivider);
    }

}
