/*
 * Holds one material record as plain fields with matching getters and setters: a creation value, a
 * type, content, title, status and link. No accessor validates or transforms what it stores.
 */
package com.vallador.model;

import java.io.Serializable;

public class MyMateralBean implements Serializable {
    /**
     * This is a primitive long, so a record that is never given a creation value reports 0.
     */
    private long createDate;
    /**
     * atricelType is stored as free text, and the bean does not restrict it to any set of values.
     */
    private String atricelType;
    private String content;
    private String title;
    private String status;
    private String link;

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getAtricelType() {
        return atricelType;
    }

    public void setAtricelType(String atricelType) {
        this.atricelType = atricelType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
