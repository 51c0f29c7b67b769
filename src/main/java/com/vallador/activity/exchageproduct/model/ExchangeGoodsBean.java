/*
 * Model of a product list: a list of DataBean, each holding a product's id, name and unit as
 * strings. Both classes are Serializable with their own serialVersionUID. The nested class is
 * static, so it serializes without an outer instance.
 */
package com.vallador.activity.exchageproduct.model;

import java.io.Serializable;
import java.util.List;

public class ExchangeGoodsBean implements Serializable {
    private static final long serialVersionUID = 3954134007199677534L;

    /**
     * Stays null when never set, so readers need a null check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 368347941252720145L;

        private String productId;
        private String productName;
        private String productUnit;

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

        public String getProductUnit() {
            return productUnit;
        }

        public void setProductUnit(String productUnit) {
            this.productUnit = productUnit;
        }
    }
}
