/*
 * Carries three int codes with getters and setters. Each reads 0 until set, and nothing here
 * limits their range or ties one field to another.
 */
package com.vallador.model;

public class OpenShopBean {
    private int errType;
    private int statusGZS;
    private int statusKD;

    public int getStatusKD() {
        return statusKD;
    }

    public void setStatusKD(int statusKD) {
        this.statusKD = statusKD;
    }

    public int getStatusGZS() {
        return statusGZS;
    }

    public void setStatusGZS(int statusGZS) {
        this.statusGZS = statusGZS;
    }

    public int getErrType() {
        return errType;
    }

    public void setErrType(int errType) {
        this.errType = errType;
    }
}
