/*
 * Wraps a list of ValladorOrderBean together with two int values, minor and master, that read 0
 * until set. getOrderList returns the stored list itself, which is null before setOrderList is
 * called.
 */
package com.vallador.model;

import java.util.List;

/**
 * Description:订单Bean实体列表
 */
public class ValladorOrderList {

    private int minor;
    private int master;
    private List<ValladorOrderBean> orderList;

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getMaster() {
        return master;
    }

    public void setMaster(int master) {
        this.master = master;
    }

    public List<ValladorOrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<ValladorOrderBean> orderList) {
        this.orderList = orderList;
    }
}
