/*
 * Feeds a RecyclerView with one avatar image per like entry. Each row inflates item_like_avatar.
 * Binding loads the liking user's normal preview through Glide, prefixed with the media URL and
 * cropped to a circle. It falls back to the bird drawable when the avatar is missing or the load
 * fails. setLikes swaps in the list that getItemCount and binding read.
 */
package com.drarero.befree_social.view.activity.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.RepliesLike;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class LikeAvatarsAdapter extends RecyclerView.Adapter<LikeAvatarsAdapter.LikeViewHolder> {
    List<RepliesLike> items = new ArrayList<>();

    @Override
    public LikeAvatarsAdapter.LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_avatar, parent, false);
        return new LikeAvatarsAdapter.LikeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final LikeAvatarsAdapter.LikeViewHolder holder, int position) {
        // getUser() is dereferenced without a check, so each entry must carry a user. A null
        // avatar skips Glide entirely and sets the bird drawable directly.
        if (items.get(position).getUser().getAvatar()!=null)
        {
            try {
                // The error drawable covers a failed load. The surrounding catch only logs
                // exceptions thrown synchronously while the request is being built.
                GlideApp.with(holder.likedAvatar).load(PreferencesManager.getMediaUrl() + items.get(position).getUser().getAvatar().getPreviewNormal())
                        .error(holder.likedAvatar.getResources().getDrawable(R.drawable.bird))
                        .apply(RequestOptions.circleCropTransform()).into(holder.likedAvatar);

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        } else holder.likedAvatar.setImageDrawable(holder.likedAvatar.getResources().getDrawable(R.drawable.bird));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class LikeViewHolder extends RecyclerView.ViewHolder {

        ImageView likedAvatar;

        LikeViewHolder(final View itemView) {
            super(itemView);

            likedAvatar = itemView.findViewById(R.id.likedAvatar);

        }
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list are what
     * binding sees.
     */
    public void setLikes(List<RepliesLike> items)
    {
        this.items = items;
    }

}
