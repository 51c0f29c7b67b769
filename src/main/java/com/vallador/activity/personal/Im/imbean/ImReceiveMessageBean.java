/*
 * Holds one received message as four strings: the sender's id and name, the content and the
 * creation time, all filled through setters.
 */
package com.vallador.activity.personal.Im.imbean;

import java.io.Serializable;

public class ImReceiveMessageBean implements Serializable {
    private static final long serialVersionUID = 3570690979757078661L;

    private String senderId;
    private String senderName;
    /**
     * Stored as given; nothing here trims the text or checks it for null.
     */
    private String content;
    /** epoch millis as text */
    private String createAt;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the raw text. Long.parseLong throws NumberFormatException on null or non-numeric
     * text, so a caller turning it into a time has to allow for that.
     */
    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
