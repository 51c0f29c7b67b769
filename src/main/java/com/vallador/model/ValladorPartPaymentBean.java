/*
 * Carries the data for paying an order in parts: the offered ValladorPaymentBean options, the
 * order, two description texts and two double amounts. All of it goes through plain accessors with
 * no checks.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * desc：定金
 */
public class ValladorPartPaymentBean implements Serializable {

    /**
     * The value is fixed so instances serialized earlier stay readable; changing it makes those
     * instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6224136295588136787L;
    private ArrayList<ValladorPaymentBean> payMethod;// 支付选项
    private ValladorOrderBean order;// 当前订单

    /**
     * The field name is capitalized, unlike the setter parameter installmentDescription, so the
     * setter can assign it without this.
     */
    private String InstallmentDescription;// 分期说明
    private String finalPaymentDescription;// 尾款说明
    /**
     * Both amounts are doubles and read 0.0 until set. Nothing here checks singlePaymentAmount
     * against minimumAmount.
     */
    private double minimumAmount;// 单次分期最小金额
    private double singlePaymentAmount;// 单次应付金额

    public ArrayList<ValladorPaymentBean> getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(ArrayList<ValladorPaymentBean> payMethod) {
        this.payMethod = payMethod;
    }

    public ValladorOrderBean getOrder() {
        return order;
    }

    public void setOrder(ValladorOrderBean order) {
        this.order = order;
    }

    public String getInstallmentDescription() {
        return InstallmentDescription;
    }

    public void setInstallmentDescription(String installmentDescription) {
        InstallmentDescription = installmentDescription;
    }

    public String getFinalPaymentDescription() {
        return finalPaymentDescription;
    }

    public void setFinalPaymentDescription(String finalPaymentDescription) {
        this.finalPaymentDescription = finalPaymentDescription;
    }

    public double getMinimumAmount() {
        return minimumAmount;
    }

    public void setMinimumAmount(double minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public double getSinglePaymentAmount() {
        return singlePaymentAmount;
    }

    public void setSinglePaymentAmount(double singlePaymentAmount) {
        this.singlePaymentAmount = singlePaymentAmount;
    }

}
