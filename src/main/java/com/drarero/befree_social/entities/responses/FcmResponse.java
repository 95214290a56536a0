package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.network.sockets.BaseSocketModel;
import com.google.gson.annotations.SerializedName;

/**
 * Socket reply to the push-update call; result carries the id of the stored push token.
 */
public class FcmResponse extends BaseSocketModel {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("_id")
        private String id;

        public String getId() {
            return id;
        }
    }
}
