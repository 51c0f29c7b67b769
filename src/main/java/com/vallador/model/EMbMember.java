/*
 * Holds a member's nickname, mobile and wxId as plain strings; all three stay null until set, and
 * nothing here validates the mobile's format.
 */
package com.vallador.model;

import java.io.Serializable;

public class EMbMember implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nickname;
    private String mobile;
    private String wxId;

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWxId() {
        return wxId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }
}
