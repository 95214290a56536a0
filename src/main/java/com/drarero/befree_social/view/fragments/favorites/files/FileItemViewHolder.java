/*
 * Caches the views of one item_photo row in the favorite files list. They are looked up by id
 * once, when the holder is made, so FilesAdapter can fill them on each bind without searching
 * again.
 */
package com.drarero.befree_social.view.fragments.favorites.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;

public class FileItemViewHolder extends RecyclerView.ViewHolder {
    public TextView photoName;
    public TextView photoDateText;
    public TextView photoAuthorText;
    public ImageView btnDelete;
    public ImageView photoIcon;
    public TextView lblDelete;
    public View vDivider;

    /**
     * findViewById returns null for any id missing from the inflated layout, and the matching
     * field then stays null.
     */
    public FileItemViewHolder(View itemView) {
        super(itemView);
        photoName = itemView.findViewById(R.id.photoName);
        photoDateText = itemView.findViewById(R.id.photoDateText);
        photoAuthorText = itemView.findViewById(R.id.photoAuthorText);
        btnDelete = itemView.findViewById(R.id.btnDelete);
        photoIcon = itemView.findViewById(R.id.photoIcon);
        lblDelete = itemView.findViewById(R.id.lblDelete);
        vDivider = itemView.findViewById(R.id.vDivider);
    }
}
