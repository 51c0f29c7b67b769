/*
 * Carries a type string and a content string together; both start null and are stored and returned
 * as given, with no parsing of content.
 */
package com.vallador.model;

import java.io.Serializable;

public class CommonEventBusBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }
}
