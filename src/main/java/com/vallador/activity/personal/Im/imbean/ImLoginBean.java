/*
 * Holds a login result as four strings, a token, a user id, a username and a nickname, filled
 * through setters and Serializable with a fixed version id.
 */
package com.vallador.activity.personal.Im.imbean;

import java.io.Serializable;

public class ImLoginBean implements Serializable {
    private static final long serialVersionUID = 1323576509766815222L;

    /**
     * A plain field, so the token goes along whenever this object is serialized.
     */
    private String token;
    private String userId;
    private String username;
    private String nickname;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
