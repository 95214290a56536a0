/*
 * Shows the users who liked something in a RecyclerView, one row per RepliesLike, with the user's
 * full name, position title and circular avatar. setLikes swaps in a new list, and every row click
 * passes that row's User to the listener given to setOnProfileClickListener. Binding reads the
 * list by position, so the list and the bound positions must agree when a row is clicked.
 */
package com.drarero.befree_social.view.fragments.likes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.RepliesLike;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.fragments.replies.comments.CommentsChainAdapter;

import java.util.ArrayList;
import java.util.List;

public class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.LikeViewHolder> {

    interface OnProfileClickListener {
        void onProfileClicked(User user);
    }

    /**
     * Starts empty, so getItemCount returns 0 until setLikes assigns a list; setLikes keeps the
     * caller's list reference itself.
     */
    List<RepliesLike> likes = new ArrayList<>();

    /**
     * Must be set before any row can be clicked, because the click handler calls it without a null
     * check.
     */
    private CommentsChainAdapter.OnProfileClickListener onProfileClickListener;


    /**
     * Looks up the three child views of item_like once per inflated row, so binding does not
     * repeat findViewById.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {

        ImageView userIcon;
        TextView userName;
        TextView userRole;

        LikeViewHolder(@NonNull View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.userIcon);
            userName = itemView.findViewById(R.id.userName);
            userRole = itemView.findViewById(R.id.userRole);
        }

    }

    @NonNull
    @Override
    public LikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params resolve.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like, parent, false);


        return new LikeViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull LikeViewHolder holder, int position) {

        // The first and last name are joined with one space, e.g. "Anna" and "Lee" give "Anna
        // Lee".
        holder.userName.setText(likes.get(position).getUser().getFirstName() + " " + likes.get(position).getUser().getLastName());
        if (likes.get(position).getUser().getUserPosition() != null) {
            holder.userRole.setText(likes.get(position).getUser().getUserPosition().getName());
        } else {
            // The role is cleared explicitly because a recycled holder would otherwise keep the
            // previous user's text.
            holder.userRole.setText("");
        }

        // The avatar URL is the media base URL followed by the avatar's normal preview path,
        // cropped to a circle, with the bird drawable shown if loading fails.
        if (likes.get(position).getUser().getAvatar() != null) {
            try {
                GlideApp.with(holder.userIcon)
                        .load(PreferencesManager.getMediaUrl() + likes.get(position).getUser().getAvatar().getPreviewNormal())
                        .error(holder.userIcon.getResources().getDrawable(R.drawable.bird))
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.userIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Recycled rows need the placeholder set here, or an earlier user's avatar would stay
            // visible.
            holder.userIcon.setImageDrawable(holder.userIcon.getResources().getDrawable(R.drawable.bird));
        }

        // The listener receives the User of the like at the position this holder was bound to.
        holder.itemView.setOnClickListener(view -> onProfileClickListener.onProfileClicked(likes.get(position).getUser()));

    }


    @Override
    public int getItemCount() {
        return likes.size();
    }

    public void setLikes(List<RepliesLike> likes) {
        this.likes = likes;
    }

    public void setOnProfileClickListener(CommentsChainAdapter.OnProfileClickListener onProfileClickListener) {
        this.onProfileClickListener = onProfileClickListener;
    }
}
