/*
 * Shows an incoming file message in the chat list: author avatar, file name, a type icon, a fixed
 * label and a favorite star. The constructor injects ChatPresenter from the app component and
 * binds the views. onBind refills them each time the holder is reused and replaces the click
 * listeners, so every listener acts on the message bound last. Tapping the star flips the
 * message's favorite flag, swaps the icon and asks the presenter to remove or add the favorite.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.Utils;
import com.drarero.befree_social.view.activity.chat.ChatPresenter;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.stfalcon.chatkit.messages.MessageHolders;

import javax.inject.Inject;

public class IncomingFileViewHolder extends MessageHolders.IncomingTextMessageViewHolder<ChatMessage> {

    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textDescription)
    TextView textDescription;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.messageUserAvatar)
    ImageView imageAvatar;
    @BindView(R.id.btnFav)
    ImageView btnFav;

    @Inject
    ChatPresenter presenter;

    public IncomingFileViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        // Injection and binding both finish here, before any onBind, which needs the presenter and
        // the views.
        BsnApplication.appComponent.inject(this);
        ButterKnife.bind(this, itemView);


    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        // The avatar's visibility and click listener are set only when a URL exists; otherwise
        // they keep whatever state the layout or an earlier bind left.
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
                // The author's name is parsed as a numeric user id, so a non-numeric name throws
                // NumberFormatException when the avatar is tapped.
                i.putExtra("UserProfileKey", new User(Long.parseLong(message.getAuthor().getName())));
                imageAvatar.getContext().startActivity(i);
            });
        }

        // Only "%20" becomes a space; other escapes stay, so "my%20file%2B.pdf" shows "my
        // file%2B.pdf".
        textTitle.setText(message.getFileName().replace("%20", " "));
        // The icon is picked from the raw file name, before the space replacement.
        imageIcon.setImageDrawable(Utils.getFileIconBasedOnExtension(imageIcon.getResources(), message.getFileName()));
        textDescription.setText("Файл");

        btnFav.setVisibility(View.VISIBLE);
        if (message.isFavorite()) {
            btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(), R.drawable.fav_star_active));
        } else {
            btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(), R.drawable.fav_star_passive));
        }

        // The flag is read at tap time, not bind time, so repeated taps alternate between remove
        // and add.
        btnFav.setOnClickListener(view -> {

            if (message.isFavorite()) {
                message.setFavorite(false);
                btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(), R.drawable.fav_star_passive));
                // Sends field 3 of the ';'-separated text, the file id that constructFileMessage
                // writes last, so "a;b;c;d" gives "d".
                presenter.deletePhoto(message.getTextMessage().split(";")[3]);
            } else {
                message.setFavorite(true);
                btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(), R.drawable.fav_star_active));
                // Adding sends the same field as removing, with the type "MESSAGE"; text with
                // fewer than four fields throws ArrayIndexOutOfBoundsException.
                presenter.favoritePhoto(message.getTextMessage().split(";")[3], "MESSAGE");
            }

        });

    }

}
