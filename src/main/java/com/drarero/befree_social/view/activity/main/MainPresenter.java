package com.drarero.befree_social.view.activity.main;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.drarero.befree_social.BuildConfig;
import com.drarero.befree_social.entities.pojo.ChatSubscription;
import com.drarero.befree_social.entities.pojo.LoadSubscriptionsResult;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.responses.ActualVersionsResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketCallback;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.Constants;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Presenter for the main screen: the profile in the drawer header, the unread counters, the app
 * version check and logout. API results are delivered on the main thread.
 */
public class MainPresenter extends BasePresenter<MainView> {

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;
    private final SocketService socketService;
    private final Gson gson;
    /**
     * Socket replies arrive on the socket's thread; the view is called through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Inject
    public MainPresenter(BsnApi bsnApi,
                         PreferencesManager preferencesManager,
                         SocketService socketService,
                         Gson gson) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
        this.socketService = socketService;
        this.gson = gson;
    }

    /**
     * The signed-in user is saved to preferences, with its id and department id, before the drawer
     * header is filled. The other screens read them from there.
     */
    public void requestProfileData() {
        disposables.add(bsnApi.getCurrentUser(preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    User user = response.body().getData();
                    preferencesManager.saveUserData(user);
                    preferencesManager.saveUserId(user.getId());
                    preferencesManager.saveUserDepartmentId(user.getUserDepartment().getId());
                    getView().fillUserProfile(user);
                }, Throwable::printStackTrace));
    }

    public void requestNewNotifications() {
        disposables.add(bsnApi.getUserState(preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.body() != null) {
                        getView().fillNotifications(response.body().getData());
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Sums the unread counts of every chat subscription, dialogs and groups alike.
     */
    public void checkUnreadMessages() {
        String id = UUID.randomUUID().toString();
        String subscriptionsRequest = "{\"msg\": \"method\", \"method\": \"subscriptions/get\", \"id\":\"" + id + "\", \"params\":[]}";
        socketService.sendTextMessage(subscriptionsRequest, new SocketCallback() {
            @Override
            public void onMessageReceived(String messageText, String messageId, String msg) {
                socketService.removeListener(messageId);
                LoadSubscriptionsResult result = gson.fromJson(messageText, LoadSubscriptionsResult.class);
                if (result.getChatSubscriptions() == null) {
                    return;
                }
                int unread = 0;
                for (ChatSubscription subscription : result.getChatSubscriptions()) {
                    unread += subscription.getUnread();
                }
                int total = unread;
                handler.post(() -> {
                    if (getView() != null) {
                        getView().setUnread(total);
                    }
                });
            }
        });
    }

    /**
     * The server's minimum versions are compared with this build's version code: below the
     * critical one the app can't go on, below the warning one the user is asked to update.
     */
    public void checkVersion() {
        disposables.add(bsnApi.checkActualVersion(preferencesManager.getToken(),
                Constants.CHECK_VERSION_CRITICAL, Constants.CHECK_VERSION_WARNING)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.body() == null || response.body().getData() == null) {
                        return;
                    }
                    int critical = 0;
                    int warning = 0;
                    // A property the server has no value for sets no minimum.
                    for (ActualVersionsResponse.Property property : response.body().getData()) {
                        if (property.getValue() == null) {
                            continue;
                        }
                        if (Constants.CHECK_VERSION_CRITICAL.equals(property.getName())) {
                            critical = Integer.parseInt(property.getValue());
                        } else if (Constants.CHECK_VERSION_WARNING.equals(property.getName())) {
                            warning = Integer.parseInt(property.getValue());
                        }
                    }
                    if (BuildConfig.VERSION_CODE < critical) {
                        getView().showCriticalVersion();
                    } else if (BuildConfig.VERSION_CODE < warning) {
                        getView().showWarningVersion();
                    }
                }, Throwable::printStackTrace));
    }

    public boolean isChatAvailable() {
        return socketService.isChatAvailable();
    }

    /**
     * The device is unregistered from push messages first; the token and login data are dropped
     * and the chat socket is closed whether or not that succeeds.
     */
    public void logout() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task ->
                disposables.add((task.isSuccessful()
                        ? bsnApi.deleteFcmToken(task.getResult().getToken(), preferencesManager.getToken())
                        : Completable.complete())
                        .onErrorComplete()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            preferencesManager.clearToken();
                            preferencesManager.clearLoginData();
                            preferencesManager.setFcmTokenSent(false);
                            socketService.stopService();
                            getView().logout();
                        }, Throwable::printStackTrace)));
    }

    public void checkPhotoreportCreatingPermission() {
        // Only members of a department of type "SHOP" may create photoreports.
        if (preferencesManager.getUserData().getUserDepartment().getType().equals("SHOP")) {
            getView().proceedCreatingPhotoreport();
        } else {
            Toast.makeText(context, "Отчет можно создать только если вы состоите в магазине", Toast.LENGTH_LONG).show();
        }
    }
}
