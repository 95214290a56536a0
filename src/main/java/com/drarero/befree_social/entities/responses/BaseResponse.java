/*
 * Generic envelope of a server reply, holding a payload of type T plus status, type and error
 * details. Subclasses fix T to a concrete payload.
 */
package com.drarero.befree_social.entities.responses;

public class BaseResponse<T> {
    private T data;
    private String status;
    private String type;
    private ErrorResponse error;
    private Object errors;

    public T getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public ErrorResponse getError() {
        return error;
    }

    public Object getErrors() {
        return errors;
    }
}
