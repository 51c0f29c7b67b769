/*
 * Holds two status values as strings, so the sample value 1 arrives as text and must be compared
 * as a string, not as a number.
 */
package com.vallador.model;

public class StatusBean {

    /**
     * wbStatus : 1
     * authenStatus : 1
     */

    private String wbStatus;
    private String authenStatus;

    public String getWbStatus() {
        return wbStatus;
    }

    public void setWbStatus(String wbStatus) {
        this.wbStatus = wbStatus;
    }

    public String getAuthenStatus() {
        return authenStatus;
    }

    public void setAuthenStatus(String authenStatus) {
        this.authenStatus = authenStatus;
    }
}
