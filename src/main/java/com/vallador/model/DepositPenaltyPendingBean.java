/*
 * Describes a pending deposit penalty that the client shows as a popup: amounts as doubles, a
 * deadline in milliseconds, a document URL, and pay and sign statuses. popupType decides which
 * action applies, read through isNeedPay and isNeedSign. DepositSupplementBean.fromPenaltyPending
 * copies these values into its string fields and formats the deadline as a date.
 */
package com.vallador.model;

/**
 * 待处理罚没弹窗实体
 *
 * popupType:
 *   NEED_PAY  = 待缴纳
 *   NEED_SIGN = 待签收
 */
public class DepositPenaltyPendingBean {

    /**
     * Compared as exact strings by isNeedPay and isNeedSign. A null or unknown value makes both
     * return false, and the two can never both be true.
     */
    private String popupType;

    private String penaltyId;
    private String penaltyBillNo;

    /** 待补缴金额 */
    private double replenishAmount;

    /** 缴纳截止时间戳（毫秒） */
    private long payDeadlineDate;

    /** 罚没金额 */
    private double fineAmount;

    /** 当前押金余额 */
    private double depositBalance;

    /** 缴纳/签收文件地址 */
    private String docFileUrl;

    /** 缴纳状态 */
    private String payStatus;

    /** 签收状态 */
    private String signStatus;

    /** 可用余额 */
    private double usableBalance;

    public String getPopupType() {
        return popupType;
    }

    public void setPopupType(String popupType) {
        this.popupType = popupType;
    }

    public String getPenaltyId() {
        return penaltyId;
    }

    public void setPenaltyId(String penaltyId) {
        this.penaltyId = penaltyId;
    }

    public String getPenaltyBillNo() {
        return penaltyBillNo;
    }

    public void setPenaltyBillNo(String penaltyBillNo) {
        this.penaltyBillNo = penaltyBillNo;
    }

    public double getReplenishAmount() {
        return replenishAmount;
    }

    public void setReplenishAmount(double replenishAmount) {
        this.replenishAmount = replenishAmount;
    }

    /**
     * Zero, the field default, is read by DepositSupplementBean.fromPenaltyPending as no deadline,
     * and its deadline string is then left unset.
     */
    public long getPayDeadlineDate() {
        return payDeadlineDate;
    }

    public void setPayDeadlineDate(long payDeadlineDate) {
        this.payDeadlineDate = payDeadlineDate;
    }

    public double getFineAmount() {
        return fineAmount;
    }

    public void setFineAmount(double fineAmount) {
        this.fineAmount = fineAmount;
    }

    public double getDepositBalance() {
        return depositBalance;
    }

    public void setDepositBalance(double depositBalance) {
        this.depositBalance = depositBalance;
    }

    public String getDocFileUrl() {
        return docFileUrl;
    }

    public void setDocFileUrl(String docFileUrl) {
        this.docFileUrl = docFileUrl;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public double getUsableBalance() {
        return usableBalance;
    }

    public void setUsableBalance(double usableBalance) {
        this.usableBalance = usableBalance;
    }

    /**
     * The constant is the receiver, so a null popupType returns false instead of throwing.
     */
    public boolean isNeedPay() {
        return "NEED_PAY".equals(popupType);
    }

    public boolean isNeedSign() {
        return "NEED_SIGN".equals(popupType);
    }
}
