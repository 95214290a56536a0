/*
 * Caches the four views of an item_shop row, looked up once by id, so RegionShopsAdapter can fill
 * them on each bind without searching again; the fields are package-private for that adapter.
 */
package com.drarero.befree_social.view.activity.department_details.details.region;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;

public class ShopsViewHolder extends RecyclerView.ViewHolder {

    TextView shopName;
    TextView shopCityText;
    ImageView shopIcon;
    ImageView btnAction;

    ShopsViewHolder(View itemView) {
        super(itemView);
        shopName = itemView.findViewById(R.id.photoreportName);
        shopCityText = itemView.findViewById(R.id.photosCountText);
        shopIcon = itemView.findViewById(R.id.photoreportIcon);
        btnAction = itemView.findViewById(R.id.btnAction);
    }
}
