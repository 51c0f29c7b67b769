/*
 * Keeps id, num and price as text, so values arrive already formatted and nothing here parses or
 * checks them; the fields are set by the constructor and can be replaced through the setters.
 */
package com.vallador.activity.inventory.model;

/**
 * One picked product of a shipment, sent in the productStr JSON array as {id, num, price}.
 */
public class SelectBean1 {

    private String id;
    private String num;
    private String price;

    public SelectBean1(String id, String num, String price) {
        this.id = id;
        this.num = num;
        this.price = price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
