/*
 * Groups two lists: expressList holds nested Bean records, each with id, sn, box number, box
 * status and express number strings, and codeList holds ValladorProBarcodeBean entries. Both lists
 * are stored and returned as the same references and are null until set.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ValladorTraceInfoBean implements Serializable {
    private List<Bean> expressList;
    private List<ValladorProBarcodeBean> codeList;

    public List<Bean> getExpressList() {
        return expressList;
    }

    public void setExpressList(List<Bean> expressList) {
        this.expressList = expressList;
    }

    public List<ValladorProBarcodeBean> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<ValladorProBarcodeBean> codeList) {
        this.codeList = codeList;
    }

    /**
     * Nested static, so it can be created without an outer ValladorTraceInfoBean instance; it is
     * Serializable in its own right, which Java serialization requires of every element in a
     * serialized list.
     */
    public static class Bean implements Serializable {
        private String id;
        private String sn;
        private String boxNum;
        private String boxStatus;
        private String expressNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getBoxNum() {
            return boxNum;
        }

        public void setBoxNum(String boxNum) {
            this.boxNum = boxNum;
        }

        public String getBoxStatus() {
            return boxStatus;
        }

        public void setBoxStatus(String boxStatus) {
            this.boxStatus = boxStatus;
        }

        public String getExpressNum() {
            return expressNum;
        }

        public void setExpressNum(String expressNum) {
            this.expressNum = expressNum;
        }
    }
}
