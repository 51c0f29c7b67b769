/*
 * Holds a reply with an integer status, a message and a content object that carries four region
 * ids as strings, from province down to street. Nothing here links the four ids or checks that
 * they nest.
 */
package com.vallador.model;

import java.io.Serializable;

public class AreaIDsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Status is a primitive int, so an absent value reads as 0 rather than null.
     */
    private int status;
    private String message;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The field keeps the spelling proinvceId, and its getter and setter match it, so any
         * name-based mapping must use that exact spelling.
         */
        private String proinvceId;
        private String cityId;
        private String areaId;
        private String streetId;

        public String getProinvceId() {
            return proinvceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getStreetId() {
            return streetId;
        }

        public void setProinvceId(String proinvceId) {
            this.proinvceId = proinvceId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setStreetId(String streetId) {
            this.streetId = streetId;
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }
}
