/*
 * Carries an int status and a text message as one serializable result; before the setters run,
 * status reads 0 and message null.
 */
package com.vallador.model;

import java.io.Serializable;

public class DouyinConfirmBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
