/*
 * Socket message model that adds a ChatHistoryResult payload to the fields inherited from
 * BaseSocketModel.
 */
package com.drarero.befree_social.entities.pojo;

import com.drarero.befree_social.network.sockets.BaseSocketModel;

public class ChatHistory extends BaseSocketModel {
    private ChatHistoryResult result;

    public ChatHistoryResult getResult() {
        return result;
    }

    public void setResult(ChatHistoryResult result) {
        this.result = result;
    }
}
