/*
 * Carries an order's sales volume level, referer, delivery id, memo, product list, order type,
 * freight and order number. Its only constructor takes all eight values, so every instance is
 * created with each field supplied at once; the getters and setters then read or replace single
 * fields.
 */
package com.vallador.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Serializing an order also serializes every element of products, so ValladorProductBean must be
 * Serializable.
 */
public class TransOrder implements Serializable {

    /**
     * Fixed stream version id; changing it breaks reading back instances serialized earlier.
     */
    private static final long serialVersionUID = -6127454040065108020L;

    /**
     * 销量级别
     */
    private String salevolumeLevel;

    /**
     * 订单来源
     */
    private String referer;

    /**
     * 门店ID
     */
    private String deliveryId;

    /**
     * Memo
     */
    private String memo;

    /**
     * 货品参数
     */
    private ArrayList<ValladorProductBean> products;

    /**
     * 订单类型
     */
    private String orderType;

    /**
     * 运费
     */
    private BigDecimal freight;

    /**
     * 订单编号
     */
    private String sn;

    public String getSalevolumeLevel() {
        return salevolumeLevel;
    }

    public void setSalevolumeLevel(String salevolumeLevel) {
        this.salevolumeLevel = salevolumeLevel;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this order.
     */
    public ArrayList<ValladorProductBean> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ValladorProductBean> products) {
        this.products = products;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * BigDecimal keeps freight exact in decimal; it stays null if null was passed to the
     * constructor.
     */
    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }


    /**
     * Stores each argument as given, including the reference to the products list; no value is
     * checked, so any of them may be null.
     */
    public TransOrder(String salevolumeLevel, String referer, String deliveryId, String memo, ArrayList<ValladorProductBean> products, String orderType, BigDecimal freight, String sn) {
        this.salevolumeLevel = salevolumeLevel;
        this.referer = referer;
        this.deliveryId = deliveryId;
        this.memo = memo;
        this.products = products;
        this.orderType = orderType;
        this.freight = freight;
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
