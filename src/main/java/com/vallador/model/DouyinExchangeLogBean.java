/*
 * Holds one verification log entry: status text, verification time as a long, amount as a double,
 * bill code, verification code and memo. The bean only stores values; nothing here checks or links
 * them.
 */
package com.vallador.model;

import java.io.Serializable;

public class DouyinExchangeLogBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String status;
    private long verificationDate;
    /**
     * As a double, an amount like 0.1 is stored as the nearest binary value, so sums such as 0.1 +
     * 0.2 give 0.30000000000000004.
     */
    private double money;
    private String billCode;
    private String verificationCode;
    private String memo;

    public String getStatus() {
        return status;
    }

    public long getVerificationDate() {
        return verificationDate;
    }

    public double getMoney() {
        return money;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public String getMemo() {
        return memo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVerificationDate(long verificationDate) {
        this.verificationDate = verificationDate;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
