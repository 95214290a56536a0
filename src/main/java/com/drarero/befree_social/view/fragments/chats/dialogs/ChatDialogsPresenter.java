/*
 * Presents the chat list restricted to direct dialogs. loadDialogs asks the socket for all
 * subscriptions, and handleLoadSubscriptionsResult keeps the dialog-type ones and sends one
 * history request per dialog to attach its last message. getUsers then fetches the partner users
 * over HTTP and hands the sorted list to the view. The history callbacks and the HTTP callback
 * both mutate the same ChatSubscription objects. History replies are not awaited, so
 * setLastMessage may run before or after setDialogs, depending on when each reply arrives.
 */
package com.drarero.befree_social.view.fragments.chats.dialogs;

import android.util.Log;

import com.google.gson.Gson;
import com.drarero.befree_social.entities.pojo.ChatHistory;
import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.drarero.befree_social.entities.pojo.ChatSubscription;
import com.drarero.befree_social.entities.pojo.LoadSubscriptionsResult;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketCallback;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ChatDialogsPresenter extends BasePresenter<ChatDialogsView> {
    private static final String TAG = "WS";
    /**
     * Subscription type value that marks a direct dialog; handleLoadSubscriptionsResult drops
     * every subscription with any other type.
     */
    private static final String DIALOG_SUBSCRIPTION_TYPE = "d";
    private final SocketService socketService;
    private final Gson gson;
    private BsnApi bsnApi;
    private PreferencesManager preferencesManager;

    @Inject
    public ChatDialogsPresenter(final SocketService socketService,
                                final Gson gson, BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
        this.socketService = socketService;
        this.gson = gson;
    }

    /**
     * Sends a subscriptions/get method call tagged with a fresh random UUID as its id. The reply
     * is not returned here; it is parsed when it arrives, inside the callback.
     */
    public void loadDialogs() {
        String id = UUID.randomUUID().toString();
        String subscribeMessageText = "{\"msg\": " +
                "\"method\", \"method\": \"subscriptions/get\", \"id\":\"" + id + "\", \"params\":[]}";

        socketService.sendTextMessage(subscribeMessageText, new SocketCallback() {
            @Override
            public void onMessageReceived(String messageText, String messageId, String msg) {
                LoadSubscriptionsResult subscriptionsResult =
                        gson.fromJson(messageText, LoadSubscriptionsResult.class);
                // Removes the listener registered under this reply's id once the reply has been
                // parsed.
                socketService.removeListener(messageId);
                Log.d(TAG, "Loaded " + subscriptionsResult.getChatSubscriptions().size() + " subscriptions");
                handleLoadSubscriptionsResult(subscriptionsResult);
            }
        });
    }

    public void onDialogClicked(String roomId, User user) {
        getView().openDialogChat(roomId, user);
    }

    /**
     * Filters to dialog subscriptions, sends a loadHistory request for each one, then starts the
     * user lookup. With no dialogs, the view receives the empty list at once and no further
     * requests are sent.
     */
    private void handleLoadSubscriptionsResult(LoadSubscriptionsResult subscriptionsResult) {
        List<ChatSubscription> subscriptions = new ArrayList<>();

        for (ChatSubscription subscription : subscriptionsResult.getChatSubscriptions()) {
            if (DIALOG_SUBSCRIPTION_TYPE.equals(subscription.getType())) {
                subscriptions.add(subscription);
            }
        }

        if (subscriptions.isEmpty()) {
            getView().setDialogs(subscriptions);
            return;
        }

        for(final ChatSubscription group : subscriptions) {
            // Each history request gets its own UUID. The loop variable group is captured, so the
            // reply writes into the same object that is later passed to the view.
            final String id = UUID.randomUUID().toString();
            String subscribeMessageText = "{\"msg\": \"method\", \"method\": "
                    + "\"loadHistory\", \"id\": \""+id+"\", \"params\": [\""+group.getRoomId()+"\",null,1,null]}";

            socketService.sendTextMessage(subscribeMessageText, new SocketCallback() {
                @Override
                public void onMessageReceived(String messageText, String messageId, String msg) {
                    ChatHistory chatHistory = gson.fromJson(messageText, ChatHistory.class);

                    socketService.removeListener(messageId);
                    List<ChatMessage> messages = chatHistory.getResult().getMessages();
                    // A null or empty history leaves the subscription's last message unset;
                    // otherwise the first element of the returned list becomes the last message.
                    if (messages == null || messages.isEmpty()) {
                        return;
                    }
                    group.setLastMessage(messages.get(0));
                }
            });
        }
        // Runs right after all history requests are sent, without waiting for any of their
        // replies.
        getUsers(subscriptions);
    }

    /**
     * Uses the subscription names as the user ids to request; for example, dialogs named 12 and 40
     * give the array ["12", "40"]. The response is delayed by one second and observed on the main
     * thread.
     */
    public void getUsers(List<ChatSubscription> subscriptions) {
        ArrayList<String> ids = new ArrayList<>();
        for (ChatSubscription subscription : subscriptions){
            ids.add(subscription.getName());
        }
        disposables.add(
                bsnApi.getUsersByIds(preferencesManager.getToken(), ids.toArray(new String[ids.size()]))
                        .delay(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    // Only a 200 response updates the list; any other code shows an error and
                    // leaves the view as it was, while a thrown error is only printed.
                    if (response.code() == 200){
                        for (User user : response.body().getData()) {
                            for (ChatSubscription subscription : subscriptions) {
                                // Each returned user is attached to every subscription whose name
                                // equals the user's id as text, so duplicate names all receive the
                                // same user.
                                if (user.getId().toString().equals(subscription.getName())) {
                                    subscription.setUser(user);
                                }
                            }
                        }
                        // Sorts ascending by the subscription date, then reverses, giving
                        // descending order: dates 1, 3, 2 become 1, 2, 3 and then 3, 2, 1.
                        Collections.sort(subscriptions, (o1, o2) -> o1.getDate().getDate().compareTo(o2.getDate().getDate()));
                        Collections.reverse(subscriptions);
                        getView().setDialogs(subscriptions);
                        // Disposes the finished request once the view has the list.
                        clearDisposables();
                    } else showErrorMessage();
                }, Throwable::printStackTrace));
    }
}
