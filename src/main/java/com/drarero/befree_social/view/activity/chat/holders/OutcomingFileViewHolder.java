/*
 * Renders a file message sent by the current user, with a loading spinner, the author's avatar,
 * the file name and icon, and a favorite star. The constructor injects the ChatPresenter through
 * the app's Dagger component and binds views with ButterKnife. The spinner tint needs the bound
 * progressLoading, so it comes after the bind. onBind reads the message state each time, and the
 * star's click handler changes the message's favorite flag and asks the presenter to add or remove
 * the favorite, using an id taken from the message text.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class OutcomingFileViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<ChatMessage> {

    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.textDescription)
    TextView textDescription;

    @BindView(R.id.imageIcon)
    ImageView imageIcon;

    @BindView(R.id.messageUserAvatar)
    ImageView imageAvatar;

    @BindView(R.id.progressLoading)
    ProgressBar progressLoading;

    @BindView(R.id.btnFav)
    ImageView btnFav;

    @Inject
    ChatPresenter presenter;

    public OutcomingFileViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        BsnApplication.appComponent.inject(this);

        ButterKnife.bind(this,itemView);
        // SRC_IN keeps the spinner's shape but paints it white; this needs progressLoading to be
        // bound already.
        progressLoading.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemView.getContext(),R.color.white), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        if (message.isLoading()) {
            progressLoading.setVisibility(View.VISIBLE);
        }else{
            progressLoading.setVisibility(View.GONE);
        }

        if (message.getAuthor().getAvatarUrl() != null) {
            imageAvatar.setVisibility(View.VISIBLE);
            GlideApp.with(imageAvatar).load(message.getAuthor().getAvatarUrl()).error(R.drawable.avatar_placeholder).placeholder(R.drawable.avatar_placeholder).apply(RequestOptions.circleCropTransform()).into(imageAvatar);
            imageAvatar.setOnClickListener((view) -> {
                Intent profileActivity = ProfileActivity.newInstance(imageAvatar.getContext(),false);
                // The author's name is parsed as a long user id; a non-numeric name throws
                // NumberFormatException on tap.
                profileActivity.putExtra("UserProfileKey", new User(Long.parseLong(message.getAuthor().getName())));
                imageAvatar.getContext().startActivity(profileActivity);
            });
        }else{
            // The avatar is hidden when there is no URL, so a reused row does not keep an earlier
            // author's picture.
            imageAvatar.setVisibility(View.GONE);
        }

        // Only the encoded space is decoded: "my%20file.pdf" shows as "my file.pdf", while other
        // percent escapes stay as they are.
        this.textTitle.setText(message.getFileName().replace("%20"," "));
        // The icon is chosen from the raw name, with any %20 still in it.
        imageIcon.setImageDrawable(Utils.getFileIconBasedOnExtension(imageIcon.getResources(),message.getFileName()));
        this.textDescription.setText("Файл");

        this.btnFav.setVisibility(View.VISIBLE);

        // The star reflects the flag at bind time; later clicks update the flag and the icon
        // directly, without a rebind.
        if (message.isFavorite()){
            btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(),R.drawable.fav_star_active));
        }else{
            btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(),R.drawable.fav_star_passive));
        }

        // The listener captures this message object, so the toggled flag stays on it and is read
        // again on the next bind.
        this.btnFav.setOnClickListener((view) -> {
            if (message.isFavorite()){
                message.setFavorite(false);
                btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(),R.drawable.fav_star_passive));
                // Id is the fourth ';'-separated field, the file id that constructFileMessage
                // writes last: "a;b;c;d" gives "d".
                presenter.deletePhoto(message.getTextMessage().split(";")[3]);
            }else{
                message.setFavorite(true);
                btnFav.setImageDrawable(ContextCompat.getDrawable(btnFav.getContext(),R.drawable.fav_star_active));
                // Favoriting sends the same fourth field plus the fixed "MESSAGE" type; a text
                // with fewer than four fields throws ArrayIndexOutOfBoundsException here and in
                // the removal branch.
                presenter.favoritePhoto(message.getTextMessage().split(";")[3],"MESSAGE");
            }
        });
    }
}
