/*
 * Bundles one delivery entry: a name, an express text and a list of QRcodeInfo, with the express
 * text and the QR code list each paired with a boolean display flag. Everything is set through the
 * five-argument constructor and can be changed later by setters.
 */
package com.vallador.activity.personal.model;

import com.vallador.activity.inventory.model.QRcodeInfo;

import java.util.List;

public class DeliveryInfo {
    private String name;
    private boolean isDisplayExpress;
    private String express;
    private boolean isDisplayQrcode;
    private List<QRcodeInfo> qRcodeInfoList;

    /**
     * Stores the given list reference itself, so later changes to that list are seen through
     * getqRcodeInfoList; a null list is kept as null.
     */
    public DeliveryInfo(String name, boolean isDisplayExpress, String express, boolean isDisplayQrcode, List<QRcodeInfo> qRcodeInfoList) {
        this.name = name;
        this.isDisplayExpress = isDisplayExpress;
        this.express = express;
        this.isDisplayQrcode = isDisplayQrcode;
        this.qRcodeInfoList = qRcodeInfoList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDisplayExpress() {
        return isDisplayExpress;
    }

    public void setDisplayExpress(boolean displayExpress) {
        isDisplayExpress = displayExpress;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public boolean isDisplayQrcode() {
        return isDisplayQrcode;
    }

    public void setDisplayQrcode(boolean displayQrcode) {
        isDisplayQrcode = displayQrcode;
    }

    public List<QRcodeInfo> getqRcodeInfoList() {
        return qRcodeInfoList;
    }

    public void setqRcodeInfoList(List<QRcodeInfo> qRcodeInfoList) {
        this.qRcodeInfoList = qRcodeInfoList;
    }
}
