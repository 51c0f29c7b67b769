/*
 * Pairs a description string with an ArrayList of UnderStockListBean entries; both are stored and
 * returned by reference, so the getter exposes the list itself.
 */
package com.vallador.model;

import java.util.ArrayList;

public class NoStockWrapBean {

    private String noStockDes;
    private ArrayList<UnderStockListBean> noStockList;

    public String getNoStockDes() {
        return noStockDes;
    }

    public void setNoStockDes(String noStockDes) {
        this.noStockDes = noStockDes;
    }

    public ArrayList<UnderStockListBean> getNoStockList() {
        return noStockList;
    }

    public void setNoStockList(ArrayList<UnderStockListBean> noStockList) {
        this.noStockList = noStockList;
    }
}
