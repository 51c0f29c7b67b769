/*
 * Holds an open flag and a list of ad entries, each with a path, url and appId. The flag and the
 * list are independent: nothing clears or hides adList when isOpen marks the switch as closed.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ShopSwitchBean implements Serializable {
    /**
     * A string, not a boolean, so callers must compare its text; null is possible when never set.
     */
    private String isOpen;
    private List<AdListBean> adList;

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    /**
     * Static nested class, so ad entries can be built alone and serialize with the outer list.
     */
    public static class AdListBean implements Serializable {
        private String path;
        private String url;
        private String appId;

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
}
