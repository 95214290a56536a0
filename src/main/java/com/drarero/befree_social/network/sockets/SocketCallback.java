/*
 * Handles a socket reply that was routed by its id or collection name.
 */
package com.drarero.befree_social.network.sockets;

public interface SocketCallback {
    void onMessageReceived(String messageText, String messageId, String msg);
}
