/*
 * Holds a per-product stock record as a Java-serializable bean with plain getters and setters and
 * no logic. Nothing ties the stock figures together: currentStock, initStock, historyStock,
 * inCount and outCount are stored independently, and none is computed from the others.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;

public class DetailProductBean implements Serializable {

    /**
     * Fixed so serialized copies stay readable after compatible changes to the field list;
     * changing it breaks deserialization of older data.
     */
    private static final long serialVersionUID = -1864305555869438252L;

    private double currentPack;
    /**
     * Stock quantities are doubles, allowing fractional amounts; outCount below is an int, so
     * mixing it with inCount in arithmetic promotes it to double.
     */
    private double currentStock;
    private double historyStock;
    private String id;
    private double inCount;
    private double initStock;
    /**
     * Primitive flags default to false when absent; their getters are named isIsList and
     * isIsMarket because the fields already start with is.
     */
    private boolean isList;
    private boolean isMarket;
    private String mciroId;
    private String mciroName;
    private String memberId;
    private int outCount;
    private String productId;
    private String productName;
    private String productSn;
    private double radix;
    /**
     * salesPrice is a double here, unlike the String sales price in
     * BuyProductBean.ProductListBean, so the two cannot be assigned across without conversion.
     */
    private double salesPrice;
    private String unit;

    public double getCurrentPack() {
        return currentPack;
    }

    public void setCurrentPack(double currentPack) {
        this.currentPack = currentPack;
    }

    public double getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(double currentStock) {
        this.currentStock = currentStock;
    }

    public double getHistoryStock() {
        return historyStock;
    }

    public void setHistoryStock(double historyStock) {
        this.historyStock = historyStock;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getInCount() {
        return inCount;
    }

    public void setInCount(double inCount) {
        this.inCount = inCount;
    }

    public double getInitStock() {
        return initStock;
    }

    public void setInitStock(double initStock) {
        this.initStock = initStock;
    }

    public boolean isIsList() {
        return isList;
    }

    public void setIsList(boolean isList) {
        this.isList = isList;
    }

    public boolean isIsMarket() {
        return isMarket;
    }

    public void setIsMarket(boolean isMarket) {
        this.isMarket = isMarket;
    }

    public String getMciroId() {
        return mciroId;
    }

    public void setMciroId(String mciroId) {
        this.mciroId = mciroId;
    }

    public String getMciroName() {
        return mciroName;
    }

    public void setMciroName(String mciroName) {
        this.mciroName = mciroName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getOutCount() {
        return outCount;
    }

    public void setOutCount(int outCount) {
        this.outCount = outCount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public double getRadix() {
        return radix;
    }

    public void setRadix(double radix) {
        this.radix = radix;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
