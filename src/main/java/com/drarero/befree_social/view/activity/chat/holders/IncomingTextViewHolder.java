/*
 * Shows an incoming text message with the author's avatar and lets a long press copy the text. The
 * ChatKit base class fills in the text during super.onBind. This holder adds the bubble's
 * visibility, the avatar with a tap that opens the author's profile, and the copy action.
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

public class IncomingTextViewHolder extends MessageHolders.IncomingTextMessageViewHolder<ChatMessage> {

    @BindView(R.id.messageUserAvatar)
    ImageView imageAvatar;

    @BindView(R.id.bubble)
    FlexboxLayout bubble;

    public IncomingTextViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        // Visibility is set on every bind, whatever the message contains.
        bubble.setVisibility(View.VISIBLE);

        if (message.getAuthor().getAvatarUrl() != null) {
            imageAvatar.setVisibility(View.VISIBLE);
            GlideApp.with(imageAvatar).load(message.getAuthor().getAvatarUrl()).error(R.drawable.avatar_placeholder).placeholder(R.drawable.avatar_placeholder).apply(RequestOptions.circleCropTransform()).into(imageAvatar);
            imageAvatar.setOnClickListener((view) -> {
                Intent profileActivity = ProfileActivity.newInstance(imageAvatar.getContext(),false);
                // Long.parseLong needs the author's name to be a numeric user id; otherwise the
                // tap throws NumberFormatException.
                profileActivity.putExtra("UserProfileKey", new User(Long.parseLong(message.getAuthor().getName())));
                imageAvatar.getContext().startActivity(profileActivity);
            });
        }

        // A long press anywhere on the row copies the raw message text and shows a short
        // confirmation toast. Returning true marks the press as consumed, so no other long-click
        // handling runs.
        this.itemView.setOnLongClickListener((view) -> {
            Utils.copyToClipboard(message.getTextMessage(),view.getContext());
            Toast.makeText(view.getContext(),view.getContext().getText(R.string.message_copied),Toast.LENGTH_SHORT).show();
            return true;
        });
    }
}
