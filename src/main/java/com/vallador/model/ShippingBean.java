/*
 * Describes a shipping request: a receiver id, an order serial, a memo and a list of unboxing
 * groups. Data nests three deep: each SOrdUnboxing in unboxingList holds EOrdShippingitem rows
 * giving a product's name, serial, id and two quantities. Every level implements Serializable and
 * uses ArrayList, so the whole request serializes together.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShippingBean implements Serializable {
    private String receiverId;
    private String ordersSn;
    private String memo;
    /**
     * Null until set; the caller's ArrayList is stored as is, so later changes to it show through
     * this bean.
     */
    private ArrayList<SOrdUnboxing> unboxingList;

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getOrdersSn() {
        return ordersSn;
    }

    public void setOrdersSn(String ordersSn) {
        this.ordersSn = ordersSn;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public ArrayList<SOrdUnboxing> getUnboxingList() {
        return unboxingList;
    }

    public void setUnboxingList(ArrayList<SOrdUnboxing> unboxingList) {
        this.unboxingList = unboxingList;
    }

    /**
     * A static nested group whose only content is its item list, so an empty or null list means an
     * empty group.
     */
    public static class SOrdUnboxing implements Serializable {
        private ArrayList<EOrdShippingitem> ordShippingitem;

        public ArrayList<EOrdShippingitem> getOrdShippingitem() {
            return ordShippingitem;
        }

        public void setOrdShippingitem(ArrayList<EOrdShippingitem> ordShippingitem) {
            this.ordShippingitem = ordShippingitem;
        }

        /**
         * Nested static class; each row stands alone with no link to its group or to the
         * ShippingBean.
         */
        public static class EOrdShippingitem implements Serializable {
            private String fullname;
            private String productSn;
            /**
             * Integer rather than int, so it can be null; unboxing a null value into int throws
             * NullPointerException.
             */
            private Integer quantity;
            /**
             * Also a nullable Integer, held apart from quantity; the class never checks that it
             * stays at or below quantity.
             */
            private Integer unboxQuantity;
            private String productId;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getFullname() {
                return fullname;
            }

            public void setFullname(String fullname) {
                this.fullname = fullname;
            }

            public String getProductSn() {
                return productSn;
            }

            public void setProductSn(String productSn) {
                this.productSn = productSn;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }

            public Integer getUnboxQuantity() {
                return unboxQuantity;
            }

            public void setUnboxQuantity(Integer unboxQuantity) {
                this.unboxQuantity = unboxQuantity;
            }
        }
    }
}
