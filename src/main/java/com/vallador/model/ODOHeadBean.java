/*
 * Holds one order header as plain values, seven strings and a double total, all set at once
 * through the constructor and then read or replaced one by one through getters and setters. It
 * implements Serializable without declaring serialVersionUID, so Java derives that id from the
 * class structure, and adding, removing or retyping a member changes it.
 */
package com.vallador.model;

import java.io.Serializable;

public class ODOHeadBean implements Serializable {
    private String time;
    private String orderPerson;
    private String phone;
    private String address;
    private String deliveryArea;
    private String consigneeName;
    private String sn;
    /**
     * Stored exactly as passed, with no rounding, and nothing here checks it against any other
     * field.
     */
    private double moneyTotal;

    public double getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(double moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderPerson() {
        return orderPerson;
    }

    public void setOrderPerson(String orderPerson) {
        this.orderPerson = orderPerson;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    /**
     * This is the only constructor, so every instance is built with all eight values. Each
     * argument is copied as given, nulls included, in parameter-list order.
     */
    public ODOHeadBean(String time, String orderPerson, String phone, String address, String deliveryArea, String consigneeName, String sn, double moneyTotal) {

        this.time = time;
        this.orderPerson = orderPerson;
        this.phone = phone;
        this.address = address;
        this.deliveryArea = deliveryArea;
        this.consigneeName = consigneeName;
        this.sn = sn;
        this.moneyTotal = moneyTotal;
    }
}
