/*
 * Binds the typing indicator row: onBind builds a line naming everyone in the message's typing
 * list, or hides the line when the list is empty. The base incoming-text binding runs first, and
 * this text view is then set on top of it.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.stfalcon.chatkit.messages.MessageHolders;

public class TypingMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<ChatMessage> {

    @BindView(R.id.textTyping)
    TextView textTyping;

    public TypingMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        ButterKnife.bind(this, this.itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);
        // Hiding the line on an empty list also protects the delete below, which would otherwise
        // start at index -2 and throw.
        if (message.getTypingUsers().isEmpty()) {
            textTyping.setVisibility(View.GONE);
        } else {
            textTyping.setVisibility(View.VISIBLE);
            StringBuilder usersTyping = new StringBuilder();
            for (String user : message.getTypingUsers()) {
                usersTyping.append(user).append(", ");
            }
            // drop the trailing ", " separator
            usersTyping.delete(usersTyping.length() - 2, usersTyping.length());
            // Two or more names take the plural phrase and one name takes the singular; for users
            // x and y the text becomes "x, y" followed by the plural phrase.
            if (message.getTypingUsers().size() > 1) {
                usersTyping.append(" набирают сообщения");
            } else {
                usersTyping.append(" набирает сообщение");
            }


            textTyping.setText(usersTyping.toString());
        }
    }
}
