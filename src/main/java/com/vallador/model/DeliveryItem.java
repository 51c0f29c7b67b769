/*
 * Describes one package with an express code, a list of barcodes, a product, a number and a
 * show-product flag; the three-argument constructor fills no, expressCode and product only.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One package of a delivery: its express code and the barcodes bound to it.
 */
public class DeliveryItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String expressCode;
    /**
     * Null after either constructor, until setCodes hands in a list; the getter returns that same
     * list.
     */
    private ArrayList<String> codes;
    /**
     * Starts true, unlike a plain boolean field, so canShowProduct is true for a new item until
     * set to false.
     */
    private boolean canShowProduct = true;
    private int no;
    private String product;

    public DeliveryItem() {
    }

    public DeliveryItem(int no, String expressCode, String product) {
        this.no = no;
        this.expressCode = expressCode;
        this.product = product;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public ArrayList<String> getCodes() {
        return codes;
    }

    public void setCodes(ArrayList<String> codes) {
        this.codes = codes;
    }

    public void setCanShowProduct(boolean canShowProduct) {
        this.canShowProduct = canShowProduct;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
