package com.vallador.model;

import java.io.Serializable;

public class BalanceChargeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String checkStatus;
    private String paymentStatus;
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
}
