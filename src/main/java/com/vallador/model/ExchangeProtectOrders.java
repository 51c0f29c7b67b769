/*
 * Wraps a list of DatasBean rows, each describing one order line with its status, serial, name,
 * quantity and delivered quantity, unit, new and old price, and a target product's id, name,
 * standard and image. The outer bean only holds the list, which is null until setDatas runs. Row
 * fields are independent: nothing here ties the delivered quantity to the quantity or the new
 * price to the old.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ExchangeProtectOrders implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Static nested and Serializable with its own serialVersionUID, so rows can be created and
     * serialized without an outer instance.
     */
    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String status;
        private String sn;
        private String pname;
        /**
         * Both counts are ints that read 0 when unset, so a missing count looks the same as a real
         * zero.
         */
        private int quantity;
        private int deliveryedQuantity;
        private String unit;
        /**
         * Prices are doubles: 0.1 + 0.2 gives 0.30000000000000004, so round before showing or
         * comparing them.
         */
        private double newPrice;
        private double oldPrice;
        /**
         * The target fields describe a second product beside pname; all four are strings that stay
         * null when absent.
         */
        private String targetProductId;
        private String targetProductName;
        private String targetStandard;
        private String targetImage;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSn() {
            return sn;
        }

        public String getPname() {
            return pname;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getDeliveryedQuantity() {
            return deliveryedQuantity;
        }

        public String getUnit() {
            return unit;
        }

        public double getNewPrice() {
            return newPrice;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public String getTargetProductId() {
            return targetProductId;
        }

        public String getTargetProductName() {
            return targetProductName;
        }

        public String getTargetStandard() {
            return targetStandard;
        }

        public String getTargetImage() {
            return targetImage;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setDeliveryedQuantity(int deliveryedQuantity) {
            this.deliveryedQuantity = deliveryedQuantity;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setNewPrice(double newPrice) {
            this.newPrice = newPrice;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setTargetProductId(String targetProductId) {
            this.targetProductId = targetProductId;
        }

        public void setTargetProductName(String targetProductName) {
            this.targetProductName = targetProductName;
        }

        public void setTargetStandard(String targetStandard) {
            this.targetStandard = targetStandard;
        }

        public void setTargetImage(String targetImage) {
            this.targetImage = targetImage;
        }
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }
}
