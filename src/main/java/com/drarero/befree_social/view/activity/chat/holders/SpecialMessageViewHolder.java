/*
 * Renders a system event row in a chat, such as a rename or a member joining or leaving, as one
 * line of text. onBind maps the message's short event code to a sentence built from the message
 * text and, for membership events, a string resource. The four code constants are the only cases
 * handled. The text view is hidden when no sentence results, so unsupported codes leave no empty
 * line.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.stfalcon.chatkit.messages.MessageHolders;

public class SpecialMessageViewHolder extends MessageHolders.BaseMessageViewHolder<ChatMessage> {

    public static final String T_ROOM_RENAMED = "r";
    public static final String T_USER_ADDED = "au";
    public static final String T_USER_LEFT = "ul";
    public static final String T_USER_REMOVED = "ru";

    @BindView(R.id.textSpecialMessage)
    TextView textSpecial;

    public SpecialMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        ButterKnife.bind(this, this.itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBind(ChatMessage chatMessage) {
        Resources resources = textSpecial.getContext().getResources();
        String message = null;
        // A switch on a null String throws NullPointerException. Codes with no case leave
        // message null.
        switch (chatMessage.getT()) {
            case T_ROOM_RENAMED:
                // For a rename the message text is shown as the new group name, wrapped in double
                // quotes.
                message = "Название группы было изменено на " + '\"' + chatMessage.getText() + '\"';
                break;
            case T_USER_ADDED:
                message = chatMessage.getText() + " " + resources.getString(R.string.joined_group_chat);
                break;
            case T_USER_LEFT:
            // Leaving and being removed share one case and produce the same sentence.
            case T_USER_REMOVED:
                message = chatMessage.getText() + " " + resources.getString(R.string.left_group_chat);
                break;
        }

        if (message == null) {
            textSpecial.setVisibility(View.GONE);
        } else {
            textSpecial.setVisibility(View.VISIBLE);
            textSpecial.setText(message);
        }
    }
}
