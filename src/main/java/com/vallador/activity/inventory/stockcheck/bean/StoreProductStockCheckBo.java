/*
 * Submission data for a transfer-order stock check: microId, the check id, a channel string and
 * two product lists. Within this class the nested ProductStockBo shadows the package-level class
 * of the same name. Both list fields therefore hold the nested type, which has only an id, a name
 * and a checked stock.
 */
package com.vallador.activity.inventory.stockcheck.bean;

import java.util.List;

/**
 * 调拨单盘点提交数据
 */
public class StoreProductStockCheckBo {

    private String microId;
    private String checkId;
    private String checkChannel;
    /**
     * Resolves to the nested StoreProductStockCheckBo.ProductStockBo, not the bean with count and
     * radix that the adapters bind, so callers must build entries of the nested type.
     */
    private List<ProductStockBo> sourceProductStockList;
    private List<ProductStockBo> productStockList;

    public String getMicroId() {
        return microId;
    }

    public void setMicroId(String microId) {
        this.microId = microId;
    }

    public String getCheckChannel() {
        return checkChannel;
    }

    public void setCheckChannel(String checkChannel) {
        this.checkChannel = checkChannel;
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
    public static class ProductStockBo {

        private String productId;
        private String productName;
        /**
         * Boxed Integer, so an unset checked stock stays null rather than 0; unboxing it while
         * null throws NullPointerException.
         */
        private Integer checkStock;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public Integer getCheckStock() {
            return checkStock;
        }

        public void setCheckStock(Integer checkStock) {
            this.checkStock = checkStock;
        }
    }
}
