/*
 * Holds one store's record as a Serializable bean of private fields with plain getters and
 * setters, none of which check or change the values they pass. The closing-related fields
 * (closeTime, closeType, closeReasion), the amount and the two flags success and needBuyOrder are
 * read and written independently, and nothing in the class ties one to another.
 */
package com.vallador.model;

import java.io.Serializable;

/**
 * 门店信息
 */
public class StoreRebirthBean implements Serializable {

    /**
     * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 6821600499381643276L;

    /// 门店地址
    private String storeAddress;

    /// 门店ID
    private String storeId;

    /// 门店编号
    private String storeNum;

    /// 门店等级
    private String level;
    /**
     * 目标门店等级
     */
    private String targetStoreLevel;

    /// 结业时间
    private long closeTime;

    /// 结业类型
    private String closeType;
    private String closeReasion;
    /**
     * Boxed Float, so it stays null until set; unboxing it into a float before a null check throws
     * NullPointerException.
     */
    private Float buyedAmount;

    public String getTargetStoreLevel() {
        return targetStoreLevel;
    }

    public void setTargetStoreLevel(String targetStoreLevel) {
        this.targetStoreLevel = targetStoreLevel;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * closeTime is a primitive long, so an unset value reads 0 rather than null.
     */
    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public String getCloseType() {
        return closeType;
    }

    public void setCloseType(String closeType) {
        this.closeType = closeType;
    }

    public String getCloseReasion() {
        return closeReasion;
    }

    public void setCloseReasion(String closeReasion) {
        this.closeReasion = closeReasion;
    }

    public Float getBuyedAmount() {
        return buyedAmount;
    }

    public void setBuyedAmount(Float buyedAmount) {
        this.buyedAmount = buyedAmount;
    }

    /**
     * Both boolean flags in this class are primitives and read false until their setters are
     * called.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 是否需要进货订单
     */
    private boolean needBuyOrder;

    public boolean isNeedBuyOrder() {
        return needBuyOrder;
    }

    public void setNeedBuyOrder(boolean needBuyOrder) {
        this.needBuyOrder = needBuyOrder;
    }
}
