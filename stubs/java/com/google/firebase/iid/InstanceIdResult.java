// Stand-in for Firebase's InstanceIdResult (com.google.firebase.iid): the result of
// FirebaseInstanceId.getInstanceId().
package com.google.firebase.iid;

/**
 * Carries the device's messaging token.
 */
public interface InstanceIdResult {

    String getToken();
}
