/*
 * Groups scanned QRcodeInfo entries under one title; ArrayList and QRcodeInfo are both
 * Serializable, so the whole group serializes together.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InputedQrcodeSortBean implements Serializable {
    /**
     * Copies serialized under a different value fail to load.
     */
    private static final long serialVersionUID = 1370050968148079859L;

    private String titleName;
    private ArrayList<QRcodeInfo> codes;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public ArrayList<QRcodeInfo> getCodes() {
        return codes;
    }

    public void setCodes(ArrayList<QRcodeInfo> codes) {
        this.codes = codes;
    }
}
