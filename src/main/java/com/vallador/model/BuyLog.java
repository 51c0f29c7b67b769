/*
 * Holds product, count and id strings. Only product has a getter, so count and id can be set here
 * but not read back through accessors.
 */
package com.vallador.model;

import java.io.Serializable;

public class BuyLog implements Serializable {
    private static final long serialVersionUID = 1L;

    private String product;
    private String count;
    private String id;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }
}
