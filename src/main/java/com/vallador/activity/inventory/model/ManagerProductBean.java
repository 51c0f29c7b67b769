/*
 * Serializable stock record for one product, pairing identifiers and names with stock quantities,
 * a price and two flags. Every accessor stores or returns its field unchanged, with no link
 * enforced between initial, historical and current stock.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;

public class ManagerProductBean implements Serializable {

    /**
     * Fixed serialization id; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 6496768361213702010L;

    /**
     * Pack and stock quantities are doubles, so fractional amounts are kept; all read 0.0 until
     * set.
     */
    private double currentPack;
    private double currentStock;
    private double historyStock;
    /**
     * id and productId are separate strings, and nothing here keeps them related.
     */
    private String id;
    private double initStock;
    /**
     * Both flags are primitives and read false until set, so an unset flag looks the same as an
     * explicit false.
     */
    private boolean isList;
    private boolean isMarket;
    private String mciroId;
    private String mciroName;
    private String memberId;
    private String productId;
    private String productName;
    private String productSn;
    private double radix;
    /**
     * A double here, unlike the String salesPrice in InventoryProductBean, so values moving
     * between the two need conversion.
     */
    private double salesPrice;
    private String unit;

    public double getCurrentPack() {
        return currentPack;
    }

    public void setCurrentPack(double currentPack) {
        this.currentPack = currentPack;
    }

    public double getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(double currentStock) {
        this.currentStock = currentStock;
    }

    public double getHistoryStock() {
        return historyStock;
    }

    public void setHistoryStock(double historyStock) {
        this.historyStock = historyStock;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getInitStock() {
        return initStock;
    }

    public void setInitStock(double initStock) {
        this.initStock = initStock;
    }

    /**
     * These accessors keep the Is prefix, giving the JavaBeans properties isList and isMarket
     * rather than list and market; renaming them changes those property names.
     */
    public boolean isIsList() {
        return isList;
    }

    public void setIsList(boolean isList) {
        this.isList = isList;
    }

    public boolean isIsMarket() {
        return isMarket;
    }

    public void setIsMarket(boolean isMarket) {
        this.isMarket = isMarket;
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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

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

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    /**
     * Plain double with no range check; reads 0.0 until set.
     */
    public double getRadix() {
        return radix;
    }

    public void setRadix(double radix) {
        this.radix = radix;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
