/*
 * Firebase messaging service that, when the push token changes, clears the stored token-sent flag
 * in preferences that are injected through the application component in onCreate.
 */
package com.drarero.befree_social.view;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.util.PreferencesManager;

import javax.inject.Inject;

public class FirebaseService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseService";

    @Inject
    PreferencesManager prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must follow super.onCreate and run before onNewToken, which uses prefs.
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public void onNewToken(String token) {
        // Only the event is logged. The token value itself is neither logged nor stored here.
        Log.d(TAG, "New FCM token received");
        // Mark the new token as not yet sent
        prefs.setFcmTokenSent(false);
    }

}
