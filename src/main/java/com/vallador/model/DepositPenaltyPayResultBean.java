/*
 * Holds the result of paying a deposit penalty: the penalty id, the payment and signing statuses
 * as free text, whether a signature is still needed, and a document URL.
 */
package com.vallador.model;

/**
 * 押金罚没立即缴纳响应体
 */
public class DepositPenaltyPayResultBean {

    private String penaltyId;
    private String payStatus;
    private boolean needSign;
    private String signStatus;
    private String docFileUrl;

    public String getPenaltyId() {
        return penaltyId;
    }

    public void setPenaltyId(String penaltyId) {
        this.penaltyId = penaltyId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getDocFileUrl() {
        return docFileUrl;
    }

    public void setDocFileUrl(String docFileUrl) {
        this.docFileUrl = docFileUrl;
    }

    /**
     * Compares against the exact, case-sensitive text PAID, so null or any other payStatus gives
     * false. The constant sits on the left so a null status cannot throw.
     */
    public boolean isPaid() {
        return "PAID".equals(payStatus);
    }
}
