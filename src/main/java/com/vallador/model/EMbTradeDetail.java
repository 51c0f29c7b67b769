/*
 * Holds one trade's detail: its order items, order serial, total, creation time, order type,
 * delivery and consignee names and memo. Every field is set and read directly; the bean does not
 * compute allTotal from items, so the two agree only if the producer made them agree.
 */
package com.vallador.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class EMbTradeDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ValladorOrderItem> items;
    private String orderSn;
    /**
     * Compare totals with compareTo, since BigDecimal equals treats 5.0 and 5.00 as different.
     */
    private BigDecimal allTotal;
    /**
     * The getter returns this same mutable Date, so a caller that changes it changes the bean as
     * well.
     */
    private java.util.Date createDate;
    private String orderType;
    private String deliveryName;
    private String consigneeName;
    private String memo;

    public List<ValladorOrderItem> getItems() {
        return items;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public BigDecimal getAllTotal() {
        return allTotal;
    }

    public java.util.Date getCreateDate() {
        return createDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getMemo() {
        return memo;
    }

    public void setItems(List<ValladorOrderItem> items) {
        this.items = items;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setAllTotal(BigDecimal allTotal) {
        this.allTotal = allTotal;
    }

    public void setCreateDate(java.util.Date createDate) {
        this.createDate = createDate;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
