/*
 * Envelope with message, status, success flag and a nested payload holding an order string;
 * isBizOk reads only status and success, never content.
 */
package com.vallador.model;

import java.io.Serializable;

/**
 * Envelope of the credit-pay B2B sign-and-pay and pay calls; content carries the Alipay order string.
 */
public class CreditPayB2bActionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String message;
    private CreditPayB2bActionPayload content;
    private boolean success;
    private int status;

    public String getMessage() {
        return message;
    }

    public CreditPayB2bActionPayload getContent() {
        return content;
    }

    /**
     * The call went through on the business side: status 200 and success, as checked for the
     * pre-consult envelope.
     */
    public boolean isBizOk() {
        // Status 200 with success false gives false, and so does success true with status 0, the
        // default when status is never set.
        return status == 200 && success;
    }

    /**
     * Static nested payload; content stays null when not set, so getContent().getOrderStr() needs
     * a null check first.
     */
    public static class CreditPayB2bActionPayload implements Serializable {
        private static final long serialVersionUID = 1L;

        private String orderStr;

        public String getOrderStr() {
            return orderStr;
        }

        public void setOrderStr(String orderStr) {
            this.orderStr = orderStr;
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setContent(CreditPayB2bActionPayload content) {
        this.content = content;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
