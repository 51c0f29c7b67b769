package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ExchangeListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private List<ReviewListBean> reviewList;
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

        public static class ReviewListBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String reviewerName;
            private String reviewerMciroId;
            private String reviewStatus;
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
        }
    }
}
