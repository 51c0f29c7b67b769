/*
 * Holds one order line: product id, pname, an int quantity and a thumbnail image string. Values
 * pass straight through accessors with no checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class SubsidiaryOrderBean implements Serializable {
    private String productId;
    private String pname;
    /**
     * Primitive int, so it defaults to 0 and cannot be null; negative values are not rejected.
     */
    private int quantity;
    private String thumbnailImage;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }
}
