/*
 * Error detail with an int code, a field name and a message, exposed only through getters.
 */
package com.drarero.befree_social.entities.responses;

public class ErrorResponse {
    int code;
    String field;
    String message;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getField() {
        return field;
    }
}
