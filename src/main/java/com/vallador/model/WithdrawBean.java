/*
 * Serializable record of an available balance as a double, plus the hoster, bankName, cardNo and
 * remark strings, each with a plain getter and setter.
 */
package com.vallador.model;

import java.io.Serializable;

public class WithdrawBean implements Serializable {
    /**
     * Read and written through the underscore-named getUseable_money and setUseable_money; it
     * defaults to 0.0, so an unset balance reads as zero rather than as missing.
     */
    private double useable_money;
    private String hoster;
    private String bankName;
    private String cardNo;
    private String remark;

    public double getUseable_money() {
        return useable_money;
    }

    public void setUseable_money(double useable_money) {
        this.useable_money = useable_money;
    }

    public String getHoster() {
        return hoster;
    }

    public void setHoster(String hoster) {
        this.hoster = hoster;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
