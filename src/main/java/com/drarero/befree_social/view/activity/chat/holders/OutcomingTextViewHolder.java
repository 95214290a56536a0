/*
 * Binds one chat row for an outgoing text message. The base outgoing-text holder fills the text,
 * then onBind forces the bubble visible, shows or hides the author avatar, and makes a long press
 * copy the message text. ButterKnife fills the avatar and bubble fields in the constructor, before
 * any onBind. Because rows are recycled, the bubble visibility and the long-press listener are set
 * again on every bind.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.Utils;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.stfalcon.chatkit.messages.MessageHolders;

public class OutcomingTextViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<ChatMessage> {

    @BindView(R.id.messageUserAvatar)
    ImageView imageAvatar;

    @BindView(R.id.bubble)
    FlexboxLayout bubble;

    public OutcomingTextViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    public void onBind(final ChatMessage message) {
        super.onBind(message);
        // Visibility is reset on every bind so that whatever state a recycled view carries does
        // not leak into this message.
        this.bubble.setVisibility(View.VISIBLE);

        if (message.getAuthor().getAvatarUrl() != null) {
            imageAvatar.setVisibility(View.VISIBLE);
            GlideApp
                    .with(imageAvatar)
                    .load(message.getAuthor().getAvatarUrl())
                    .error(R.drawable.avatar_placeholder)
                    .placeholder(R.drawable.avatar_placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .into(this.imageAvatar);

            imageAvatar.setOnClickListener(view -> {
                Intent intent = ProfileActivity.newInstance(imageAvatar.getContext(), false);
                // As in the photo report holder, the author's name must parse as a long user id,
                // or the tap throws NumberFormatException.
                intent.putExtra("UserProfileKey", new User(Long.parseLong(message.getAuthor().getName())));
                imageAvatar.getContext().startActivity(intent);
            });
        } else {
            imageAvatar.setVisibility(View.GONE);
        }

        // The listener sits on the whole row. Returning true consumes the long press after the
        // text is copied and a short toast confirms it, so no further long-click handling follows.
        itemView.setOnLongClickListener(view -> {
            Utils.copyToClipboard(message.getTextMessage(), view.getContext());
            Toast.makeText(view.getContext(), view.getContext().getText(R.string.message_copied), Toast.LENGTH_SHORT).show();
            return true;
        });
    }
}
