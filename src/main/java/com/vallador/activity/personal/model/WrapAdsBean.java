/*
 * Serializable response envelope: a status code, a message, and a nested content object that holds
 * a list of EAidAd entries. Callers reach the ads through getContent().getAdList(), and either
 * step can return null when that part was never set.
 */
package com.vallador.activity.personal.model;

import com.vallador.model.EAidAd;
import java.io.Serializable;
import java.util.List;

public class WrapAdsBean implements Serializable {
    private static final long serialVersionUID = 2492889609148944726L;

    /**
     * Defaults to 0 when it is never set.
     */
    private int status;
    private String message;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested class, so it can be built and serialized without an outer WrapAdsBean
     * instance.
     */
    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 648458166822660841L;

        private List<EAidAd> adList;

        public List<EAidAd> getAdList() {
            return adList;
        }

        public void setAdList(List<EAidAd> adList) {
            this.adList = adList;
        }
    }
}
