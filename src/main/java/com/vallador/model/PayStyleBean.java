/*
 * Holds a single name string that can be serialized; it is null until set.
 */
package com.vallador.model;

import java.io.Serializable;

public class PayStyleBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
