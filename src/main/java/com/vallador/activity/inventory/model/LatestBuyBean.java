/*
 * One recent purchase: product image, name, creation time and price, stored as a plain
 * Serializable bean.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;

public class LatestBuyBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps copies written earlier readable while the fields stay
     * compatible; changing it makes those copies fail to load.
     */
    private static final long serialVersionUID = 278842499244455404L;

    private String pImage;
    private String productName;
    private long createDate;
    /**
     * A double, so sums can show binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;

    public String getPImage() {
        return pImage;
    }

    public void setPImage(String pImage) {
        this.pImage = pImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
