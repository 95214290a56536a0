package com.drarero.befree_social.network.sockets;

/**
 * Fields every chat frame shares: the request id, the DDP message kind in msg ("method",
 * "result", "added", "changed"...), the collection name of subscription updates and the error of
 * a failed method call. Gson leaves a field null when its key is absent.
 */
public class BaseSocketModel {
    private String id;
    private String msg;
    private String collection;
    private SocketError error;

    public BaseSocketModel() {
    }

    public BaseSocketModel(String id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null for method replies; set for subscription updates, which SocketService routes by it.
     */
    public String getCollection() {
        return collection;
    }

    /**
     * Null when the call succeeded.
     */
    public SocketError getError() {
        return error;
    }

    /**
     * Error of a method reply; error holds its code, for example "error-duplicate-channel-name".
     */
    public static class SocketError {
        private String error;

        public SocketError() {
        }

        public String getError() {
            return error;
        }
    }
}
