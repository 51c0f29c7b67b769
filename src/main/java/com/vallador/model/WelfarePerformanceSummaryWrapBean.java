/*
 * Serializable envelope of a success flag and a ContentBean that holds an activity id, a detail
 * page URL and a performance description, all as strings.
 */
package com.vallador.model;

import java.io.Serializable;

public class WelfarePerformanceSummaryWrapBean implements Serializable {
    private boolean success;
    /**
     * Null until set, while success defaults to false; nothing ties the two together, so a reader
     * checks both.
     */
    private ContentBean content;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Three independent strings, all null until set; detailH5Url is kept as text and never parsed
     * as a URL.
     */
    public static class ContentBean implements Serializable {
        private String activityId;
        private String detailH5Url;
        private String performanceDesc;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getDetailH5Url() {
            return detailH5Url;
        }

        public void setDetailH5Url(String detailH5Url) {
            this.detailH5Url = detailH5Url;
        }

        public String getPerformanceDesc() {
            return performanceDesc;
        }

        public void setPerformanceDesc(String performanceDesc) {
            this.performanceDesc = performanceDesc;
        }
    }
}
