/*
 * Holds a row's name label and avatar image, found once by id when the holder is built, for an
 * adapter to fill on each bind.
 */
package com.drarero.befree_social.view.activity.department_details.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    public TextView lblName;
    public ImageView imgAvatar;

    public GroupViewHolder(View itemView) {
        super(itemView);

        lblName = itemView.findViewById(R.id.lblName);
        imgAvatar = itemView.findViewById(R.id.imgAvatar);
    }
}
