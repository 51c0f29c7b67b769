/*
 * Wraps a data object that describes an optional pop-up: a needPopup flag, a title, a text, an
 * image string, an activity category and id, and an h5Link string. Both levels are Serializable
 * with fixed version ids, so the whole bean can be passed on as one object.
 */
package com.vallador.activity.personal.Im.imbean;

import java.io.Serializable;

public class QuestionBean implements Serializable {
    private static final long serialVersionUID = 400775768300966120L;

    /**
     * Null until setData is called, so callers check it before reading any pop-up field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 2629358093288690223L;

        /**
         * A Java boolean field starts as false, so a bean whose flag was never set reads as no
         * pop-up.
         */
        private boolean needPopup;
        private String popupTitle;
        private String popupText;
        /**
         * Kept as a string; no image is loaded or checked here.
         */
        private String popupImage;
        private String activityCategory;
        private String activityId;
        /**
         * Stored as given; nothing here checks that it is a usable link.
         */
        private String h5Link;

        public boolean isNeedPopup() {
            return needPopup;
        }

        public void setNeedPopup(boolean needPopup) {
            this.needPopup = needPopup;
        }

        public String getPopupTitle() {
            return popupTitle;
        }

        public void setPopupTitle(String popupTitle) {
            this.popupTitle = popupTitle;
        }

        public String getPopupText() {
            return popupText;
        }

        public void setPopupText(String popupText) {
            this.popupText = popupText;
        }

        public String getPopupImage() {
            return popupImage;
        }

        public void setPopupImage(String popupImage) {
            this.popupImage = popupImage;
        }

        public String getActivityCategory() {
            return activityCategory;
        }

        public void setActivityCategory(String activityCategory) {
            this.activityCategory = activityCategory;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getH5Link() {
            return h5Link;
        }

        public void setH5Link(String h5Link) {
            this.h5Link = h5Link;
        }
    }
}
