/*
 * Wraps one InfoBean record holding a share image, detail text, remarks and an expiry value, so
 * the outer object is only a container for that record. Both classes implement Serializable, so
 * the pair can be serialized together; info stays null until setInfo is called.
 */
package com.vallador.model;

import java.io.Serializable;

public class MyLuckBagsCommonInfo implements Serializable {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {
        private String shareImage;
        private String detail;
        private String remarks;
        /**
         * This is a primitive long, so an expiry that was never set reads as 0 rather than null.
         */
        private long expireDate;

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public long getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(long expireDate) {
            this.expireDate = expireDate;
        }
    }
}
