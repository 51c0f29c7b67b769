/*
 * Holds a product name and a quantity, both as plain strings.
 */
package com.vallador.model;

import java.io.Serializable;

public class ShopProduct implements Serializable {
    private String productName;
    /**
     * The quantity is text, so callers must parse it and deal with null or non-numeric values.
     */
    private String productQutity;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductQutity() {
        return productQutity;
    }

    public void setProductQutity(String productQutity) {
        this.productQutity = productQutity;
    }
}
