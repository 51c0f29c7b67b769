package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ExchangeProtectOrders implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String status;
        private String sn;
        private String pname;
        private int quantity;
        private int deliveryedQuantity;
        private String unit;
        private double newPrice;
        private double oldPrice;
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
    }
}
