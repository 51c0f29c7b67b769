/*
 * Holds one entry with an id, level, title and content, all plain strings set and read without
 * checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class ServiceCentryBean implements Serializable {
    private String id;
    /**
     * A string, so any ordering or comparison by level must parse it; the class itself never does.
     */
    private String level;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
