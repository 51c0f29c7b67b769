/*
 * Holds the real name, system name and photo of a person who looked, as plain strings. These are
 * the same three fields BasicFourItemCommonBean carries next to its ranking data.
 */
package com.vallador.model;

import java.io.Serializable;

public class BasicFourItemsLookedBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String realname;
    private String systemname;
    private String userPhoto;

    public String getRealname() {
        return realname;
    }

    public String getSystemname() {
        return systemname;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSystemname(String systemname) {
        this.systemname = systemname;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
