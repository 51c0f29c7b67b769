/*
 * Holds one product's line in a stock check: its id and name, the current stock in an int form and
 * a double form, a radix, the entered count with its converted text, the checked stock in the same
 * two forms, a source flag and a status code. All fields are plain values set one by one; nothing
 * here keeps the int and double forms, or count and convertCount, in step, so whoever sets one has
 * to set its partner as well.
 */
package com.vallador.activity.inventory.stockcheck.bean;

import java.io.Serializable;

public class ProductStockBo implements Serializable {
    private static final long serialVersionUID = 1194165206585017894L;

    private String productId;
    private String productName;
    /**
     * currentStock and checkStock are int while their Radix partners are double, so a fractional
     * quantity such as 2.5 only survives in the double fields.
     */
    private int currentStock;
    private double currentStockRadix;
    private double radix;
    /** entered count, as typed */
    private String count;
    /**
     * Text like count, so it can hold a number already formatted for display; read it as a number
     * only after checking that it parses.
     */
    private String convertCount;
    private int checkStock;
    private double checkStockRadix;
    /**
     * Defaults to false when never set, as every Java boolean field does.
     */
    private boolean sourceProduct;
    /** 0 审批中, 1 已完成, 2 审批驳回 */
    private String status;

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

    public int getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public double getCurrentStockRadix() {
        return currentStockRadix;
    }

    public void setCurrentStockRadix(double currentStockRadix) {
        this.currentStockRadix = currentStockRadix;
    }

    public double getRadix() {
        return radix;
    }

    public void setRadix(double radix) {
        this.radix = radix;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getConvertCount() {
        return convertCount;
    }

    public void setConvertCount(String convertCount) {
        this.convertCount = convertCount;
    }

    public int getCheckStock() {
        return checkStock;
    }

    public void setCheckStock(int checkStock) {
        this.checkStock = checkStock;
    }

    public double getCheckStockRadix() {
        return checkStockRadix;
    }

    public void setCheckStockRadix(double checkStockRadix) {
        this.checkStockRadix = checkStockRadix;
    }

    public boolean isSourceProduct() {
        return sourceProduct;
    }

    public void setSourceProduct(boolean sourceProduct) {
        this.sourceProduct = sourceProduct;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
