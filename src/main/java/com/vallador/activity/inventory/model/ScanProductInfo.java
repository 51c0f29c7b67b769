/*
 * Groups a product name, a count and a list of QRcodeInfo entries in one Serializable holder,
 * filled through its constructor. The list is kept by reference, so later changes to the caller's
 * list show up here.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ScanProductInfo implements Serializable {
    private static final long serialVersionUID = 1858094547678744050L;

    /**
     * Stored as given and not tied to the size of the qRcodeInfo list.
     */
    private int count;
    private String name;
    private ArrayList<QRcodeInfo> qRcodeInfo;

    public ScanProductInfo(int count, String name, ArrayList<QRcodeInfo> qRcodeInfo) {
        this.count = count;
        this.name = name;
        this.qRcodeInfo = qRcodeInfo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<QRcodeInfo> getqRcodeInfo() {
        return qRcodeInfo;
    }

    public void setqRcodeInfo(ArrayList<QRcodeInfo> qRcodeInfo) {
        this.qRcodeInfo = qRcodeInfo;
    }

    /**
     * Writes the same field as setqRcodeInfo; the two differ only in the case of the q.
     */
    public void setQRcodeInfo(ArrayList<QRcodeInfo> qRcodeInfo) {
        this.qRcodeInfo = qRcodeInfo;
    }
}
