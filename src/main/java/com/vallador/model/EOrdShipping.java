package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EOrdShipping implements Serializable {
    private static final long serialVersionUID = 1L;

    private String deliveryCorpId;
    private String deliveryCorpName;
    private String deurl;
    private String shippingStatus;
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
}
