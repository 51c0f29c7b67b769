/*
 * Holds one stock notice: a tip type, tip text, product id and product name, all plain strings
 * with no checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class UnderStockListBean implements Serializable {
    /**
     * A string, so any choice made on it must compare text; null is possible.
     */
    private String tipType;
    private String tip;
    private String productId;
    private String productName;

    public String getTipType() {
        return tipType;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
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
}
