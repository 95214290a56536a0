/*
 * Default server addresses, plus the names of the app's two minimum-version settings.
 */
package com.drarero.befree_social.util;

import java.util.Random;

public class Constants {

    public final static String API_BASE_URL = "https://app-backend.example/api/v1/";

    public final static String IMAGE_BASE_URL = "https://app-backend.example/";

    /**
     * Both path numbers are drawn once, when the class loads: 1000 to 9999, then 10000000 to
     * 99999999. Every read in one process therefore sees the same URL.
     */
    public final static String FULL_SOCKETS_URL = "wss://app-backend.example/sockjs/" + (new Random().nextInt(9000) + 1000) + "/" + (new Random().nextInt(90000000) + 10000000) + "/websocket";

    public final static String CHECK_VERSION_CRITICAL = "ANDROID_APP_VERSION_MIN_CRITICAL";

    public final static String CHECK_VERSION_WARNING = "ANDROID_APP_VERSION_MIN_WARNING";
}
