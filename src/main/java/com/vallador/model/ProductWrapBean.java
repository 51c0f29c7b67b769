/*
 * Wraps a response in an object that can be serialized: an int status, a message and a
 * ContentBean. The ContentBean holds an activityId, detailH5Url, performanceDesc and
 * batchBuyCount, plus a ProductListBean that carries a page of ValladorProductBean items with
 * returnPageNum and totalRecords. Data always runs one way, from the outer wrapper down through
 * content and productList to the data list, and any link may be null if it was not set.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ProductWrapBean implements Serializable {
    /**
     * A plain int that reads 0 when unset; this class does not interpret it.
     */
    private int status;
    private String message;
    /**
     * Null until set, so getContent().getProductList() needs a null check at each step.
     */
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

    public static class ContentBean implements Serializable {
        private String activityId;
        private String detailH5Url;
        private String performanceDesc;
        private int batchBuyCount;
        private ProductListBean productList;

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

        public int getBatchBuyCount() {
            return batchBuyCount;
        }

        public void setBatchBuyCount(int batchBuyCount) {
            this.batchBuyCount = batchBuyCount;
        }

        public ProductListBean getProductList() {
            return productList;
        }

        public void setProductList(ProductListBean productList) {
            this.productList = productList;
        }

        /**
         * One page of products. returnPageNum, totalRecords and data are independent fields.
         */
        public static class ProductListBean implements Serializable {
            private int returnPageNum;
            private List<ValladorProductBean> data;
            /**
             * No check ties this to data.size(); for example, a page of 20 items can sit beside a
             * totalRecords of 137, or the two can disagree.
             */
            private int totalRecords;

            public int getReturnPageNum() {
                return returnPageNum;
            }

            public void setReturnPageNum(int returnPageNum) {
                this.returnPageNum = returnPageNum;
            }

            public List<ValladorProductBean> getData() {
                return data;
            }

            public void setData(List<ValladorProductBean> data) {
                this.data = data;
            }

            public int getTotalRecords() {
                return totalRecords;
            }

            public void setTotalRecords(int totalRecords) {
                this.totalRecords = totalRecords;
            }
        }
    }
}
