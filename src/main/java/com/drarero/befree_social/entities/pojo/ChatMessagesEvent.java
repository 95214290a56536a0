package com.drarero.befree_social.entities.pojo;

import com.drarero.befree_social.network.sockets.BaseSocketModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * "changed" frame of the stream-room-messages subscription; the new message is the first of
 * fields.args.
 */
public class ChatMessagesEvent extends BaseSocketModel {
    private Fields fields;

    public Fields getFields() {
        return fields;
    }

    public static class Fields {
        /**
         * The JSON key stays "args"; only the Java field has the descriptive name.
         */
        @SerializedName("args")
        private List<ChatMessage> messages;

        public List<ChatMessage> getMessages() {
            return messages;
        }
    }
}
