/*
 * Shows a list of users, each row holding a two-line name, an optional position label and a round
 * avatar. RecyclerView creates rows in onCreateViewHolder, fills each one from the constructor's
 * list by position in onBindViewHolder, and reads the row count from getItemCount. A tap hands
 * that row's user to the listener given through setOnItemClickListener.
 */
package com.drarero.befree_social.view.activity.department_details.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.department_details.holders.UserViewHolder;

import java.util.List;

public class UsersAdapter extends RecyclerView.Adapter<UserViewHolder> {

    private List<User> users;
    /**
     * Called with no null check on every tap, so it has to be set before rows are clickable.
     */
    OnItemClickListener onItemClickListener;

    public UsersAdapter(List<User> users) {
        this.users = users;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new UserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_department_user, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder userViewHolder, int position) {
        User user = users.get(position);
        // First name A and last name B are shown as A on one line and B on the next.
        userViewHolder.lblName.setText(user.getFirstName() + "\n" + user.getLastName());
        // Visibility is set in both branches because a reused holder may still carry the state
        // from the user it showed before.
        if(user.getUserPosition() != null){
            userViewHolder.lblPosition.setVisibility(View.VISIBLE);
            userViewHolder.lblPosition.setText(user.getUserPosition().getName());
        } else{
            userViewHolder.lblPosition.setVisibility(View.GONE);
        }

        if (user.getAvatar() != null) {
            GlideApp.with(userViewHolder.imgAvatar).load(PreferencesManager.getMediaUrl() + user.getAvatar().getPreviewLarge())
                    .error(R.drawable.bird)
                    .apply(RequestOptions.circleCropTransform())
                    .into(userViewHolder.imgAvatar);
        } else {
            // Clearing stops an earlier user's image, still loading into this reused view, from
            // replacing the placeholder.
            GlideApp.with(userViewHolder.imgAvatar).clear(userViewHolder.imgAvatar);
            userViewHolder.imgAvatar.setImageDrawable(ContextCompat.getDrawable(userViewHolder.imgAvatar.getContext(), R.drawable.bird));
        }
        userViewHolder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(user);
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(User user);
    }

}
