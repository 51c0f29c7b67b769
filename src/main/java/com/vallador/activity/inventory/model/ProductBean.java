/*
 * Pairs a product's image, name, price and creation time with a trade name, a trade phone and a
 * use-up time, kept Serializable.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;

public class ProductBean implements Serializable {
    /**
     * Changing it makes copies serialized under the old value fail to load.
     */
    private static final long serialVersionUID = 4333585715859431430L;

    private String tradeName;
    private String tradePhone;
    /**
     * A long, 0 when never set.
     */
    private long useUpTime;
    /**
     * Its accessors are getPImage and setPImage, with a capital P.
     */
    private String pImage;
    private String productName;
    /**
     * A double, so totals built from it can show binary rounding.
     */
    private double price;
    private long createDate;

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getTradePhone() {
        return tradePhone;
    }

    public void setTradePhone(String tradePhone) {
        this.tradePhone = tradePhone;
    }

    public long getUseUpTime() {
        return useUpTime;
    }

    public void setUseUpTime(long useUpTime) {
        this.useUpTime = useUpTime;
    }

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
