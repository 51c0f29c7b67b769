/*
 * Serializable envelope of only an int status and a message string, with no content payload, so it
 * carries a result code and its text alone.
 */
package com.vallador.model;

import java.io.Serializable;

public class WrapTransDiscountBean implements Serializable {
    private int status;
    private String message;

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
}
