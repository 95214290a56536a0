/*
 * Builds the login request sent on the chat socket. The two-argument constructor makes a message
 * of kind method named login, whose single parameter carries the auth token as resume.
 */
package com.drarero.befree_social.network.sockets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuthChatRequest extends BaseSocketModel {

    private String method;
    private List<Param> params;

    public AuthChatRequest() {
    }

    public AuthChatRequest(String authToken, String id) {
        super(id, "method");
        this.method = "login";
        params = new ArrayList<>(Collections.singletonList(new Param(authToken)));
    }

    public AuthChatRequest(String msg, String method, String id, List<Param> params) {
        super(id, msg);
        this.method = method;
        this.params = params;
    }

    /**
     * Gson serializes this object, so the field name resume becomes the JSON key under which the
     * token is sent.
     */
    public class Param {

        private String resume;

        public Param() {
        }

        public Param(String resume) {
            this.resume = resume;
        }
    }
}
