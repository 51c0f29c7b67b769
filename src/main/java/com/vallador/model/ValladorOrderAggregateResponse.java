/*
 * Bundles an int status and a message string with a ValladorOrderAggregateBean content object, so
 * the order fields sit one level down under getContent.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorOrderAggregateResponse implements Serializable {
    /**
     * A primitive int, so a response whose status was never set reads as 0 rather than null.
     */
    private int status;
    private String message;
    private ValladorOrderAggregateBean content;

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

    public ValladorOrderAggregateBean getContent() {
        return content;
    }

    public void setContent(ValladorOrderAggregateBean content) {
        this.content = content;
    }
}
