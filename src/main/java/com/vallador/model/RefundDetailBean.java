/*
 * Describes one refund: money, status, a few date and name strings and a reason, plus the list of
 * products it covers. Each refunded product is a ProductsBean row held in products, so a caller
 * first reads the summary fields and then walks the list for line details. Dates are kept as
 * strings exactly as set, with no parsing, and nothing here ties totalNum or amount to the rows.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class RefundDetailBean implements Serializable {
    /**
     * Held as a double and never recomputed from the rows, so it can differ from the sum of their
     * returnMoney values.
     */
    private double amount;
    private String status;
    private String returnDate;
    private String paymentName;
    private String returnReason;
    /**
     * A plain count set from outside; the class never compares it with products.size() or with the
     * row quantities.
     */
    private int totalNum;
    private String applyDate;
    private String returnSn;
    /**
     * Stays null until setProducts is called, so callers must check before iterating; the stored
     * list is the caller's own object, not a copy.
     */
    private List<ProductsBean> products;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getReturnSn() {
        return returnSn;
    }

    public void setReturnSn(String returnSn) {
        this.returnSn = returnSn;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Static and Serializable, so rows can be built without a RefundDetailBean and are serialized
     * along with the parent's list.
     */
    public static class ProductsBean implements Serializable {
        private String image;
        private String productName;
        private String spec;
        private double price;
        /**
         * A double rather than an int, so fractional quantities are allowed; price times quantity
         * is never worked out here.
         */
        private double quantity;
        /**
         * A primitive boolean, so it reads false until set and cannot carry an unknown state.
         */
        private boolean priceDifferent;
        /**
         * Stored separately from price and quantity; for example price 10.0 and quantity 2.0 do
         * not make this 20.0 unless the caller sets it so.
         */
        private double returnMoney;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public boolean isPriceDifferent() {
            return priceDifferent;
        }

        public void setPriceDifferent(boolean priceDifferent) {
            this.priceDifferent = priceDifferent;
        }

        public double getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(double returnMoney) {
            this.returnMoney = returnMoney;
        }
    }
}
