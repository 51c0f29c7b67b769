/*
 * Holds one payment result as flat fields, with a getter and setter for each: text values as
 * strings, and numeric values as doubles except couponAmount, which is an int. It does not
 * implement Serializable and declares no constructor, so the default no-argument constructor
 * builds it with every string null and every number 0. Nothing here derives one amount from
 * another or checks that the fields agree.
 */
package com.vallador.model;

public class PayResultBean {
    private String bankCardNo;
    /**
     * billFunds and billFundsDesc are both plain strings, and nothing here ties the description to
     * the value.
     */
    private String billFunds;
    private String billFundsDesc;
    /**
     * buyerCashPayAmt and buyerPayAmount are set independently; neither is computed here from
     * totalAmount or the coupon fields.
     */
    private double buyerCashPayAmt;
    private double buyerPayAmount;
    private String cardAttr;
    private String connectSys;
    /**
     * An int, unlike the double amounts around it. A caller holding a fractional value must
     * convert it before calling setCouponAmount, and a cast from double to int truncates toward
     * zero, so 2.9 becomes 2.
     */
    private int couponAmount;
    private double couponMerchantContribute;
    private double couponOtherContribute;
    private String delegatedFlag;
    /**
     * errCode and errMsg are stored apart from status, and nothing here sets them together, so
     * each has to be checked on its own.
     */
    private String errCode;
    private String errMsg;
    private double invoiceAmount;
    private String merName;
    /**
     * merOrderId and targetOrderId are separate identifiers, as are mid and targetMid. The class
     * keeps both of each pair without relating them.
     */
    private String merOrderId;
    private String mid;
    /**
     * payTime, responseTimestamp and settleDate are kept as strings, so no format is checked or
     * parsed here.
     */
    private String payTime;
    private double receiptAmount;
    private double refundAmount;
    private String responseTimestamp;
    private String seqId;
    private String settleDate;
    private String settleRefId;
    /**
     * status and targetStatus are separate strings, and nothing here keeps them consistent.
     */
    private String status;
    private String targetMid;
    private String targetOrderId;
    private String targetStatus;
    private String targetSys;
    private String tid;
    /**
     * Defaults to 0.0 like the other double fields, so an unset amount reads the same as a real
     * zero.
     */
    private double totalAmount;

    public double getRefundAmount() {
        return refundAmount;
    }

    /**
     * Stores the value as passed; negative amounts are accepted because no sign check exists.
     */
    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getTargetOrderId() {
        return targetOrderId;
    }

    public void setTargetOrderId(String targetOrderId) {
        this.targetOrderId = targetOrderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTargetMid() {
        return targetMid;
    }

    public void setTargetMid(String targetMid) {
        this.targetMid = targetMid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getDelegatedFlag() {
        return delegatedFlag;
    }

    public void setDelegatedFlag(String delegatedFlag) {
        this.delegatedFlag = delegatedFlag;
    }

    public String getSettleRefId() {
        return settleRefId;
    }

    public void setSettleRefId(String settleRefId) {
        this.settleRefId = settleRefId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getResponseTimestamp() {
        return responseTimestamp;
    }

    public void setResponseTimestamp(String responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

    public String getTargetStatus() {
        return targetStatus;
    }

    public void setTargetStatus(String targetStatus) {
        this.targetStatus = targetStatus;
    }

    public double getBuyerPayAmount() {
        return buyerPayAmount;
    }

    public void setBuyerPayAmount(double buyerPayAmount) {
        this.buyerPayAmount = buyerPayAmount;
    }

    public String getConnectSys() {
        return connectSys;
    }

    public void setConnectSys(String connectSys) {
        this.connectSys = connectSys;
    }

    public double getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getCardAttr() {
        return cardAttr;
    }

    public void setCardAttr(String cardAttr) {
        this.cardAttr = cardAttr;
    }

    public double getBuyerCashPayAmt() {
        return buyerCashPayAmt;
    }

    public void setBuyerCashPayAmt(double buyerCashPayAmt) {
        this.buyerCashPayAmt = buyerCashPayAmt;
    }

    public String getMerOrderId() {
        return merOrderId;
    }

    public void setMerOrderId(String merOrderId) {
        this.merOrderId = merOrderId;
    }

    public double getCouponMerchantContribute() {
        return couponMerchantContribute;
    }

    public void setCouponMerchantContribute(double couponMerchantContribute) {
        this.couponMerchantContribute = couponMerchantContribute;
    }

    public String getBillFunds() {
        return billFunds;
    }

    public void setBillFunds(String billFunds) {
        this.billFunds = billFunds;
    }

    /**
     * Returns the int as stored. A caller combining it with the double amounts gets int-to-double
     * widening, which is exact for any int.
     */
    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getTargetSys() {
        return targetSys;
    }

    public void setTargetSys(String targetSys) {
        this.targetSys = targetSys;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public double getCouponOtherContribute() {
        return couponOtherContribute;
    }

    public void setCouponOtherContribute(double couponOtherContribute) {
        this.couponOtherContribute = couponOtherContribute;
    }

    public String getBillFundsDesc() {
        return billFundsDesc;
    }

    public void setBillFundsDesc(String billFundsDesc) {
        this.billFundsDesc = billFundsDesc;
    }
}
