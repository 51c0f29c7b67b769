/*
 * Serializable record of one user's wallet, keyed by id and userId. BigDecimal totals sit beside
 * display-name strings for the differ, rebate, peeraward, advancepay and integ kinds, while
 * repairshopTotal has no name partner. Nothing here computes or checks totals. totalBalance,
 * amount and usableBalance are each set on their own, so the class keeps no sum between them. A
 * nested SafecertBean and the authCz flag travel with the balances, and modifyName and modifyDate
 * are stored as given.
 */
package com.vallador.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 用户钱包类
 * 
 */
public class ValladorWalletBean implements Serializable {

    /**
     * Fixed version id. Change it only when the serialized form must stop matching older data.
     */
    private static final long serialVersionUID = -5223350480382558329L;

    private String id;

    private String userId;
    // 总余额

    private BigDecimal totalBalance;
    // 已拥有的现金余额

    private BigDecimal amount;

    private String modifyName;
    // 返利总额

    private BigDecimal rebateTotal;

    private BigDecimal usableBalance;
    // 差价Name

    private String differName;

    // 返现Name

    private String rebateName;
    // 同行奖励

    private BigDecimal peerawardTotal;
    // 同行奖励

    private String peerawardName;
    // 订货折扣

    private BigDecimal advancepayTotal;
    // 订货折扣

    private String advancepayName;
    // 修理厂回馈金

    private BigDecimal repairshopTotal;

    // 积分总额

    private BigDecimal integTotal;
    // 积分总名

    private String integName;

    /**
     * Plain flag that defaults to false, read through isAuthCz.
     */
    private boolean authCz;

    public SafecertBean getSafeCert() {
        return safeCert;
    }

    public void setSafeCert(SafecertBean safeCert) {
        this.safeCert = safeCert;
    }

    public boolean isAuthCz() {
        return authCz;
    }

    public void setAuthCz(boolean authCz) {
        this.authCz = authCz;
    }

    /**
     * Null until set. Serializing a wallet with a non-null value needs SafecertBean to be
     * Serializable too, or Java throws NotSerializableException.
     */
    private SafecertBean safeCert;

    public String getDifferName() {
        return differName;
    }

    public void setDifferName(String differName) {
        this.differName = differName;
    }

    public String getRebateName() {
        return rebateName;
    }

    public void setRebateName(String rebateName) {
        this.rebateName = rebateName;
    }

    public String getPeerawardName() {
        return peerawardName;
    }

    public void setPeerawardName(String peerawardName) {
        this.peerawardName = peerawardName;
    }

    public String getAdvancepayName() {
        return advancepayName;
    }

    public void setAdvancepayName(String advancepayName) {
        this.advancepayName = advancepayName;
    }

    public String getIntegName() {
        return integName;
    }

    public void setIntegName(String integName) {
        this.integName = integName;
    }

    /**
     * Stores the value as given. It is not derived from totalBalance, amount or any of the
     * per-kind totals.
     */
    public void setUsableBalance(BigDecimal usableBalance) {
        this.usableBalance = usableBalance;
    }

    public BigDecimal getDifferTotal() {
        return differTotal;
    }

    public void setDifferTotal(BigDecimal differTotal) {
        this.differTotal = differTotal;
    }

    // 差价总额

    private BigDecimal differTotal;

    public BigDecimal getPeerawardTotal() {
        return peerawardTotal;
    }

    public void setPeerawardTotal(BigDecimal peerawardTotal) {
        this.peerawardTotal = peerawardTotal;
    }

    public BigDecimal getAdvancepayTotal() {
        return advancepayTotal;
    }

    public void setAdvancepayTotal(BigDecimal advancepayTotal) {
        this.advancepayTotal = advancepayTotal;
    }

    public BigDecimal getRepairshopTotal() {
        return repairshopTotal;
    }

    public void setRepairshopTotal(BigDecimal repairshopTotal) {
        this.repairshopTotal = repairshopTotal;
    }

    public BigDecimal getIntegTotal() {
        return integTotal;
    }

    public void setIntegTotal(BigDecimal integTotal) {
        this.integTotal = integTotal;
    }

    /**
     * java.util.Date is mutable, and the accessors pass the same reference in and out, so a caller
     * changing the returned Date changes this wallet's value.
     */
    private Date modifyDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getModifyName() {
        return modifyName;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public BigDecimal getRebateTotal() {
        return rebateTotal;
    }

    public void setRebateTotal(BigDecimal rebateTotal) {
        this.rebateTotal = rebateTotal;
    }

    public BigDecimal getUsableBalance() {
        return usableBalance;
    }

    /**
     * Returns whatever was set, which may be null, so callers must check before any BigDecimal
     * arithmetic.
     */
    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }

}
