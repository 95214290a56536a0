/*
 * Keeps session and connection settings in the private "Main" SharedPreferences file: the auth
 * token, the logged-in user's id, department and profile, the login response, a flag recording
 * whether the FCM token was sent, and overridable server URLs. Objects are stored as Gson JSON
 * strings and read back the same way, and a parse failure turns into null. Writes use apply(), so
 * a value can be read at once while the disk write finishes later.
 */
package com.drarero.befree_social.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.entities.pojo.LoginData;
import com.drarero.befree_social.entities.pojo.User;

public class PreferencesManager {

    private static final String SOCKETS_URL = "SOCKETS_URL";
    private static final String BASE_URL = "BASE_URL";
    private static final String TOKEN = "TOKEN";
    private static final String LOGIN_DATA = "LOGIN_DATA";
    private static final String USER_ID = "USER_ID";
    private static final String USER_DEPARTMENT_ID = "USER_DEPARTMENT_ID";
    private static final String USER_DATA = "USER_DATA";
    private static final String FCM_TOKEN_SENT = "FCM_TOKEN_SENT";
    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    public PreferencesManager(final Context context, final Gson gson) {
        // getMediaUrl opens this same file by name, so the two names must stay in step.
        this.sharedPreferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        this.gson = gson;
    }

    public void setFcmTokenSent(final boolean isSent) {
        sharedPreferences.edit().putBoolean(FCM_TOKEN_SENT, isSent).apply();
    }

    public boolean isFcmTokenSent() {
        return sharedPreferences.getBoolean(FCM_TOKEN_SENT, false);
    }

    public String getSocketsUrl() {
        // With no stored override, the per-process socket URL from Constants is returned.
        return sharedPreferences.getString(SOCKETS_URL, Constants.FULL_SOCKETS_URL);
    }

    public void setSocketsUrl(final String socketsUrl) {
        sharedPreferences.edit().putString(SOCKETS_URL, socketsUrl).apply();
    }

    public String getBaseUrl() {
        return sharedPreferences.getString(BASE_URL, Constants.API_BASE_URL);
    }

    /**
     * Root of pictures, files and the library page: the server that BASE_URL names, without its
     * api/v1/, or IMAGE_BASE_URL when none is stored. Static, as adapters and Utils have no
     * instance at hand; callers add the path after it.
     */
    public static String getMediaUrl() {
        String baseUrl = BsnApplication.instance.getSharedPreferences("Main", Context.MODE_PRIVATE).getString(BASE_URL, null);
        // replace strips every api/v1/ in the string; a stored base ending in api/v1/ keeps the
        // slash before it, giving a root that callers can append a path to.
        return baseUrl == null ? Constants.IMAGE_BASE_URL : baseUrl.replace("api/v1/", "");
    }

    public void saveToken(final String token) {
        sharedPreferences.edit().putString(TOKEN, token).apply();
    }

    public String getToken() {
        // Returns an empty string, never null, when no token is saved or after clearToken.
        return sharedPreferences.getString(TOKEN, "");
    }

    public void clearToken() {
        sharedPreferences.edit().remove(TOKEN).apply();
    }

    public void saveLoginData(LoginData data) {
        String json = new Gson().toJson(data);
        sharedPreferences.edit().putString(LOGIN_DATA, json).apply();
    }

    public LoginData getLoginData() {
        try {
            // Malformed stored JSON is logged below and turned into null, so callers must handle a
            // null result.
            return new Gson().fromJson(sharedPreferences.getString(LOGIN_DATA, ""), LoginData.class);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public void clearLoginData() {
        sharedPreferences.edit().remove(LOGIN_DATA).apply();
    }

    public void saveUserId(Long userId) {
        // putLong unboxes the argument, so a null id throws NullPointerException here.
        sharedPreferences.edit().putLong(USER_ID, userId).apply();
    }

    public long getUserId() {
        // Returns 0 when no id was saved.
        return sharedPreferences.getLong(USER_ID, 0);
    }

    public void saveUserDepartmentId(Long userDepartmentId) {
        sharedPreferences.edit().putLong(USER_DEPARTMENT_ID, userDepartmentId).apply();
    }

    public Long getUserDepartmentId() {
        // Boxed, but never null: 0 when nothing is stored.
        return sharedPreferences.getLong(USER_DEPARTMENT_ID, 0L);
    }

    public void saveUserData(User data) {
        sharedPreferences.edit().putString(USER_DATA, new Gson().toJson(data)).apply();
    }

    public User getUserData() {
        try {
            // Same recovery as getLoginData: unreadable JSON gives null after the stack trace is
            // printed.
            return new Gson().fromJson(sharedPreferences.getString(USER_DATA, ""), User.class);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
