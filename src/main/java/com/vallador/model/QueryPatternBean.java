/*
 * Holds a pattern string and a url string in an object that can be serialized, with no matching or
 * validation here.
 */
package com.vallador.model;

import java.io.Serializable;

public class QueryPatternBean implements Serializable {
    private String pattern;
    private String url;

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
