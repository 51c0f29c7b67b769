/*
 * Holds one care (关怀) record, with fields bound by @Column to columns of the vallador_care table
 * and plain getters and setters for the rest. The care time is kept in three linked forms: a Date,
 * its epoch milliseconds in longTime (the field bound to the careTime column), and a yyyy-MM-dd
 * string in dateStr. setCareTime is the only method that fills all three. getCareTime rebuilds the
 * Date from longTime when only the number is present.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 关怀实体类
 * */
@Table(name = "vallador_care")
public class Care implements Serializable {
    private static final long serialVersionUID = 21280293522425864L;

    @Column(name = "id")
    private String id;

    private String customerId;

    @Column(name = "notify_type")
    private String notificationTime;

    private String delFlag;

    private String customerName;
    @Column(name = "distance")
    private String distance;

    @Column(name = "careSubject")
    private String careSubject; //标题
    private Date careTime; //关怀时间
    /**
     * Epoch milliseconds of the care time. This long, not the Date field, carries the careTime
     * column name, and it stays 0 until setCareTime assigns it.
     */
    @Column(name = "careTime")
    private long longTime;

    /**
     * Day-only text of the care time in yyyy-MM-dd form, written only by setCareTime.
     */
    @Column(name = "dateStr")
    private String dateStr;

    private String linkmanBy; //所属联系人
    private String customerBy; //所属客户
    private String ownerBy; //归属人
    private String careType; //关怀类型
    private String careContent; //跟踪内容
    private String isReminded; //是否已提醒

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Care() {
    }

    public Care(String id) {
        this.id = id;
    }

    /**
     * Assigns careTime directly rather than through setCareTime, so longTime stays 0 and dateStr
     * stays null. The id, customerId, notificationTime, delFlag, customerName and distance fields
     * are also left null.
     */
    public Care(String careSubject, Date careTime, String linkmanBy, String customerBy, String ownerBy,
        String careType, String careContent, String isReminded) {
        this.careSubject = careSubject;
        this.careTime = careTime;
        this.linkmanBy = linkmanBy;
        this.customerBy = customerBy;
        this.ownerBy = ownerBy;
        this.careType = careType;
        this.careContent = careContent;
        this.isReminded = isReminded;
    }

    public String getCareSubject() {
        return careSubject;
    }

    public void setCareSubject(String careSubject) {
        this.careSubject = careSubject;
    }

    public Date getCareTime() {
        // Builds the Date from longTime only when no Date is held, then keeps it, so later calls
        // return that same object. If longTime is still 0, this yields the epoch instant rather
        // than null.
        if(careTime == null){
            careTime = new Date(longTime);
        }
        return careTime;
    }

    public void setCareTime(Date careTime) {
        this.careTime = careTime;
        // careTime must be non-null: a null argument throws NullPointerException here, after the
        // field has already been set to null and before longTime and dateStr change.
        this.longTime = careTime.getTime();
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads. It uses the JVM default time zone, so an instant near midnight can map to
        // different days under different zones.
        this.dateStr = new SimpleDateFormat("yyyy-MM-dd").format(careTime);
    }

    public String getLinkmanBy() {
        return linkmanBy;
    }

    public void setLinkmanBy(String linkmanBy) {
        this.linkmanBy = linkmanBy;
    }

    public String getCustomerBy() {
        return customerBy;
    }

    public void setCustomerBy(String customerBy) {
        this.customerBy = customerBy;
    }

    public String getOwnerBy() {
        return ownerBy;
    }

    public void setOwnerBy(String ownerBy) {
        this.ownerBy = ownerBy;
    }

    public String getCareType() {
        return careType;
    }

    public void setCareType(String careType) {
        this.careType = careType;
    }

    public String getCareContent() {
        return careContent;
    }

    public void setCareContent(String careContent) {
        this.careContent = careContent;
    }

    public String getIsReminded() {
        return isReminded;
    }

    public void setIsReminded(String isReminded) {
        this.isReminded = isReminded;
    }
}
