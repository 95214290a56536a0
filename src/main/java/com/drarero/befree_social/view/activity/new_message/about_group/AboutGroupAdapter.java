/*
 * Shows group members as rows of the shared item_choosing layout, each with name, position title
 * and avatar, and hides the row checkbox. The adapter keeps its own list, refilled by
 * setUsersList. Tapping a row asks the presenter to open that member's profile. A long press
 * passes the member id to the delete listener, which the activity sets only in owner mode.
 */
package com.drarero.befree_social.view.activity.new_message.about_group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class AboutGroupAdapter extends RecyclerView.Adapter<AboutGroupAdapter.AboutGroupViewHolder> {

    private List<UserCheckable> usersList;

    private AboutGroupPresenter presenter;

    private OnDeleteUserListener onDeleteUserListener;

    /**
     * Starts with an empty list, so getItemCount is zero until setUsersList is called.
     */
    public AboutGroupAdapter(AboutGroupPresenter presenter) {
        this.usersList = new ArrayList<>();
        this.presenter = presenter;
    }

    @Override
    public AboutGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choosing, parent, false);
        return new AboutGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AboutGroupViewHolder holder, int position) {
        // Stores the user in the holder for its tap handler before filling the row.
        User user = usersList.get(position);
        holder.bindUser(user);
        holder.nameText.setText(user.getFirstName() + " " + user.getLastName());
        if (user.getUserPosition() != null) {
            holder.membersCountText.setText(user.getUserPosition().getName());
        } else {
            // Clearing the text matters because rows are recycled; otherwise a member without a
            // position would show the previous occupant's title.
            holder.membersCountText.setText("");
        }
        holder.membersCountText.setVisibility(View.VISIBLE);
        holder.chooseCheckbox.setVisibility(View.GONE);
        if (user.getAvatar() != null) {
            GlideApp.with(holder.icon.getContext())
                    .load(PreferencesManager.getMediaUrl() + user.getAvatar().getPreviewLarge())
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.icon);
        } else {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.icon.getContext(), R.drawable.bird));
        }

        // The long press is consumed only when a listener is set; returning false lets the view
        // handle the press normally.
        holder.itemView.setOnLongClickListener(v -> {
            if (onDeleteUserListener != null) {
                onDeleteUserListener.deleteUser(user.getId());
                return true;
            }
            return false;
        });

    }

    /**
     * Copies the entries into the adapter's own list, so the caller's later changes stay invisible
     * until the next call; then the whole list is redrawn.
     */
    public void setUsersList(List<UserCheckable> list) {
        usersList.clear();
        usersList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return usersList.size();
    }

    public void setOnDeleteUserListener(OnDeleteUserListener onDeleteUserListener) {
        this.onDeleteUserListener = onDeleteUserListener;
    }

    /**
     * The click listener is set once, when the holder is created, and reads whichever user
     * bindUser stored last, so it follows the row through recycling.
     */
    class AboutGroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chooseCheckbox)
        CheckBox chooseCheckbox;
        @BindView(R.id.photoreportName)
        TextView nameText;
        @BindView(R.id.photosCountText)
        TextView membersCountText;
        @BindView(R.id.photoreportIcon)
        ImageView icon;

        private User user;
        View itemView;


        public AboutGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.itemView = itemView;

            itemView.setOnClickListener((v) ->
                    presenter.showUserProfile(user));
        }

        public void bindUser(User user) {
            this.user = user;
        }
    }

    /**
     * Callback for long-press removal, given the pressed member's id.
     */
    interface OnDeleteUserListener{
        void deleteUser(Long userId);
    }
}
