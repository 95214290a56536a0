// Stand-in for Firebase's FirebaseAnalytics (com.google.firebase.analytics): Google's servers
// can't be reached; the app only takes the instance.
package com.google.firebase.analytics;

import android.content.Context;

/**
 * One instance per process.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
