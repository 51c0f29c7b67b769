/*
 * Describes one product entry in a promotion: a proId, a salesPrice kept as unparsed text, an int
 * salesQuantity that starts at 0, and a pTitle.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorProproduct implements Serializable {
    private String proId;
    private String salesPrice;
    private int salesQuantity;
    private String pTitle;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public int getSalesQuantity() {
        return salesQuantity;
    }

    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public String getpTitle() {
        return pTitle;
    }

    public void setpTitle(String pTitle) {
        this.pTitle = pTitle;
    }

    /**
     * Writes the same pTitle field as setpTitle, so either spelling of the setter gives the same
     * result.
     */
    public void setPTitle(String pTitle) {
        this.pTitle = pTitle;
    }
}
