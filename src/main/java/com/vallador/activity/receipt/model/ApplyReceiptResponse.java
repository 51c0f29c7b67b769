package com.vallador.activity.receipt.model;

import com.vallador.model.ReceiptBeans;
import java.io.Serializable;

/**
 * Serializable response envelope: a numeric status, a message and a ReceiptBeans content object.
 * Nothing here ties status to content, so callers decide from the status whether content can be
 * used; content stays null until set.
 */
public class ApplyReceiptResponse implements Serializable {
    private static final long serialVersionUID = 331912949121614375L;

    private int status;
    private String message;
    private ReceiptBeans content;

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

    public ReceiptBeans getContent() {
        return content;
    }

    public void setContent(ReceiptBeans content) {
        this.content = content;
    }
}
