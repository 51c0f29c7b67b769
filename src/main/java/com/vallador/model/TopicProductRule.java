/*
 * Holds a title and a notice string, set and read directly with no checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class TopicProductRule implements Serializable {
    private String title;
    private String notice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
