/*
 * Holds a list of DatasBean records in an object that can be serialized. Each record pairs a
 * source product (sn, pname, image, unit, oldPrice) with a target product (targetSn,
 * targetProductName, targetImage, targetUnit, newPrice), plus ordered and delivered quantities.
 * The class holds values only and derives no differences or totals.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ProtectExchangeLogsBean implements Serializable {
    /**
     * Null until setDatas is called, and kept by reference rather than copied.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One record; the source and target fields are separate, and nothing checks that the units
     * match.
     */
    public static class DatasBean implements Serializable {
        private String sn;
        private String pname;
        /**
         * oldPrice and newPrice are doubles that read 0.0 when unset; any difference such as 12.5
         * minus 10.0 giving 2.5 is left to callers.
         */
        private double oldPrice;
        private String unit;
        private int quantity;
        /**
         * An int set on its own; nothing enforces that it stays at or below quantity.
         */
        private int deliveryedQuantity;
        private String image;
        private String targetSn;
        private String targetImage;
        private String targetProductName;
        private double newPrice;
        private String targetUnit;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getDeliveryedQuantity() {
            return deliveryedQuantity;
        }

        public void setDeliveryedQuantity(int deliveryedQuantity) {
            this.deliveryedQuantity = deliveryedQuantity;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTargetSn() {
            return targetSn;
        }

        public void setTargetSn(String targetSn) {
            this.targetSn = targetSn;
        }

        public String getTargetImage() {
            return targetImage;
        }

        public void setTargetImage(String targetImage) {
            this.targetImage = targetImage;
        }

        public String getTargetProductName() {
            return targetProductName;
        }

        public void setTargetProductName(String targetProductName) {
            this.targetProductName = targetProductName;
        }

        public double getNewPrice() {
            return newPrice;
        }

        public void setNewPrice(double newPrice) {
            this.newPrice = newPrice;
        }

        public String getTargetUnit() {
            return targetUnit;
        }

        public void setTargetUnit(String targetUnit) {
            this.targetUnit = targetUnit;
        }
    }
}
