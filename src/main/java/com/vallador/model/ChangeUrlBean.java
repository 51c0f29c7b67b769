/*
 * Holds a name and a url with a publish flag, as a plain serializable bean filled either through
 * the two-argument constructor or through setters.
 */
package com.vallador.model;

import java.io.Serializable;

public class ChangeUrlBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String url;
    private boolean publish;

    public ChangeUrlBean() {
    }

    /**
     * Leaves publish at false, so callers that need it on must call setPublish afterwards.
     */
    public ChangeUrlBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }
}
