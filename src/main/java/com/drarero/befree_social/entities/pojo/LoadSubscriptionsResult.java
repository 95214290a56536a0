/*
 * Deserialization target for a response whose JSON "result" array Gson maps into a list of
 * ChatSubscription. The list stays null if that key is absent.
 */
package com.drarero.befree_social.entities.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoadSubscriptionsResult {
    @SerializedName("result")
    private List<ChatSubscription> chatSubscriptions;

    public List<ChatSubscription> getChatSubscriptions() {
        return chatSubscriptions;
    }

    public void setChatSubscriptions(List<ChatSubscription> chatSubscriptions) {
        this.chatSubscriptions = chatSubscriptions;
    }
}
