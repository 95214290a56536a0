/*
 * Keeps one OkHttp WebSocket to the chat server and routes its traffic. createService must run
 * first because it builds the maps, the queue and the disposables. On open, the socket sends a
 * connect frame and fetches a chat auth token over REST, then sends a login frame tagged
 * AUTH_REQUEST_ID. Only an accepted reply to that login sets isConnected, so until then
 * sendTextMessage queues texts, which are flushed after FCM registration begins. Every other
 * message goes to the socket listener and to the SocketCallback registered under its collection or
 * id, and any failure schedules restartService a second later.
 */
package com.drarero.befree_social.network.sockets;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarero.befree_social.entities.responses.FcmResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class SocketService {

    private static final String PING_MESSAGE = "{\"msg\":\"ping\"}";
    private static final String PONG_MESSAGE = "{\"msg\":\"pong\"}";
    /**
     * Generated once per process and shared by every instance, so the login reply is recognized by
     * this same id after each reconnect.
     */
    private static final String AUTH_REQUEST_ID = UUID.randomUUID().toString();

    private OkHttpClient okHttpClient;
    private WebSocket okSocket;
    private WebSocketListener okSocketListener;
    private PreferencesManager prefsManager;

    /**
     * True only from an accepted login reply until the next stop or restart; it is written and
     * read under the queue's lock.
     */
    private boolean isConnected;
    private boolean isChatAvailable;
    /**
     * Keeps unsent texts in the order they were added, and also serves as the lock for
     * isConnected.
     */
    private List<String> messagesWhileDisconnected;

    private BsnApi bsnApi;
    Gson gson;

    private String userId;

    private SocketServiceInterface socketServiceInterface;
    private ConnectionListener connectionListener;
    private CompositeDisposable disposables;

    /**
     * Reply handlers keyed by message id or collection name; delivering a reply never removes its
     * entry, only removeListener or stopService does.
     */
    private Map<String, SocketCallback> callbacks;

    /**
     * Acts as the initializer that every other method depends on, and returns this so the call can
     * be chained.
     */
    public SocketService createService(BsnApi bsnApi, OkHttpClient okHttpClient, Gson gson,
                                       PreferencesManager prefsManager) {
        this.prefsManager = prefsManager;
        this.bsnApi = bsnApi;
        this.okHttpClient = okHttpClient;
        this.gson = gson;
        disposables = new CompositeDisposable();
        callbacks = new HashMap<>();
        messagesWhileDisconnected = new ArrayList<>();
        return this;
    }

    /**
     * Each call builds a new listener and a new socket from the URL stored in preferences, and
     * replaces okSocket with that socket.
     */
    public void startService() {
        logSocket("WSOK creating");
        Request request = new Request.Builder()
                .url(prefsManager.getSocketsUrl()).build();
        logSocket("WSOK setting listeners: ");
        setWebsocketsListeners();
        okSocket = okHttpClient.newWebSocket(request, okSocketListener);
        logSocket("WSOK created: " + okSocket.toString());
    }

    /**
     * Drops the user, the listener, the callbacks and pending Rx work, then closes with status
     * 1000 (normal closure). Queued texts are kept and go out after a later start and login.
     */
    public void stopService() {
        userId = null;
        socketServiceInterface = null;
        callbacks.clear();
        disposables.clear();
        okSocket.close(1000, null);
        isConnected = false;
    }

    /**
     * Unlike stopService, this keeps the registered callbacks, so replies to earlier requests can
     * still be delivered after reconnecting; with isConnected false, new sends are queued.
     */
    public void restartService() {
        userId = null;
        socketServiceInterface = null;
        disposables.clear();
        isConnected = false;
        startService();
    }

    public void removeListener(String messageId) {
        callbacks.remove(messageId);
    }

    private void setWebsocketsListeners() {
        okSocketListener = new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                logSocket("WSOK OPEN " + response);
                if (socketServiceInterface != null) {
                    socketServiceInterface.onConnected(webSocket, response);
                }
                // The connect frame goes out first, then the REST auth call runs, and the login
                // frame is sent only when that call returns a token.
                String s = Utils.chatSocketAdaptedText(gson.toJson(new ConnectRequest()));
                okSocket.send(s);
                requestChatAuth();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                logSocket("WSOK MESSAGE TEXT " + text);
                // Frames shaped like x["…"] lose their first three and last two characters, then
                // escapes are undone; for example a["{\"msg\":\"ping\"}"] becomes {"msg":"ping"}.
                if (text.length() > 5 && Character.toString(text.charAt(1)).equals("[") &&
                        text.endsWith("]")) {
                    try {
                        text = text.substring(3, text.length() - 2);
                        // The triple-escaped quote must become a typographic quote before plain
                        // escaped quotes are undone, otherwise its last two characters would be
                        // turned into a bare quote first.
                        text = text.replace("\\\\\\\"", "“");
                        text = text.replace("\\\"", "\"");
                        text = text.replace("\\\\n", "\n");
                        logSocket("WSOK TRIMMED TEXT " + text);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Matches the exact text only. The pong goes through sendTextMessage, so before
                // login it is queued rather than sent.
                if(text.equals("{\"msg\":\"ping\"}")){
                    sendTextMessage(PONG_MESSAGE);
                } else {
                    BaseSocketModel model = null;
                    try {
                        // Texts of five characters or fewer, and texts that fail to parse, leave
                        // model null and are ignored.
                        if (text.length() > 5) {
                            model = gson.fromJson(text, BaseSocketModel.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (model != null) {
                        // This is the reply to the login frame. An error field leaves isConnected
                        // false, so sends keep queuing.
                        if (AUTH_REQUEST_ID.equals(model.getId())) {
                            if (gson.fromJson(text, JsonObject.class).has("error")) {
                                logSocket("WSOK Login rejected: " + text);
                                return;
                            }
                            // Authenticated after (re)connecting
                            logSocket("WSOK Reconnected, processing " +
                                    messagesWhileDisconnected.size() + " messages");
                            synchronized (messagesWhileDisconnected) {
                                isConnected = true;
                            }

                            if (connectionListener != null)
                                connectionListener.onConnected();

                            // Sending the FCM token uses userId, which requestChatAuth stored
                            // before it sent the login frame.
                            sendFcmToken();
                            processMessagesWhileDisconnected();

                        } else {
                            String id;
                            // A non-null collection takes precedence over id as the routing key;
                            // for example, id "42" with no collection reaches the callback
                            // registered for "42".
                            if (model.getCollection() == null) {
                                id = model.getId();
                            } else {
                                id = model.getCollection();
                            }
                            if (socketServiceInterface != null) {
                                // The socket listener sees every routed message, whether or not a
                                // per-id callback exists for it.
                                socketServiceInterface.onMessageReceived(webSocket, text, id, model.getMsg());
                            }

                            SocketCallback callback = callbacks.get(id);
                            logSocket("WSOK Callback for id = " + id + " = " + callback);
                            if (callback != null) {
                                callback.onMessageReceived(text, id, model.getMsg());
                            }
                        }
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                logSocket("WSOK MESSAGE BYTES " + bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                logSocket("WSOK CLOSING " + code + " " + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // Fires after a close handshake, such as the one stopService starts; only the
                // listener is told, and no restart is scheduled.
                logSocket("WSOK CLOSED " + code + " " + reason);
                if (connectionListener != null)
                    connectionListener.onDisconnected();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                logSocket("WSOK FAIL " + response + " " + t.getMessage());
                t.printStackTrace();
                if (connectionListener != null)
                    connectionListener.onDisconnected();
                // The delayed restart is held in disposables, so a stopService call within that
                // second cancels it.
                disposables.add(Observable.just(1).delay(1, TimeUnit.SECONDS)
                        .subscribe(i -> {
                            logSocket("WSOK Restarting socket service");
                            restartService();
                        }));
            }
        };
    }

    /**
     * Registers for push in two steps: raix:push-update sends the FCM token (under apn) with
     * userId, and the result id from its reply is then sent in raix:push-setuser. Each step gets a
     * fresh random UUID id, which sendTextMessage parses back out to register the reply callback.
     */
    private void sendFcmToken() {
        Log.d("FCM", "Sending FCM token to RC");
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.d("FCM", "FCM instance id unavailable");
                        return;
                    }
                    String firebaseToken = task.getResult().getToken();
                    String messageText = "{\"msg\": \"method\", \"method\": \"raix:push-update\", " +
                            "\"id\":\"" + UUID.randomUUID() + "\", " +
                            "\"params\":[{\"id\": \"\", \"token\": " +
                            "{ \"apn\":\"" + firebaseToken + "\"},\"appName\": \"\", " +
                            "\"userId\":\"" + userId + "\"}]}";
                    Log.d("FCM", "Send FCM token to RC message");
                    sendTextMessage(messageText, new SocketCallback() {
                        @Override
                        public void onMessageReceived(String messageText, String messageId, String msg) {
                            Log.d("FCM", "Send FCM token to RC result: " + messageText);
                            FcmResponse fcmResponse = gson.fromJson(messageText, FcmResponse.class);
                            // The id taken from this reply's result is the only parameter the
                            // second method receives.
                            String id = fcmResponse.getResult().getId();
                            String anotherMessageText = "{\"msg\": \"method\", \"method\": \"raix:push-setuser\", " +
                                    "\"id\":\"" + UUID.randomUUID() + "\", " +
                                    "\"params\":[{\"id\" :\"" + id + "\"}]}";
                            Log.d("FCM", "Send another message text: " + anotherMessageText);
                            sendTextMessage(anotherMessageText, new SocketCallback() {
                                @Override
                                public void onMessageReceived(String messageText, String messageId, String msg) {
                                    Log.d("FCM", "Send another FCM message to RC result: " + messageText);
                                }
                            });
                        }
                    });
                });
    }

    /**
     * Fetches a chat URL over REST on the io scheduler and only hands it to logSocket; the socket
     * keeps using the URL from preferences.
     */
    private void requestChatUrl() {
        disposables.add(bsnApi.getChatUrl(prefsManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    logSocket(response.toString());
                    logSocket("WSOK got url: " + response.body().getData());
                    logSocket("WSOK starting Socket Work: " + okSocket.toString());
                }, Throwable::printStackTrace));
    }

    /**
     * Runs on each socket open. A response without data marks chat unavailable and stops the
     * service; otherwise it stores userId and sends the login frame on the current okSocket.
     */
    private void requestChatAuth() {
        disposables.add(bsnApi.getChatAuth(prefsManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatAuthResponseMainResponse -> {
                    System.out.println("REGLOGAUTH");
                    try {
                        System.out.println(chatAuthResponseMainResponse.body().getData());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    logSocket(String.valueOf(chatAuthResponseMainResponse.body()));
                    if (chatAuthResponseMainResponse.body().getData() == null) {
                        isChatAvailable = false;
                        stopService();
                    } else {
                        isChatAvailable = true;
                        String authToken = chatAuthResponseMainResponse.body().getData().getAuthToken();
                        userId = chatAuthResponseMainResponse.body().getData().getUserId();

                        logSocket("WSOK got Auth: " + authToken + " " + userId);
                        String s = Utils.chatSocketAdaptedText(gson.toJson(new AuthChatRequest(authToken, AUTH_REQUEST_ID)));
                        okSocket.send(s);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A failed call or an error status (no body) is asked again a second later,
                    // as a failed socket is restarted; stopService or restartService cancels it.
                    disposables.add(Observable.just(1).delay(1, TimeUnit.SECONDS)
                            .subscribe(i -> requestChatAuth()));
                })
        );
    }

    public void sendTextMessage(String text) {
        sendTextMessage(text, null);
    }

    /**
     * The id is read by parsing the text as BaseSocketModel; if parsing fails or there is no id,
     * the callback is not registered. Registration happens before sending, so a quick reply finds
     * its handler.
     */
    public void sendTextMessage(String text, SocketCallback socketCallback) {
        String id = null;
        try {
            id = gson.fromJson(text, BaseSocketModel.class).getId();
        } catch (Exception e) {
        }
        if (socketCallback != null && id != null) {
            callbacks.put(id, socketCallback);
        }
        // The check and the send-or-queue step share the lock that the login handler holds while
        // it sets isConnected. Queued texts are stored raw and adapted only when sent.
        synchronized (messagesWhileDisconnected) {
            if (isConnected) {
                logSocket("WSOK Sending callback message with id = " + id + " message = " + text);
                okSocket.send(Utils.chatSocketAdaptedText(text));
            } else {
                logSocket("WSOK Socket disconnected, saving message with id = " + id);
                messagesWhileDisconnected.add(text);
            }
        }
    }

    /**
     * Sends queued texts in the order they were added, then empties the queue while still holding
     * the lock, so no text is added between sending and clearing.
     */
    public void processMessagesWhileDisconnected() {
        logSocket("WSOK Got " + messagesWhileDisconnected.size() + " messages while disconnected");
        synchronized (messagesWhileDisconnected) {
            for (String s : messagesWhileDisconnected)
                okSocket.send(Utils.chatSocketAdaptedText(s));
            messagesWhileDisconnected.clear();
        }
    }

    public WebSocket getWebSocket() {
        return okSocket;
    }

    //--------------------------------------------SETTERS/LISTENERS----------------------------------------------------------------------

    public void setSocketListener(SocketServiceInterface socketServiceInterface) {
        this.socketServiceInterface = socketServiceInterface;
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /**
     * Receives the socket open and every message except the login reply. stopService and
     * restartService clear it, so it must be set again after either one.
     */
    public interface SocketServiceInterface {
        void onConnected(WebSocket webSocket, Response response);

        void onMessageReceived(WebSocket webSocket, String message, String id, String msg);

    }

    /**
     * onConnected fires when a login is accepted, not when the socket opens; onDisconnected fires
     * on close or on failure.
     */
    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    /**
     * Null until requestChatAuth receives data, and null again after a stop or restart.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * False until an auth response carries data, and it keeps its last value across restarts.
     */
    public boolean isChatAvailable() {
        return isChatAvailable;
    }

    // Socket logging is disabled
    private void logSocket(String text) {
    }
}
