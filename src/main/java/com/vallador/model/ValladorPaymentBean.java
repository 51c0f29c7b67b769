package com.vallador.model;

import java.io.Serializable;

/**
 * Describes one payment option by id, name and icon strings, an int orders value and a boolean
 * select flag read through isSelect.
 */
public class ValladorPaymentBean implements Serializable {
    private String id;
    private String name;
    private String icon;
    /**
     * Primitive fields have defaults on a fresh instance: orders is 0 and select is false, so an
     * unset option reads as unselected.
     */
    private int orders;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
