/*
 * Holds one name string and can be serialized; the only constructor takes that name, so the class
 * has no no-argument constructor.
 */
package com.vallador.model;

import java.io.Serializable;

public class OrderStatusBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OrderStatusBean(String name) {
        this.name = name;
    }
}
