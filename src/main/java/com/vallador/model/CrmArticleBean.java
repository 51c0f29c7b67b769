package com.vallador.model;

import java.io.Serializable;

public class CrmArticleBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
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
}
