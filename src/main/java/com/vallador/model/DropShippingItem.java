/*
 * Holds the editable state of one package: product text and id, count, id, selection position, a
 * comfirm flag, a show flag and a number. Either constructor starts it and the setters may then
 * run in any order; nothing ties the fields to each other.
 */
package com.vallador.model;

import java.io.Serializable;

/**
 * One package of a drop-shipping delivery: the product picked for it and its count.
 */
public class DropShippingItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String product;
    /**
     * Kept as text, so no numeric check happens here; a caller needing a number must parse it and
     * handle null or non-digit input.
     */
    private String count;
    private String id;
    private String productId;
    private int selectPos;
    private boolean comfirm;
    /**
     * Starts true under both constructors, while comfirm starts false.
     */
    private boolean canShowProduct = true;
    private int no;

    /**
     * Leaves product, count, id and productId null, selectPos and no at 0, and comfirm false; the
     * other constructor sets only no, product and count.
     */
    public DropShippingItem() {
    }

    public DropShippingItem(int no, String product, String count) {
        this.no = no;
        this.product = product;
        this.count = count;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public boolean isComfirm() {
        return comfirm;
    }

    public void setComfirm(boolean comfirm) {
        this.comfirm = comfirm;
    }

    public boolean isCanShowProduct() {
        return canShowProduct;
    }

    public void setCanShowProduct(boolean canShowProduct) {
        this.canShowProduct = canShowProduct;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
