/*
 * Serializable carrier for a stock-check document. It holds the check's quantities, status,
 * result, id and creation date, five lists of ProductStockBo and a resubmit flag. Implementing
 * Serializable lets it be written with Java serialization, for example as an Intent extra. The
 * fixed serialVersionUID keeps serialized forms readable while the fields stay compatible.
 */
package com.vallador.activity.inventory.stockcheck.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 创建盘点单 信息
 */
public class StockCheckCreateBean implements Serializable{

    /**
     * Fixed so that adding methods does not change the identity serialization checks; changing it
     * makes earlier serialized instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 9062503894941166841L;
    private int stockQuantity;
    /**
     * A double here, unlike the int in MonthCheckBean, so fractional calculated totals are kept.
     */
    private double calculateQuantity;
    private boolean checkRecord;
    private String status;
    private String result;
    private String checkId;
    private String createDate;
    /**
     * Element type is the ProductStockBo in this package. Serializing this bean throws
     * NotSerializableException if a list or any element in it is not serializable at runtime.
     */
    private List<ProductStockBo> sourceProductStockList;
    private List<ProductStockBo> productStockList;
    private List<ProductStockBo> productStockAdultList;
    private List<ProductStockBo> productStockNoAdultList;
    private List<ProductStockBo> productStockAuditingList;
    /**
     * Defaults to false when never set.
     */
    private boolean resubmit;

    public boolean isResubmit() {
        return resubmit;
    }

    public void setResubmit(boolean resubmit) {
        this.resubmit = resubmit;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ProductStockBo> getProductStockAdultList() {
        return productStockAdultList;
    }

    public void setProductStockAdultList(List<ProductStockBo> productStockAdultList) {
        this.productStockAdultList = productStockAdultList;
    }

    public List<ProductStockBo> getProductStockNoAdultList() {
        return productStockNoAdultList;
    }

    public void setProductStockNoAdultList(List<ProductStockBo> productStockNoAdultList) {
        this.productStockNoAdultList = productStockNoAdultList;
    }

    public List<ProductStockBo> getProductStockAuditingList() {
        return productStockAuditingList;
    }

    public void setProductStockAuditingList(List<ProductStockBo> productStockAuditingList) {
        this.productStockAuditingList = productStockAuditingList;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public double getCalculateQuantity() {
        return calculateQuantity;
    }

    public void setCalculateQuantity(double calculateQuantity) {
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


    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public List<ProductStockBo> getSourceProductStockList() {
        return sourceProductStockList;
    }

    public void setSourceProductStockList(List<ProductStockBo> sourceProductStockList) {
        this.sourceProductStockList = sourceProductStockList;
    }

    public List<ProductStockBo> getProductStockList() {
        return productStockList;
    }

    public void setProductStockList(List<ProductStockBo> productStockList) {
        this.productStockList = productStockList;
    }

}
