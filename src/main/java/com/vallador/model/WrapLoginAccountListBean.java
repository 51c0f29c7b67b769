/*
 * Serializable envelope of an int status, a message and an AccountListWrapBean as content, which
 * in turn holds only two strings, dist and memberId.
 */
package com.vallador.model;

import java.io.Serializable;

public class WrapLoginAccountListBean implements Serializable {
    private int status;
    private String message;
    /**
     * Null until set, so callers reading dist or memberId through it must check for null first.
     */
    private AccountListWrapBean content;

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

    public AccountListWrapBean getContent() {
        return content;
    }

    public void setContent(AccountListWrapBean content) {
        this.content = content;
    }

    /**
     * Holds no list, only the two strings, and both stay null until set.
     */
    public static class AccountListWrapBean implements Serializable {
        private String dist;
        private String memberId;

        public String getDist() {
            return dist;
        }

        public void setDist(String dist) {
            this.dist = dist;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
