package com.drarero.befree_social.entities.pojo;

/**
 * Chat credentials from the REST API: the token for the socket login and the chat user id.
 */
public class ChatAuth {
    private String authToken;
    private String userId;

    public String getAuthToken() {
        return authToken;
    }

    public String getUserId() {
        return userId;
    }
}
