/*
 * Records a purchase: an id, customer id and name, a buy date and the products as one string.
 * Accessors store and return values directly, with no parsing or checks.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.Date;

public class Shopping implements Serializable {
    private String id;
    private String customerId;
    private String customerName;
    /**
     * The getter returns the very Date object that was set, so a caller who mutates it changes
     * this bean too.
     */
    private Date buyDate;
    /**
     * One string for all products; any split into separate items happens outside this class.
     */
    private String products;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Date getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(Date buyDate) {
        this.buyDate = buyDate;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }
}
