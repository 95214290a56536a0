package com.drarero.befree_social.entities.pojo;

import java.util.List;

/**
 * Result of the loadHistory call: one page of messages, newest first.
 */
public class ChatHistoryResult {
    private List<ChatMessage> messages;

    public List<ChatMessage> getMessages() {
        return messages;
    }
}
