/*
 * Describes a product's cost breakdown: a total fee kept as text, a list of SoftItemsBean lines,
 * and a deposit and an expense as doubles. Only deposit and expense are numeric here. The total
 * and each line's price and quantity stay strings, so any sum or product over them needs parsing,
 * which fails on text that is not a number.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class FixProductDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String totalFee;
    private List<SoftItemsBean> softItems;
    /**
     * Doubles default to 0.0 when never set, so a zero deposit and a missing one look the same;
     * the same holds for expense.
     */
    private double deposit;
    private double expense;

    public String getTotalFee() {
        return totalFee;
    }

    public List<SoftItemsBean> getSoftItems() {
        return softItems;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getExpense() {
        return expense;
    }

    /**
     * One line item whose fields are all text, price and quantity included. Each field starts null
     * and is set on its own.
     */
    public static class SoftItemsBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String standard;
        private String price;
        private String quantity;
        private String unit;

        public String getName() {
            return name;
        }

        public String getStandard() {
            return standard;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setSoftItems(List<SoftItemsBean> softItems) {
        this.softItems = softItems;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setExpense(double expense) {
        this.expense = expense;
    }
}
