/*
 * Holds a reply of a numeric status, a message and a content string, all plain fields filled
 * through setters.
 */
package com.vallador.activity.inventory.stockcheck.bean;

import java.io.Serializable;

public class AddCheckResponse implements Serializable {
    /**
     * Fixed so that copies serialized earlier stay readable after fields are added.
     */
    private static final long serialVersionUID = 2277392774775788029L;

    /**
     * Kept as an int; nothing here maps particular values to success or failure.
     */
    private int status;
    private String message;
    /** id of the new check */
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
