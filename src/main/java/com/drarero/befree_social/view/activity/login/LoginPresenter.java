/*
 * Runs the sign-in sequence for the login screen as a chain of asynchronous steps. Each network
 * call is subscribed on the io scheduler, observed on the main thread and tracked in the shared
 * disposables. tryLogin posts the credentials and takes the auth token from the x-auth-token
 * response header. checkIfUserIsBlocked then fetches the current user with that token and, on
 * success, stores the token and credentials, starts the socket service and moves on to
 * checkFcmToken. Each outcome of checkFcmToken ends in loginProceed, while failures earlier in the
 * chain show a message and hide the loading stub so the form becomes usable.
 */
package com.drarero.befree_social.view.activity.login;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.drarero.befree_social.entities.pojo.LoginData;
import com.drarero.befree_social.entities.requests.LoginRequest;
import com.drarero.befree_social.entities.requests.UserDevice;
import com.drarero.befree_social.entities.responses.BaseResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginView> {
    private static final String TAG = "LoginPresenter";

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;
    private final SocketService socketService;

    @Inject
    public LoginPresenter(BsnApi bsnApi,
                          PreferencesManager preferencesManager,
                          SocketService socketService) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
        this.socketService = socketService;
    }

    /**
     * A missing header, not an HTTP error status, is what counts as wrong credentials here;
     * exceptions in the handler and stream errors both show the generic error.
     */
    public void tryLogin(String login, String password) {
        disposables.add(bsnApi.login(new LoginRequest(login, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    try {
                        String token = response.headers().get("x-auth-token");
                        if (token != null)
                            checkIfUserIsBlocked(token, login, password);
                        else {
                            getView().showMessage("Данные неверны");
                            getView().hideLoadingStub();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().showMessage("Login error");
                        getView().hideLoadingStub();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().showMessage("Login error");
                    getView().hideLoadingStub();
                })
        );
    }

    /**
     * Credentials come from those saved after an earlier successful login; with none saved the
     * form is simply revealed.
     */
    public void tryAutoLogin() {
        LoginData loginData = preferencesManager.getLoginData();
        if (loginData != null) {
            tryLogin(loginData.getLogin(), loginData.getPassword());
        } else getView().hideLoadingStub();
    }

    private void checkIfUserIsBlocked(String token, String login, String password) {
        disposables.add(bsnApi.getCurrentUser(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a response with no body but an error body is treated as a rejection;
                    // any other response, including one with neither, counts as success.
                    if (response.body() == null && response.errorBody() != null) {
                        Gson gson = new Gson();
                        try {
                            // The error body is parsed as a BaseResponse and its error code
                            // compared with 204, which gets its own message; any other code, or
                            // any exception while reading or parsing, falls back to the generic
                            // message.
                            if (gson.fromJson(response.errorBody().string(), BaseResponse.class).getError()
                                    .getCode() == 204) {
                                getView().showMessage("Пользователь заблокирован");
                                getView().hideLoadingStub();
                            } else {
                                getView().showMessage("Login error");
                                getView().hideLoadingStub();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showMessage("Login error");
                            getView().hideLoadingStub();
                        }
                        // Clearing the composite disposes every subscription it holds, not only
                        // this one.
                        disposables.clear();
                    } else {
                        Log.i(TAG, "tryLogin: token received");
                        // Nothing is stored for a rejected account; on success these saved
                        // credentials are what tryAutoLogin reads on the next start.
                        preferencesManager.saveToken(token);
                        preferencesManager.saveLoginData(new LoginData(login, password));
                        socketService.startService();
                        checkFcmToken();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().showMessage("Login error");
                    getView().hideLoadingStub();
                })
        );
    }

    private void checkFcmToken() {
        Log.d(TAG, "FCM Checking FCM token");
        // The flag makes the device token upload happen once; after it is set, later logins
        // proceed immediately.
        if (preferencesManager.isFcmTokenSent()) {
            Log.d(TAG, "FCM token already sent");
            getView().loginProceed();
        } else {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                // Failure to obtain the instance ID does not block login, and the user still
                // proceeds.
                if (!task.isSuccessful()) {
                    Log.w(TAG, "FCM getInstanceId failed", task.getException());
                    getView().loginProceed();
                    return;
                }
                String token = task.getResult().getToken();
                Log.d(TAG, "Sending FCM token");
                disposables.add(bsnApi.saveFcmToken(new UserDevice(token), preferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(device -> {
                            // The flag is set only on a successful upload, so a failed send is
                            // retried on the next login; either way the view proceeds.
                            preferencesManager.setFcmTokenSent(true);
                            getView().loginProceed();
                        }, throwable -> {
                            throwable.printStackTrace();
                            getView().loginProceed();
                        }));
            });
        }
    }
}
