/*
 * The trace of one code: the code itself as a BarcodeBean and its history as TraceListBean
 * entries. Java serialization writes the whole tree, so both nested classes implement
 * Serializable, and traceList serializes only if its runtime List does.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;
import java.util.List;

public class QrcodeTraceBean implements Serializable {
    /**
     * Changing it makes copies serialized under the old value fail to load.
     */
    private static final long serialVersionUID = 1065654386397844511L;

    private BarcodeBean barcode;
    /**
     * Declared as List; serializing throws NotSerializableException if the list passed to
     * setTraceList is not serializable, while an ArrayList is.
     */
    private List<TraceListBean> traceList;

    public BarcodeBean getBarcode() {
        return barcode;
    }

    public void setBarcode(BarcodeBean barcode) {
        this.barcode = barcode;
    }

    public List<TraceListBean> getTraceList() {
        return traceList;
    }

    public void setTraceList(List<TraceListBean> traceList) {
        this.traceList = traceList;
    }

    /**
     * Static, so it serializes without the outer object and keeps its own serialVersionUID.
     */
    public static class BarcodeBean implements Serializable {
        private static final long serialVersionUID = 911469369634857994L;

        private String id;
        private String proName;
        /**
         * A primitive boolean, false when never set; its accessors are isIsRetail and setIsRetail.
         */
        private boolean isRetail;
        /** 10 源头码录入, 20 线下零售, 30 批发, 40 ... */
        private String retailType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public boolean isIsRetail() {
            return isRetail;
        }

        public void setIsRetail(boolean isRetail) {
            this.isRetail = isRetail;
        }

        public String getRetailType() {
            return retailType;
        }

        public void setRetailType(String retailType) {
            this.retailType = retailType;
        }
    }

    /**
     * Each entry is one step of the code's history; static and Serializable so traceList can be
     * written with the outer bean.
     */
    public static class TraceListBean implements Serializable {
        /**
         * Separate from the outer bean's value; changing either one breaks loading copies written
         * under the old value.
         */
        private static final long serialVersionUID = 3056453568992331391L;

        private String sn;
        private String businessType;
        private String operator;
        private String remark;
        /**
         * A long, 0 when never set.
         */
        private long createDate;
        private String expressNum;
        private String boxNum;
        private String memberName;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getExpressNum() {
            return expressNum;
        }

        public void setExpressNum(String expressNum) {
            this.expressNum = expressNum;
        }

        public String getBoxNum() {
            return boxNum;
        }

        public void setBoxNum(String boxNum) {
            this.boxNum = boxNum;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }
    }
}
