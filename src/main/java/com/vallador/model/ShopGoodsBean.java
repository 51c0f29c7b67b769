/*
 * Holds a title, path, url and appId as strings, all set and read through accessors with no
 * validation. The fields do not depend on each other, so any may be null alone.
 */
package com.vallador.model;

import java.io.Serializable;

public class ShopGoodsBean implements Serializable {
    private String title;
    private String path;
    private String url;
    private String appId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
