/*
 * Serializable record of a branch-store order, holding its order number, its target level and its
 * payment time, with plain getters and setters.
 */
package com.vallador.activity.information.openshop.bean;

import java.io.Serializable;

public class OpenBranchStoreBean implements Serializable {
    /**
     * Fixed, so serialised copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1899110233582452671L;

    private String orderSn;
    /** 目标店铺等级 */
    private String targetStoreLevel;
    /** 分店套餐付款时间, epoch millis */
    private long startDate;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getTargetStoreLevel() {
        return targetStoreLevel;
    }

    public void setTargetStoreLevel(String targetStoreLevel) {
        this.targetStoreLevel = targetStoreLevel;
    }

    /**
     * startDate is a primitive long, so an unset value reads as 0 rather than null.
     */
    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}
