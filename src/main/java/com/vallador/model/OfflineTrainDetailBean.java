/*
 * Describes one training entry with display fields, an activity time span, a type, a fee, payment
 * and application state, and two yes/no extras. Dates and statuses are Strings, the fee is a
 * double and the flags are primitive booleans. As a result, an unset fee reads as 0.0 and unset
 * flags read as false rather than null.
 */
package com.vallador.model;

import java.io.Serializable;

public class OfflineTrainDetailBean implements Serializable {
    private String image;
    private String title;
    private String address;
    private String activityBeginTime;
    private String activityEndTime;
    private String type;
    /**
     * fee is a binary double, so a value such as 0.1 is not held exactly, and formatting or
     * summing it for display needs rounding by the caller.
     */
    private double fee;
    /**
     * payStatus is a boolean while applyStatus and activityStatus are Strings, so payment has only
     * two states here.
     */
    private boolean payStatus;
    private String applyStatus;
    private String applyTime;
    private String activityStatus;
    private boolean isEat;
    private boolean isHotel;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(String activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * Under JavaBeans naming, isIsEat and setIsEat describe a property named isEat, which matches
     * the field name; isIsHotel works the same way.
     */
    public boolean isIsEat() {
        return isEat;
    }

    public void setIsEat(boolean isEat) {
        this.isEat = isEat;
    }

    public boolean isIsHotel() {
        return isHotel;
    }

    public void setIsHotel(boolean isHotel) {
        this.isHotel = isHotel;
    }
}
