/*
 * Holds one stock check as listed: an id, a month string, a status code and an int offline stock
 * total, all plain fields filled through setters.
 */
package com.vallador.activity.inventory.stockcheck.bean;

import java.io.Serializable;

public class StockCheckBean implements Serializable {
    private static final long serialVersionUID = 1257598916095334034L;

    private String id;
    /**
     * Kept as text in whatever form it arrives; nothing here parses or validates the month.
     */
    private String checkMonth;
    /** 0 审批中, 1 已完成, 2 已驳回 */
    private String status;
    /**
     * A plain int that reads 0 when never set, the same as a real zero.
     */
    private int offlineStockTotal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckMonth() {
        return checkMonth;
    }

    public void setCheckMonth(String checkMonth) {
        this.checkMonth = checkMonth;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getOfflineStockTotal() {
        return offlineStockTotal;
    }

    public void setOfflineStockTotal(int offlineStockTotal) {
        this.offlineStockTotal = offlineStockTotal;
    }
}
