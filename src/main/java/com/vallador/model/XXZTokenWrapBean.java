/*
 * Serializable envelope of an int status, a message and an XXZTokenBean as content, so the token
 * itself is read through getContent().getToken().
 */
package com.vallador.model;

import java.io.Serializable;

public class XXZTokenWrapBean implements Serializable {
    private int status;
    private String message;
    /**
     * Null until set, so getContent().getToken() throws a NullPointerException when no content
     * arrived.
     */
    private XXZTokenBean content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public XXZTokenBean getContent() {
        return content;
    }

    public void setContent(XXZTokenBean content) {
        this.content = content;
    }
}
