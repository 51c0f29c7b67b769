/*
 * Serializable envelope of an int status, a message and a List of ContentBean entries. Each
 * ContentBean carries the text fields id, type, title, address, status, path, url, appId and the
 * begin and end dates, along with a boxed applyNum count and an ArrayList of applyImage strings.
 * Every value is stored exactly as given, with no parsing or validation. Dates therefore stay as
 * text, and the entry's status is a String while the envelope's status is an int.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WrapOfficalActivityBean implements Serializable {
    private int status;
    private String message;
    /**
     * Declared as List, and it holds the same reference passed to setContent; it is null until
     * set, so readers check before iterating.
     */
    private List<ContentBean> content;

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

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String id;
        private String type;
        private String title;
        private String address;
        /**
         * A String kept per entry, separate from the envelope's int status; each entry carries its
         * own value.
         */
        private String status;
        private String path;
        private String url;
        private String appId;
        /**
         * Begin and end dates are plain strings, and nothing compares them or checks that the
         * begin date comes before the end date.
         */
        private String beginDate;
        private String endDate;
        /**
         * A boxed Integer, so null stays distinct from a count of 0.
         */
        private Integer applyNum;
        /**
         * An ArrayList rather than a List in both the field and its accessors; it is null until
         * set, and the stored reference is returned as is.
         */
        private ArrayList<String> applyImage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public Integer getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(Integer applyNum) {
            this.applyNum = applyNum;
        }

        public ArrayList<String> getApplyImage() {
            return applyImage;
        }

        public void setApplyImage(ArrayList<String> applyImage) {
            this.applyImage = applyImage;
        }
    }
}
