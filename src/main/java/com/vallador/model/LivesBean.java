/*
 * Describes one live-session entry with a title, room, password and liveDate, all plain strings.
 * The password is stored and returned exactly as given, with no masking or transformation.
 */
package com.vallador.model;

import java.io.Serializable;

public class LivesBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String room;
    private String password;
    /**
     * Plain text, so comparing or ordering sessions by date is string comparison unless the value
     * is parsed.
     */
    private String liveDate;

    public String getTitle() {
        return title;
    }

    public String getRoom() {
        return room;
    }

    public String getPassword() {
        return password;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }
}
