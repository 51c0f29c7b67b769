/*
 * One stock movement of a product: whether it went out, when, and how many, kept Serializable.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;

public class OutgoingDetailBean implements Serializable {
    /**
     * Changing it makes copies serialized under the old value fail to load.
     */
    private static final long serialVersionUID = 1084280716090055649L;

    /**
     * A primitive boolean, false when never set; read it through isIsOut.
     */
    private boolean isOut;
    private long createDate;
    private String productName;
    /**
     * Count moved as an int, 0 when never set.
     */
    private int quantity;

    public boolean isIsOut() {
        return isOut;
    }

    public void setIsOut(boolean isOut) {
        this.isOut = isOut;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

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
}
