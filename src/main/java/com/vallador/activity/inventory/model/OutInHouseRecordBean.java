/*
 * Serializable inventory movement summary: store-wide totals for in, out, effective, expired and
 * overall stock, a registerAll flag, and a list of per-product StockListBean rows. Every accessor
 * stores or returns its value unchanged, so no total is computed from the rows or from the other
 * totals. The only logic is in StockListBean's setSalesPrice, which turns a null price into 0.0.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;
import java.util.List;

public class OutInHouseRecordBean implements Serializable {

    /**
     * 有效库存
     */
    private double effectiveStock;

    /**
     * 过期库存
     */
    private double expireStock;
    /**
     * Totals are stored as received. totalStock is not checked against totalIn minus totalOut, nor
     * against effectiveStock plus expireStock.
     */
    private double totalIn;
    private double totalOut;
    /**
     *  判断当前用户是否是分销商
     *  true 不显示过期库存
     */
    private boolean registerAll;
    private double totalStock;

    /**
     * Null until setStockList runs; the setter keeps the caller's reference, not a copy.
     */
    private List<StockListBean> stockList;

    public double getEffectiveStock() {
        return effectiveStock;
    }

    public void setEffectiveStock(double effectiveStock) {
        this.effectiveStock = effectiveStock;
    }

    public double getExpireStock() {
        return expireStock;
    }

    public void setExpireStock(double expireStock) {
        this.expireStock = expireStock;
    }

    public double getTotalIn() {
        return totalIn;
    }

    public void setTotalIn(double totalIn) {
        this.totalIn = totalIn;
    }

    /**
     * Per the field note, true means expired stock should be hidden, but this bean still returns
     * expireStock unchanged, so the hiding is up to the caller.
     */
    public boolean isRegisterAll() {
        return registerAll;
    }

    public void setRegisterAll(boolean registerAll) {
        this.registerAll = registerAll;
    }

    public double getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(double totalStock) {
        this.totalStock = totalStock;
    }

    public double getTotalOut() {
        return totalOut;
    }

    public void setTotalOut(double totalOut) {
        this.totalOut = totalOut;
    }

    public List<StockListBean> getStockList() {
        return stockList;
    }

    public void setStockList(List<StockListBean> stockList) {
        this.stockList = stockList;
    }

    /**
     * One product row: several id and name strings, whole-number stock fields, fractional counts
     * and packs, a price, two flags and an image string.
     */
    public static class StockListBean {
        private String id;
        private String memberId;
        private String mciroId;
        private String mciroName;
        /**
         * sagent and sagentName are Object while zagent and zagentName are String, so callers must
         * cast or check the type of the first pair before using it as text.
         */
        private Object sagent;
        private Object sagentName;
        private String zagent;
        private String zagentName;
        private String productId;
        private String productSn;
        private String productName;
        /**
         * historyStock, historyOut, initStock and currentStock are ints, while the count, pack and
         * expired fields are doubles. Passing a fractional value to an int setter needs an
         * explicit cast that drops the fraction, so 2.7 becomes 2.
         */
        private int historyStock;
        private int historyOut;
        //过期的数量
        private double expiredStock;
        //过期的整包数量
        private double expiredCount;
        /**
         * inCount and outCount are doubles that read 0.0 until set, and they are not summed into
         * any total here.
         */
        private double inCount;
        private double outCount;
        private int initStock;
        private int currentStock;
        /**
         * currentCount and currentPack are independent of the int currentStock, and nothing keeps
         * them in step.
         */
        private double currentCount;
        private double currentPack;
        private String unit;
        private double salesPrice;
        private boolean isList;
        private boolean isMarket;
        private String pImage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMciroId() {
            return mciroId;
        }

        public void setMciroId(String mciroId) {
            this.mciroId = mciroId;
        }

        public String getMciroName() {
            return mciroName;
        }

        public void setMciroName(String mciroName) {
            this.mciroName = mciroName;
        }

        public Object getSagent() {
            return sagent;
        }

        public void setSagent(Object sagent) {
            this.sagent = sagent;
        }

        public Object getSagentName() {
            return sagentName;
        }

        public void setSagentName(Object sagentName) {
            this.sagentName = sagentName;
        }

        public String getZagent() {
            return zagent;
        }

        public void setZagent(String zagent) {
            this.zagent = zagent;
        }

        public String getZagentName() {
            return zagentName;
        }

        public void setZagentName(String zagentName) {
            this.zagentName = zagentName;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductSn() {
            return productSn;
        }

        public void setProductSn(String productSn) {
            this.productSn = productSn;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getHistoryStock() {
            return historyStock;
        }

        public void setHistoryStock(int historyStock) {
            this.historyStock = historyStock;
        }

        public double getInCount() {
            return inCount;
        }

        public void setInCount(double inCount) {
            this.inCount = inCount;
        }

        public int getHistoryOut() {
            return historyOut;
        }

        public void setHistoryOut(int historyOut) {
            this.historyOut = historyOut;
        }

        public double getOutCount() {
            return outCount;
        }

        public void setOutCount(double outCount) {
            this.outCount = outCount;
        }

        public int getInitStock() {
            return initStock;
        }

        public void setInitStock(int initStock) {
            this.initStock = initStock;
        }

        public int getCurrentStock() {
            return currentStock;
        }

        public void setCurrentStock(int currentStock) {
            this.currentStock = currentStock;
        }

        public double getCurrentCount() {
            return currentCount;
        }

        public void setCurrentCount(double currentCount) {
            this.currentCount = currentCount;
        }

        public double getExpiredStock() {
            return expiredStock;
        }

        public void setExpiredStock(double expiredStock) {
            this.expiredStock = expiredStock;
        }

        public double getExpiredCount() {
            return expiredCount;
        }

        public void setExpiredCount(double expiredCount) {
            this.expiredCount = expiredCount;
        }

        public double getCurrentPack() {
            return currentPack;
        }

        public void setCurrentPack(double currentPack) {
            this.currentPack = currentPack;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getSalesPrice() {
            return salesPrice;
        }

        /**
         * Takes a boxed Double so that a missing price can arrive as null. Null is stored as 0.00
         * and any other value is unboxed, so setSalesPrice(null) followed by getSalesPrice() gives
         * 0.0, while setSalesPrice(12.5) gives 12.5.
         */
        public void setSalesPrice(Double salesPrice) {
            if (salesPrice == null) {
                this.salesPrice = 0.00;
            } else {
                this.salesPrice = salesPrice;
            }
        }

        /**
         * Follows the same JavaBeans naming as InventoryProductBean: this accessor maps to
         * property PImage while the field is pImage.
         */
        public String getPImage() {
            return pImage;
        }

        public void setPImage(String pImage) {
            this.pImage = pImage;
        }

        /**
         * The Is prefix is kept, so bean tools see the properties isMarket and isList.
         */
        public boolean isIsMarket() {
            return isMarket;
        }

        public void setIsMarket(boolean isMarket) {
            this.isMarket = isMarket;
        }

        public boolean isIsList() {
            return isList;
        }

        public void setIsList(boolean isList) {
            this.isList = isList;
        }
    }
}
