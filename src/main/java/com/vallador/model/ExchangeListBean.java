/*
 * Models a nested review response: the outer bean holds one DataBean under data, which carries a
 * list of ReviewListBean entries plus four status strings for check, settle, stage and tripartite.
 * Each level is a static nested Serializable class with its own serialVersionUID, so any level can
 * be built, read or serialized on its own. Values pass through unchanged; nothing here interprets
 * a status or orders the reviews.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ExchangeListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until setData runs, so code reaching into getData().getReviewList() must check both
     * levels for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private List<ReviewListBean> reviewList;
        /**
         * These four statuses are free strings, not enums, so any value is accepted and
         * comparisons must match the producer's exact text.
         */
        private String checkStatus;
        private String settleStatus;
        private String stage;
        private String tripartiteStatus;

        public List<ReviewListBean> getReviewList() {
            return reviewList;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getSettleStatus() {
            return settleStatus;
        }

        public String getStage() {
            return stage;
        }

        public String getTripartiteStatus() {
            return tripartiteStatus;
        }

        /**
         * One review entry: reviewer name and id, review status and time, reject id, reject reason
         * and remark, all strings.
         */
        public static class ReviewListBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String reviewerName;
            private String reviewerMciroId;
            private String reviewStatus;
            /**
             * Kept as text, so sorting entries by it compares strings, which matches time order
             * only if every value shares one fixed-width format.
             */
            private String reviewTime;
            private String rejectMciroId;
            private String rejectReason;
            private String remark;

            public String getReviewerName() {
                return reviewerName;
            }

            public String getReviewerMciroId() {
                return reviewerMciroId;
            }

            public String getReviewStatus() {
                return reviewStatus;
            }

            public String getReviewTime() {
                return reviewTime;
            }

            public String getRejectMciroId() {
                return rejectMciroId;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public String getRemark() {
                return remark;
            }

            public void setReviewerName(String reviewerName) {
                this.reviewerName = reviewerName;
            }

            public void setReviewerMciroId(String reviewerMciroId) {
                this.reviewerMciroId = reviewerMciroId;
            }

            public void setReviewStatus(String reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public void setReviewTime(String reviewTime) {
                this.reviewTime = reviewTime;
            }

            public void setRejectMciroId(String rejectMciroId) {
                this.rejectMciroId = rejectMciroId;
            }

            public void setRejectReason(String rejectReason) {
                this.rejectReason = rejectReason;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * Stores the caller's list itself; later changes to that list show through getReviewList.
         */
        public void setReviewList(List<ReviewListBean> reviewList) {
            this.reviewList = reviewList;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setSettleStatus(String settleStatus) {
            this.settleStatus = settleStatus;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public void setTripartiteStatus(String tripartiteStatus) {
            this.tripartiteStatus = tripartiteStatus;
        }
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
