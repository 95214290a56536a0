/*
 * Asks the socket service for the user's subscriptions, keeps only group ones, sorts them newest
 * first and posts them to the view on the main thread. refreshGroupsAndOpen sends the same request
 * but first checks whether the tapped room is still among the subscriptions. It then opens that
 * chat or reports an error, and delivers the list as well. View calls made from socket replies go
 * through the main-looper handler and are skipped if the view is gone by then.
 */
package com.drarero.befree_social.view.fragments.chats.groups;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.drarero.befree_social.entities.pojo.ChatSubscription;
import com.drarero.befree_social.entities.pojo.LoadSubscriptionsResult;
import com.drarero.befree_social.network.sockets.SocketCallback;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.view.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Загружает список бесед, где пользователь является участником
 * */
public class ChatsGroupsPresenter extends BasePresenter<ChatGroupsView> {
    private final SocketService socketService;
    private final Gson gson;
    private static final String TAG = "GRPS";
    /**
     * Main-looper handler through which socket-reply results reach the view.
     */
    private Handler handler;
    /**
     * Type value that marks a subscription as a group chat in handleLoadSubscriptionsResult.
     */
    private static final String GROUP_SUBSCRIPTION_TYPE = "p";

    @Inject
    public ChatsGroupsPresenter(SocketService socketService, Gson gson) {
        this.socketService = socketService;
        this.gson = gson;
        handler = new Handler(Looper.getMainLooper());
    }

    public void loadGroups() {
        // Each request carries a new random UUID as its id.
        String loadGroupsRequest = "{\"msg\": \"method\", \"method\": \"subscriptions/get\", \"id\":\"" + UUID.randomUUID() + "\", \"params\":[]}";
        socketService.sendTextMessage(loadGroupsRequest, new SocketCallback() {
            @Override
            public void onMessageReceived(String messageText, String messageId, String msg) {
                LoadSubscriptionsResult subscriptionsResult = gson.fromJson(messageText, LoadSubscriptionsResult.class);
                // Unregisters the listener for this reply id once the reply is parsed.
                socketService.removeListener(messageId);
                Log.d(TAG, "Loaded " + subscriptionsResult.getChatSubscriptions().size() + " subscriptions");

                handleLoadSubscriptionsResult(subscriptionsResult);
            }
        });
    }

    /**
     * Passes the tap to the view, which runs the network check before anything is reloaded.
     */
    public void onGroupClicked(String id) {
        getView().onGroupClicked(id);
    }

    public void openGroup(String id, String name) {
        getView().openGroupChat(id, name);
    }

    public void refreshGroupsAndOpen(String id) {
        String loadGroupsRequest = "{\"msg\": \"method\", \"method\": \"subscriptions/get\", \"id\":\"" + UUID.randomUUID() + "\", \"params\":[]}";
        socketService.sendTextMessage(loadGroupsRequest, new SocketCallback() {
            @Override
            public void onMessageReceived(String messageText, String messageId, String msg) {
                LoadSubscriptionsResult subscriptionsResult = gson.fromJson(messageText, LoadSubscriptionsResult.class);
                socketService.removeListener(messageId);
                boolean userIsMember = false;
                // The user counts as a member if any subscription's room id equals the tapped id.
                // The chat title comes from that subscription's name.
                for (ChatSubscription subscription : subscriptionsResult.getChatSubscriptions()){
                    if(id.equals(subscription.getRoomId())){
                        userIsMember = true;
                        handler.post(()->{
                            if(getView() != null){
                                getView().openGroupChat(id, subscription.getName());
                            }
                        });
                    }
                }

                if(!userIsMember) {
                    handler.post(()->{
                        if(getView() != null){
                            getView().showDeletedFromGroupError();
                        }
                    });
                }

                // The list is refreshed after the open or error decision, so setDialogs is posted
                // after those calls.
                handleLoadSubscriptionsResult(subscriptionsResult);
            }
        });
    }

    private void handleLoadSubscriptionsResult(LoadSubscriptionsResult subscriptionsResult) {
        List<ChatSubscription> chats = new ArrayList<>();

        for (ChatSubscription subscription: subscriptionsResult.getChatSubscriptions()) {

            // Нам нужны только групповые беседы
            if (GROUP_SUBSCRIPTION_TYPE.equals(subscription.getType())) {
                chats.add(subscription);
            }
        }

        // Sorts by date ascending, then reverses, giving newest first. For example, dates 1, 3, 2
        // end up as 3, 2, 1.
        Collections.sort(chats, (o1, o2) -> o1.getDate().getDate().compareTo(o2.getDate().getDate()));
        Collections.reverse(chats);

        // The posted list is local to this call, so one reply's result never changes another's.
        handler.post(() -> {
            if(getView() != null){
                getView().setDialogs(chats);
            }
        });

    }
}
