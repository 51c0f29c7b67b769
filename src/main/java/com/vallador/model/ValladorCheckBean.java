/*
 * Carries a token, a check code and a user name as one record, mapped by its annotations to the
 * vallador_check table and its columns; all three are plain strings that stay null until a setter
 * or the three-argument constructor fills them.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;
import java.io.Serializable;

@Table(name = "vallador_check")
public class ValladorCheckBean implements Serializable {
    @Column(name = "token")
    private String token;
    @Column(name = "checkCode")
    private String checkCode;
    @Column(name = "userName")
    private String userName;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ValladorCheckBean() {
    }

    /**
     * Arguments go in the order token, checkCode, userName; all three are Strings, so swapped
     * arguments still compile without complaint.
     */
    public ValladorCheckBean(String token, String checkCode, String userName) {
        this.token = token;
        this.checkCode = checkCode;
        this.userName = userName;
    }
}
