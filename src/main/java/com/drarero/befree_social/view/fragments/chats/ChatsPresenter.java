package com.drarero.befree_social.view.fragments.chats;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.drarero.befree_social.network.sockets.SocketCallback;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.view.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * Listens over the shared socket for changes of the user's chat subscriptions (a new chat, a new
 * message, a read chat) and tells the chat section to reload its lists.
 */
public class ChatsPresenter extends BasePresenter<ChatsView> {
    /**
     * Used both as the id of the sub request and as the stream name. The socket service routes
     * stream frames by collection name, which is the stream name, so the callback registered under
     * the request id receives them.
     */
    private static final String USER_STREAM_ID = "stream-notify-user";
    private static final String CHANGED_EVENT = "changed";
    private final SocketService socketService;
    private final Gson gson;
    /**
     * The socket may call back on its own thread; the view is updated on the main one.
     */
    private final Handler handler;

    @Inject
    public ChatsPresenter(SocketService socketService, Gson gson) {
        this.socketService = socketService;
        this.gson = gson;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Needs the chat user id, which the socket has only after chat login; before that nothing is
     * subscribed.
     */
    public void subscribeToChatsChanges() {
        String userId = socketService.getUserId();
        if (userId == null) {
            return;
        }
        String json = "{" +
                "\"msg\": \"sub\", " +
                "\"id\": \"" + USER_STREAM_ID + "\", " +
                "\"name\": \"" + USER_STREAM_ID + "\", " +
                "\"params\":[\"" + userId + "/subscriptions-changed\", false]" +
                "}";

        socketService.sendTextMessage(json, new SocketCallback() {
            @Override
            public void onMessageReceived(String messageText, String messageId, String msg) {
                if (CHANGED_EVENT.equals(msg)) {
                    handler.post(() -> {
                        if (getView() != null) {
                            getView().refreshChats();
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses the same id as subscribeToChatsChanges, so it cancels exactly that stream.
     */
    public void unsubscribeFromChatsChanges() {
        socketService.removeListener(USER_STREAM_ID);
        socketService.sendTextMessage("{" +
                "\"msg\": \"unsub\", " +
                "\"id\": \"" + USER_STREAM_ID + "\"" +
                "}");
    }
}
