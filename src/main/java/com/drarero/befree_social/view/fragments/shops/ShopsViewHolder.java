/*
 * Holds the views of one shops list row so a RecyclerView adapter can bind name, city text, icon
 * and action button without repeated lookups.
 */
package com.drarero.befree_social.view.fragments.shops;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;

public class ShopsViewHolder extends RecyclerView.ViewHolder {
    TextView shopName, shopCityText;
    ImageView shopIcon, btnAction;

    ShopsViewHolder(@NonNull View itemView) {
        super(itemView);

        // The item layout must contain these ids, or the matching field is left null.
        shopName = itemView.findViewById(R.id.photoreportName);
        shopCityText = itemView.findViewById(R.id.photosCountText);
        shopIcon = itemView.findViewById(R.id.photoreportIcon);
        btnAction = itemView.findViewById(R.id.btnAction);
    }
}
