// Stand-in for Firebase's FirebaseMessagingService (com.google.firebase.messaging): a plain
// Service; Google's servers can't be reached, so no token or message is pushed to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's messaging service.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called with a new messaging token.
     */
    public void onNewToken(String token) {
    }
}
