/*
 * Keeps a login and password in two private fields, set once by the constructor, with no getters.
 */
package com.drarero.befree_social.entities.requests;

/**
 * Body of the login call.
 */
public class LoginRequest {
    private String login;
    private String password;

    public LoginRequest(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
