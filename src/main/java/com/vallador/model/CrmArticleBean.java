/*
 * Carries an article title, content and create date, all kept as strings with no parsing or
 * formatting in any accessor.
 */
package com.vallador.model;

import java.io.Serializable;

public class CrmArticleBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    /**
     * The date is a String, so any ordering by it compares text, not time.
     */
    private String createDate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
