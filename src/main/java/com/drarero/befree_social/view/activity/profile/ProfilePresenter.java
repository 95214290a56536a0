/*
 * Presenter for the profile screen that loads a user over the REST API and opens a direct chat
 * over the shared socket. getProfile shows the send-message button for any id other than the
 * signed-in user's. It then fetches the profile on the io scheduler, delivers it on the main
 * thread and adds the subscription to disposables. createRoom first installs a socket listener and
 * then sends a createDirectMessage request tagged with CREATE_ROOM_ID; the listener matches the
 * reply by that id before asking the view to open the chat.
 */
package com.drarero.befree_social.view.activity.profile;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.BaseSocketModel;
import com.drarero.befree_social.network.sockets.CreatePrivateGroupResponse;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.Response;
import okhttp3.WebSocket;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    /**
     * Request id that comes back in the socket reply; the listener below ignores successful
     * replies that carry any other id.
     */
    private static final String CREATE_ROOM_ID = "CREATE_ROOM_ID";

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;
    private final SocketService socketService;
    private final Gson gson;

    @Inject
    public ProfilePresenter(BsnApi bsnApi, PreferencesManager preferencesManager,
                            SocketService socketService, Gson gson) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
        this.socketService = socketService;
        this.gson = gson;
    }

    public void getProfile(Long id) {
        // A mismatch with the stored user id means the profile belongs to another user, so the
        // send-message button is shown before the fetch starts.
        if (!id.equals(preferencesManager.getUserId())) {
            getView().showSendMessageButton();
        }
        disposables.add(bsnApi.getUserProfile(id, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    System.out.println("123");
                    getView().refreshProfileInfo(response.body().getData());
                }, Throwable::printStackTrace));
    }

    public void createRoom(User user) {
        // This replaces the listener the socket service held, so it must be set before the request
        // below is sent, or the reply could be missed.
        socketService.setSocketListener(new SocketService.SocketServiceInterface() {
            @Override
            public void onConnected(WebSocket webSocket, Response response) {
                System.out.println("CONNECTED");
            }

            @Override
            public void onMessageReceived(WebSocket websocket, String text, String id, String msg) {
                BaseSocketModel model = gson.fromJson(text, BaseSocketModel.class);
                // A reply with an error field shows a short toast whatever its id, and posting to
                // the main looper lets the toast come from the socket's callback thread.
                if (model.getError() != null) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(() ->
                            Toast.makeText(context, "Ошибка", Toast.LENGTH_SHORT).show());
                } else if (CREATE_ROOM_ID.equals(model.getId())) {
                    CreatePrivateGroupResponse roomResponse = gson.fromJson(text, CreatePrivateGroupResponse.class);
                    if (user.getAvatar() != null) {
                        getView().openChat(roomResponse.getResult().getRid(), user);
                    } else {
                        getView().openChat(roomResponse.getResult().getRid(), user);
                    }
                }
            }
        });

        // Builds the request by joining strings; for example, user id 42 gives params ["42"].
        String roomMessageJson = "{\"id\":\"" + CREATE_ROOM_ID + "\",\"method\":\"createDirectMessage\",\"msg\":\"method\"," +
                "\"params\":[\"" + user.getId() + "\"]}";

        socketService.sendTextMessage(roomMessageJson);

    }
}
