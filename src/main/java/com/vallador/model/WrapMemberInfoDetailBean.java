/*
 * Serializable envelope of an int status, a message string and a MemberInfoDetailBean as content.
 */
package com.vallador.model;

import java.io.Serializable;

public class WrapMemberInfoDetailBean implements Serializable {
    private int status;
    private String message;
    /**
     * Null until set; the envelope never checks that status and content agree.
     */
    private MemberInfoDetailBean content;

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

    public MemberInfoDetailBean getContent() {
        return content;
    }

    public void setContent(MemberInfoDetailBean content) {
        this.content = content;
    }
}
