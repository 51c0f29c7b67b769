/*
 * Holds one summary row of a refund list: an id, a refund type label, status, creation date and
 * amount. Everything is a string except amount, and no field is parsed, checked or derived from
 * another.
 */
package com.vallador.model;

import java.io.Serializable;

public class RefundListBean implements Serializable {
    private String id;
    private String refundTypeStr;
    private String status;
    private String createDate;
    /**
     * A primitive double, so an unset row reads 0.0 instead of null and cannot be told apart from
     * a real zero.
     */
    private double amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefundTypeStr() {
        return refundTypeStr;
    }

    public void setRefundTypeStr(String refundTypeStr) {
        this.refundTypeStr = refundTypeStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
