/*
 * Describes one balance charge by check status, payment status, total money and creation date, all
 * kept as strings with no parsing.
 */
package com.vallador.model;

import java.io.Serializable;

public class BalanceChargeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String checkStatus;
    private String paymentStatus;
    /**
     * totalMoney is a String, so any sum or comparison needs explicit parsing, and that fails on
     * empty or non-numeric text.
     */
    private String totalMoney;
    private String createDate;

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
