/*
 * Carries an int quantity with product id, sn and category id strings; quantity defaults to 0 and
 * the strings to null until their setters run.
 */
package com.vallador.model;

import java.io.Serializable;

public class CoupondProductBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int quantity;
    private String productId;
    private String sn;
    private String categoryId;

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
