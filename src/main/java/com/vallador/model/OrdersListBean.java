/*
 * Holds an order as a three-level tree that can be serialized: each OrdersListBean keeps a list of
 * UnboxingListBean entries, and each of those keeps a list of OrdShippingitemBean lines that pair
 * a ValladorProductBean with a price and a quantity. No level has logic of its own. Setters store
 * the reference they are given and getters return that same reference, so one list object can be
 * shared between a caller and the bean. No serialVersionUID is declared, so the runtime derives
 * one from each class's fields, and adding or renaming a field stops earlier serialized copies
 * from being read back.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class OrdersListBean implements Serializable {
    private String id;
    private String ordersSn;
    private String shipSn;
    private String shippingStatus;
    private String consigneeName;
    private String areaFullname;
    private String address;
    private String phone;
    private String memo;
    /**
     * A plain long, so it reads 0 until set; this class fixes no unit or epoch for it.
     */
    private long createDate;
    /**
     * Null until setUnboxingList is called. The list is kept by reference, so a later change to
     * the list the caller passed in also changes this order.
     */
    private List<UnboxingListBean> unboxingList;
    /**
     * Typed as Object, so any value fits, but Java serialization of the whole order succeeds only
     * if the value stored here is itself serializable or null.
     */
    private Object tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrdersSn() {
        return ordersSn;
    }

    public void setOrdersSn(String ordersSn) {
        this.ordersSn = ordersSn;
    }

    public String getShipSn() {
        return shipSn;
    }

    public void setShipSn(String shipSn) {
        this.shipSn = shipSn;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getAreaFullname() {
        return areaFullname;
    }

    public void setAreaFullname(String areaFullname) {
        this.areaFullname = areaFullname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the stored list itself, not a copy, or null if none was ever set, so callers must
     * check before iterating.
     */
    public List<UnboxingListBean> getUnboxingList() {
        return unboxingList;
    }

    public void setUnboxingList(List<UnboxingListBean> unboxingList) {
        this.unboxingList = unboxingList;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Middle level of the tree; its ordShippingitem list carries the item lines, and like the
     * outer class it keeps its own Object tag under the same serialization rule.
     */
    public static class UnboxingListBean implements Serializable {
        private String id;
        private String sn;
        private String boxNum;
        private String boxStatus;
        private String expressId;
        private String expressNum;
        private String expressName;
        private String expressPhone;
        /**
         * Null until set and kept by reference, just like the outer order's list.
         */
        private List<OrdShippingitemBean> ordShippingitem;
        private Object tag;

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

        public String getExpressId() {
            return expressId;
        }

        public void setExpressId(String expressId) {
            this.expressId = expressId;
        }

        public String getExpressNum() {
            return expressNum;
        }

        public void setExpressNum(String expressNum) {
            this.expressNum = expressNum;
        }

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public String getExpressPhone() {
            return expressPhone;
        }

        public void setExpressPhone(String expressPhone) {
            this.expressPhone = expressPhone;
        }

        public List<OrdShippingitemBean> getOrdShippingitem() {
            return ordShippingitem;
        }

        public void setOrdShippingitem(List<OrdShippingitemBean> ordShippingitem) {
            this.ordShippingitem = ordShippingitem;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        /**
         * Innermost level: one product reference, a double price and an int quantity, all unset
         * (null, 0.0, 0) by default; no line total is computed here.
         */
        public static class OrdShippingitemBean implements Serializable {
            private ValladorProductBean product;
            /**
             * A double, so decimal amounts are binary approximations; for example, adding 0.1 and
             * 0.2 gives 0.30000000000000004, which callers must round before display.
             */
            private double price;
            private int quantity;

            public ValladorProductBean getProduct() {
                return product;
            }

            public void setProduct(ValladorProductBean product) {
                this.product = product;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
