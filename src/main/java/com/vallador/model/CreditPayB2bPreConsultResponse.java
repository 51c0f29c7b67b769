/*
 * Holds a response envelope with a success flag, a numeric status, a message and a nested payload,
 * read from JSON by Gson as the SerializedName annotations show. Callers check the envelope first
 * and then read the payload's channel and signing fields. isChannelEnabled turns the nullable
 * channel flag into a plain boolean.
 */
package com.vallador.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditPayB2bPreConsultResponse implements Serializable {
    private boolean success;
    private int status;
    private String message;
    /**
     * Stays null until set, and Gson leaves it null when the JSON has no content object, so check
     * it before reading the nested fields.
     */
    private CreditPayB2bPreConsultPayload content;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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

    public CreditPayB2bPreConsultPayload getContent() {
        return content;
    }

    public void setContent(CreditPayB2bPreConsultPayload content) {
        this.content = content;
    }

    public static class CreditPayB2bPreConsultPayload implements Serializable {
        private String msg;
        /**
         * The annotation binds the JSON key channel_enable. A boxed Boolean keeps a missing key
         * apart from an explicit false, since the missing key stays null.
         */
        @SerializedName("channel_enable")
        private Boolean channel_enable;
        /**
         * Kept as a String, not a boolean, so the server's text is stored exactly as sent.
         */
        @SerializedName("user_has_sign")
        private String user_has_sign;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Boolean getChannel_enable() {
            return channel_enable;
        }

        public void setChannel_enable(Boolean channel_enable) {
            this.channel_enable = channel_enable;
        }

        public String getUser_has_sign() {
            return user_has_sign;
        }

        public void setUser_has_sign(String user_has_sign) {
            this.user_has_sign = user_has_sign;
        }

        /**
         * Reads null as false, so a missing channel_enable key counts as disabled; the null check
         * comes first because unboxing null would throw.
         */
        public boolean isChannelEnabled() {
            return channel_enable != null && channel_enable;
        }
    }
}
