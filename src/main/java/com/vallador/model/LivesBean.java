package com.vallador.model;

import java.io.Serializable;

public class LivesBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String room;
    private String password;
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
}
