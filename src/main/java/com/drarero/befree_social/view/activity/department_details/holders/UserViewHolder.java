/*
 * Holds a row's name label, position label and avatar image, found once by id when the holder is
 * built, so an adapter can fill them on each bind.
 */
package com.drarero.befree_social.view.activity.department_details.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;

public class UserViewHolder extends RecyclerView.ViewHolder {
    public TextView lblName;
    public TextView lblPosition;
    public ImageView imgAvatar;

    public UserViewHolder(View itemView) {
        super(itemView);

        lblName = itemView.findViewById(R.id.lblName);
        lblPosition = itemView.findViewById(R.id.lblPosition);
        imgAvatar = itemView.findViewById(R.id.imgAvatar);
    }
}
