/*
 * Holds a log record that can be serialized: a header with sn, tradeName, status and a long
 * createTime, plus a list of ItemsBean lines. Each line carries a product name, counts, a price, a
 * stockType, a codes string and its own list of BarcodeBean entries. Nothing here computes
 * anything or checks one field against another; every setter stores the reference or value it
 * receives.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutProductLogsBean implements Serializable {
    private String sn;
    private String tradeName;
    private String status;
    /**
     * Defaults to 0 until set; the class applies no unit or time zone.
     */
    private long createTime;
    /**
     * Null until setItems is called, and kept by reference rather than copied.
     */
    private List<ItemsBean> items;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One line of the log. quantity and radix are separate ints that this class never combines,
     * and both read 0 when unset.
     */
    public static class ItemsBean implements Serializable {
        private String productName;
        private int quantity;
        private int radix;
        private double price;
        private String stockType;
        /**
         * codes is one string and barcodeList a separate list; nothing here keeps the two in step.
         */
        private String codes;
        /**
         * Declared as the concrete ArrayList type, so the setter accepts only an ArrayList or a
         * subclass of it, not an arbitrary List.
         */
        private ArrayList<BarcodeBean> barcodeList;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getRadix() {
            return radix;
        }

        public void setRadix(int radix) {
            this.radix = radix;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public String getCodes() {
            return codes;
        }

        public void setCodes(String codes) {
            this.codes = codes;
        }

        public ArrayList<BarcodeBean> getBarcodeList() {
            return barcodeList;
        }

        public void setBarcodeList(ArrayList<BarcodeBean> barcodeList) {
            this.barcodeList = barcodeList;
        }

        /**
         * One entry in a line's barcode list; it holds three strings and has no logic.
         */
        public static class BarcodeBean implements Serializable {
            private String id;
            private String memberId;
            private String memberName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }
        }
    }
}
