/*
 * Records a cash entry: a payer, bank, account, memo, a BigDecimal amount, a status string, a
 * settled flag, three dates, a remark and a member id. Accessors store and return every value by
 * reference, without checks or conversion.
 */
package com.vallador.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ValladorCashBean implements Serializable {
    private String payerId;
    private String bank;
    private String account;
    private String memo;
    /**
     * BigDecimal keeps exact decimal digits, so 0.1 plus 0.2 gives exactly 0.3 here, unlike a
     * double.
     */
    private BigDecimal offsetValue;
    private String spStatus;
    /**
     * A nullable Boolean, so it has three states: true, false and unknown.
     */
    private Boolean isSettled;
    /**
     * Each Date getter returns the stored object itself, so mutating it changes this bean.
     */
    private Date settleDate;
    private Date modifyDate;
    private Date createDate;
    private String remark;
    private String memberId;

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public BigDecimal getOffsetValue() {
        return offsetValue;
    }

    public void setOffsetValue(BigDecimal offsetValue) {
        this.offsetValue = offsetValue;
    }

    public String getSpStatus() {
        return spStatus;
    }

    public void setSpStatus(String spStatus) {
        this.spStatus = spStatus;
    }

    /**
     * Returns the boxed value; using it directly in an if statement when it is null throws
     * NullPointerException.
     */
    public Boolean getIsSettled() {
        return isSettled;
    }

    public void setIsSettled(Boolean isSettled) {
        this.isSettled = isSettled;
    }

    public Date getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(Date settleDate) {
        this.settleDate = settleDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
