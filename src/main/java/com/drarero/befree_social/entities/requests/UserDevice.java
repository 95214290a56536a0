package com.drarero.befree_social.entities.requests;

/**
 * The device's push token, registered for the current user.
 */
public class UserDevice {
    private String token;

    public UserDevice(String token) {
        this.token = token;
    }
}
