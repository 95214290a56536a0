/*
 * Sends room requests as JSON text over the shared SocketService. createRoom installs a listener
 * and then sends a createDirectMessage request tagged with a fixed id. The listener matches the
 * reply by that id, reads the room id and passes it to the view's openChat. addToRoom and
 * deleteFromRoom send requests with a random UUID as id and install no listener, so their replies
 * are not handled here.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.network.sockets.BaseSocketModel;
import com.drarero.befree_social.network.sockets.CreatePrivateGroupResponse;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.view.mvp.BasePresenter;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.Response;
import okhttp3.WebSocket;

public class ChooseMessageResponderPresenter extends BasePresenter<ChooseMessageResponderView> {

    private static final String TAG = "WS";
    /**
     * The fixed id lets the listener pick the createDirectMessage reply out of other socket
     * traffic.
     */
    private static final String CREATE_ROOM_ID = "CREATE_ROOM_ID";
    private final SocketService socketService;
    private final Gson gson;


    @Inject
    public ChooseMessageResponderPresenter(SocketService socketService, Gson gson) {
        this.socketService = socketService;
        this.gson = gson;
    }


    public void createRoom(UserCheckable user) {
        // The listener is set before the request is sent, so it is already in place when the reply
        // comes.
        socketService.setSocketListener(new SocketService.SocketServiceInterface() {
            @Override
            public void onMessageReceived(WebSocket webSocket, String text, String id, String type) {
                BaseSocketModel baseSocketModel = gson.fromJson(text, BaseSocketModel.class);
                // Any message carrying an error shows a toast, posted to the main looper so it
                // runs on the UI thread whatever thread delivers the message.
                if (baseSocketModel.getError() != null) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Ошибка", Toast.LENGTH_SHORT).show());
                } else if (CREATE_ROOM_ID.equals(baseSocketModel.getId())) {
                    CreatePrivateGroupResponse response = gson.fromJson(text, CreatePrivateGroupResponse.class);
                    if (user.getAvatar() != null) {
                        getView().openChat(response.getResult().getRid(), user);
                    } else {
                        getView().openChat(response.getResult().getRid(), user);
                    }
                }
            }

            @Override
            public void onConnected(WebSocket webSocket, Response response) {
                System.out.println("CONNECTED");
            }
        });
        // The selected user's id is the only parameter of the request.
        String text = "{\"id\":\"" + CREATE_ROOM_ID + "\",\"method\":\"createDirectMessage\",\"msg\":\"method\",\"params\":[\"" + user.getId() + "\"]}";
        socketService.sendTextMessage(text);
    }

    public void addToRoom(Long userId, String roomId) {
        // A fresh UUID per request keeps each id distinct from the fixed CREATE_ROOM_ID.
        String text = "{\"id\":\"" + UUID.randomUUID() + "\",\"method\":\"addUserToRoom\",\"msg\":\"method\",\"params\":[{\"rid\":\"" + roomId + "\",\"username\":\"" + userId + "\"}]}";
        socketService.sendTextMessage(text);
    }

    public void deleteFromRoom(Long userId, String roomId) {
        String text = "{\"id\":\"" + UUID.randomUUID() + "\",\"method\":\"removeUserFromRoom\",\"msg\":\"method\",\"params\":[{\"rid\":\"" + roomId + "\",\"username\":\"" + userId + "\"}]}";
        socketService.sendTextMessage(text);
    }

}
