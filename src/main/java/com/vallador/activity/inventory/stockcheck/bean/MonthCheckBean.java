/*
 * Plain mutable holder for a monthly stock-check record: quantities, status, ids, a creation date
 * and five product lists, read and written only through getters and setters. It has the same field
 * names as StockCheckCreateBean. Here the lists are List<?>, result is Object and
 * calculateQuantity is an int. Callers must therefore cast list elements, and fractional
 * calculated quantities cannot be held.
 */
package com.vallador.activity.inventory.stockcheck.bean;

import java.util.List;

public class MonthCheckBean {

    /**
     * Primitive fields default to 0 and false when never set; the String, Object and list fields
     * default to null.
     */
    private int stockQuantity;
    private int calculateQuantity;
    private boolean checkRecord;
    private String status;
    /**
     * Untyped, so any value may be stored here; readers must check its runtime type before using
     * it.
     */
    private Object result;
    private String checkId;
    private String createDate;
    /**
     * Through a wildcard list type nothing but null can be added, so replace the whole list with
     * the setter instead.
     */
    private List<?> sourceProductStockList;
    private List<?> productStockList;
    private List<?> productStockAdultList;
    private List<?> productStockNoAdultList;
    private List<?> productStockAuditingList;

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public int getCalculateQuantity() {
        return calculateQuantity;
    }

    public void setCalculateQuantity(int calculateQuantity) {
        this.calculateQuantity = calculateQuantity;
    }

    public boolean isCheckRecord() {
        return checkRecord;
    }

    public void setCheckRecord(boolean checkRecord) {
        this.checkRecord = checkRecord;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<?> getSourceProductStockList() {
        return sourceProductStockList;
    }

    public void setSourceProductStockList(List<?> sourceProductStockList) {
        this.sourceProductStockList = sourceProductStockList;
    }

    public List<?> getProductStockList() {
        return productStockList;
    }

    public void setProductStockList(List<?> productStockList) {
        this.productStockList = productStockList;
    }

    public List<?> getProductStockAdultList() {
        return productStockAdultList;
    }

    public void setProductStockAdultList(List<?> productStockAdultList) {
        this.productStockAdultList = productStockAdultList;
    }

    public List<?> getProductStockNoAdultList() {
        return productStockNoAdultList;
    }

    public void setProductStockNoAdultList(List<?> productStockNoAdultList) {
        this.productStockNoAdultList = productStockNoAdultList;
    }

    public List<?> getProductStockAuditingList() {
        return productStockAuditingList;
    }

    public void setProductStockAuditingList(List<?> productStockAuditingList) {
        this.productStockAuditingList = productStockAuditingList;
    }
}
