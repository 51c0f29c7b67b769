/*
 * Holds one shipment's delivery company id and name, deurl, shipping status, memo and a list of
 * ValladorPackageBean entries. Fields are plain storage with no checks; shippingStatus is free
 * text, not an enum, so any value passes.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EOrdShipping implements Serializable {
    private static final long serialVersionUID = 1L;

    private String deliveryCorpId;
    private String deliveryCorpName;
    private String deurl;
    private String shippingStatus;
    /**
     * Typed as ArrayList rather than List, so a setter caller must pass an ArrayList; the getter
     * hands out the stored list itself, not a copy.
     */
    private ArrayList<ValladorPackageBean> unboxingList;
    private String memo;

    public String getDeliveryCorpId() {
        return deliveryCorpId;
    }

    public String getDeliveryCorpName() {
        return deliveryCorpName;
    }

    public String getDeurl() {
        return deurl;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public ArrayList<ValladorPackageBean> getUnboxingList() {
        return unboxingList;
    }

    public String getMemo() {
        return memo;
    }

    public void setDeliveryCorpId(String deliveryCorpId) {
        this.deliveryCorpId = deliveryCorpId;
    }

    public void setDeliveryCorpName(String deliveryCorpName) {
        this.deliveryCorpName = deliveryCorpName;
    }

    public void setDeurl(String deurl) {
        this.deurl = deurl;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public void setUnboxingList(ArrayList<ValladorPackageBean> unboxingList) {
        this.unboxingList = unboxingList;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
