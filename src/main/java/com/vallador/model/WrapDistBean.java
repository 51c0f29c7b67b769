/*
 * Serializable envelope of an int status, a message string and a ValladorMciroBean as content,
 * each with a plain getter and setter.
 */
package com.vallador.model;

import java.io.Serializable;

public class WrapDistBean implements Serializable {
    private int status;
    private String message;
    /**
     * Null until set, while status defaults to 0 whether or not content is present.
     */
    private ValladorMciroBean content;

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

    public ValladorMciroBean getContent() {
        return content;
    }

    public void setContent(ValladorMciroBean content) {
        this.content = content;
    }
}
