/*
 * Binds one chat row for an outgoing photo report message to its views. The constructor has
 * ButterKnife fill the four annotated view fields, which onBind then relies on. onBind runs the
 * base outgoing-text binding first, then fills the author avatar, the title, the status label and
 * a fixed icon. Rows are recycled, so each onBind sets visibility, text and icon again instead of
 * trusting what an earlier message left there.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.stfalcon.chatkit.messages.MessageHolders;

public class OutcomingPhotoreportViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<ChatMessage> {

    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.textDescription)
    TextView textDescription;

    @BindView(R.id.imageIcon)
    ImageView imageIcon;

    @BindView(R.id.messageUserAvatar)
    ImageView imageAvatar;

    public OutcomingPhotoreportViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    public void onBind(final ChatMessage message) {
        super.onBind(message);

        // A null avatar URL hides the avatar with GONE so it takes no space; any other URL shows
        // it, and a failed load falls back to the placeholder drawable.
        if (message.getAuthor().getAvatarUrl() != null) {
            imageAvatar.setVisibility(View.VISIBLE);
            GlideApp
                    .with(imageAvatar)
                    .load(message.getAuthor().getAvatarUrl())
                    .error(R.drawable.avatar_placeholder)
                    .placeholder(R.drawable.avatar_placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageAvatar);

            imageAvatar.setOnClickListener(view -> {
                Intent intent = ProfileActivity.newInstance(imageAvatar.getContext(), false);
                // The author's name is parsed as a numeric user id for the profile screen; a name
                // that is not a number makes Long.parseLong throw NumberFormatException when the
                // avatar is tapped.
                intent.putExtra("UserProfileKey", new User(Long.parseLong(message.getAuthor().getName())));
                imageAvatar.getContext().startActivity(intent);
            });
        } else {
            imageAvatar.setVisibility(View.GONE);
        }

        textTitle.setText(message.getPhotoreportName());

        // The deleted flag only switches the description label; the title still shows the report
        // name.
        if (message.isPhotoreportDeleted()) {
            textDescription.setText("Фотоотчет удален");
        } else {
            textDescription.setText("Фотоотчет");
        }

       imageIcon.setImageDrawable(
                    imageIcon.getContext().getResources().getDrawable(R.drawable.file_other));
    }
}
