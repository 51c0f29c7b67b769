/*
 * Holds one url string for an image, with no check that it is non-null or well formed.
 */
package com.vallador.model;

import java.io.Serializable;

public class ImgsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
