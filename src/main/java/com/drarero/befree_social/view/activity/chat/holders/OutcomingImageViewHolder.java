/*
 * Renders an image message sent by the current user. The ChatKit base class fills in the image,
 * and this holder adds a loading spinner, the author's avatar with a tap into their profile, and a
 * favorite star. Views are bound before the ChatPresenter is injected; the two steps do not depend
 * on each other, but both finish in the constructor, before any onBind call.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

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

public class OutcomingImageViewHolder extends MessageHolders.OutcomingImageMessageViewHolder<ChatMessage> {

    @BindView(R.id.messageUserAvatar)
    ImageView imageAvatar;

    @BindView(R.id.progressLoading)
    ProgressBar progressLoading;

    @BindView(R.id.btnFav)
    ImageView btnFav;

    @Inject
    ChatPresenter presenter;

    public OutcomingImageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        ButterKnife.bind(this,itemView);
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        // The spinner shows only while the message is flagged as loading.
        if (message.isLoading()) {
            progressLoading.setVisibility(View.VISIBLE);
        } else {
            progressLoading.setVisibility(View.GONE);
        }

        if (message.getAuthor().getAvatarUrl() != null) {
            imageAvatar.setVisibility(View.VISIBLE);
            GlideApp.with(imageAvatar).load(message.getAuthor().getAvatarUrl()).error(R.drawable.avatar_placeholder).placeholder(R.drawable.avatar_placeholder).apply(RequestOptions.circleCropTransform()).into(imageAvatar);
            imageAvatar.setOnClickListener((view) -> {
                Intent profileActivity = ProfileActivity.newInstance(imageAvatar.getContext(),false);
                // Opening the profile needs the author's name to be a numeric id; otherwise
                // Long.parseLong throws NumberFormatException.
                profileActivity.putExtra("UserProfileKey", new User(Long.parseLong(message.getAuthor().getName())));
                imageAvatar.getContext().startActivity(profileActivity);
            });
        }else{
            // The avatar is hidden when there is no URL, so a reused row drops the previous
            // avatar.
            imageAvatar.setVisibility(View.GONE);
        }

        if (message.isFavorite()){
            btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(),R.drawable.fav_star_active));
        }else{
            btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(),R.drawable.fav_star_passive));
        }

        // Each toggle flips the message's flag, swaps the star icon at once and tells the
        // presenter; the next bind shows whatever the flag now holds.
        this.btnFav.setOnClickListener((view) -> {
            if (message.isFavorite()){
                message.setFavorite(false);
                btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(),R.drawable.fav_star_passive));
                // Image ids sit in the third ';' field, not the fourth as for files: "a;b;c;d"
                // gives "c". Fewer than three fields throws ArrayIndexOutOfBoundsException.
                presenter.deletePhoto(message.getTextMessage().split(";")[2]);
            }else{
                message.setFavorite(true);
                btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(),R.drawable.fav_star_active));
                // "MESSAGE" is passed as the favorite's type, while removal above sends only the
                // id.
                presenter.favoritePhoto(message.getTextMessage().split(";")[2],"MESSAGE");
            }
        });
    }
}
