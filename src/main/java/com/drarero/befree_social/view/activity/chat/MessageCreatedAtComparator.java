/*
 * Orders chat messages by createdAt, oldest first; ChatPresenter uses it to sort images for the
 * viewer.
 */
package com.drarero.befree_social.view.activity.chat;

import com.drarero.befree_social.entities.pojo.ChatMessage;

class MessageCreatedAtComparator implements java.util.Comparator<ChatMessage> {
    @Override
    public int compare(ChatMessage message, ChatMessage t1) {
        return message.getCreatedAt().compareTo(t1.getCreatedAt());
    }
}
