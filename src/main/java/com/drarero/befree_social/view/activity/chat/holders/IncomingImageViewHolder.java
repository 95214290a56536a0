/*
 * Shows an incoming image message with the author's avatar and a favorite star, and leaves the
 * rest of the message to the inherited holder through super.onBind. The constructor binds the
 * views, then injects the presenter, so both are ready before onBind. Each bind sets the star from
 * the message flag and replaces the click listeners. A tap flips the flag, swaps the icon and
 * calls the presenter with the third ';'-separated field of the message text.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.view.activity.chat.ChatPresenter;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.stfalcon.chatkit.messages.MessageHolders;

import javax.inject.Inject;

public class IncomingImageViewHolder extends MessageHolders.IncomingImageMessageViewHolder<ChatMessage> {

    @BindView(R.id.messageUserAvatar)
    ImageView imageAvatar;
    @BindView(R.id.btnFav)
    ImageView btnFav;

    @Inject
    ChatPresenter presenter;

    public IncomingImageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        ButterKnife.bind(this, itemView);
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        if (message.getAuthor().getAvatarUrl() != null) {
            imageAvatar.setVisibility(View.VISIBLE);
            GlideApp.with(imageAvatar)
                    .load(message.getAuthor().getAvatarUrl())
                    .error(R.drawable.avatar_placeholder)
                    .placeholder(R.drawable.avatar_placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageAvatar);

            imageAvatar.setOnClickListener(view -> {
                Intent i = ProfileActivity.newInstance(imageAvatar.getContext(), false);
                // A non-numeric author name throws NumberFormatException here when the avatar is
                // tapped.
                i.putExtra("UserProfileKey", new User(Long.parseLong(message.getAuthor().getName())));
                imageAvatar.getContext().startActivity(i);
            });
        }

        // The star's visibility is not set here, so it stays as the layout defines it.
        if (message.isFavorite()) {
            btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(), R.drawable.fav_star_active));
        } else {
            btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(), R.drawable.fav_star_passive));
        }

        btnFav.setOnClickListener(view -> {

            if (message.isFavorite()) {
                message.setFavorite(false);
                btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(), R.drawable.fav_star_passive));
                // Index 2 is the third field, so "a;b;c" sends "c"; text with fewer than three
                // fields throws ArrayIndexOutOfBoundsException.
                presenter.deletePhoto(message.getTextMessage().split(";")[2]);
            } else {
                message.setFavorite(true);
                btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(), R.drawable.fav_star_active));
                presenter.favoritePhoto(message.getTextMessage().split(";")[2], "MESSAGE");
            }

        });
    }

}
