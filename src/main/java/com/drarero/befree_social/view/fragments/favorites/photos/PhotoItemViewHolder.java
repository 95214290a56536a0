/*
 * Holds the views of one row inflated from item_photo, each looked up once by id, so binding a row
 * later only sets content and visibility.
 */
package com.drarero.befree_social.view.fragments.favorites.photos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;

public class PhotoItemViewHolder extends RecyclerView.ViewHolder {
    public TextView photoName;
    public TextView photoDateText;
    public TextView photoAuthorText;
    public ImageView btnDelete;
    public TextView lblDelete;
    public View vDivider;

    public PhotoItemViewHolder(View itemView) {
        super(itemView);
        // Each lookup expects the row layout to contain a view with that id; a missing id leaves
        // the field null, and the first setText or setVisibility on it throws.
        photoName = itemView.findViewById(R.id.photoName);
        photoDateText = itemView.findViewById(R.id.photoDateText);
        photoAuthorText = itemView.findViewById(R.id.photoAuthorText);
        btnDelete = itemView.findViewById(R.id.btnDelete);
        lblDelete = itemView.findViewById(R.id.lblDelete);
        vDivider = itemView.findViewById(R.id.vDivider);
    }
}
