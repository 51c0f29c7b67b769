/*
 * Holds a product id together with a current stock value, both as strings, and implements
 * Serializable so the pair can go through Java serialization.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;

/**
 * 提交盘点商品数量
 */

public class SubmitInventoryProductBean implements Serializable {

    private String productId;
    /**
     * Kept as a String with no numeric check, so any text passed to the constructor or setter is
     * stored unchanged.
     */
    private String currentStock;

    public SubmitInventoryProductBean(String productId, String currentStock) {
        this.productId = productId;
        this.currentStock = currentStock;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(String currentStock) {
        this.currentStock = currentStock;
    }
}
