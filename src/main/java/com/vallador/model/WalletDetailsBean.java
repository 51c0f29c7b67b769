/*
 * Serializable name, color string and float amount, all set together by the only constructor and
 * changeable afterwards through the setters.
 */
package com.vallador.model;

import java.io.Serializable;

public class WalletDetailsBean implements Serializable {
    private String name;
    private String color;
    private float money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    /**
     * No no-argument constructor is declared, so every instance must be built with all three
     * values supplied.
     */
    public WalletDetailsBean(String name, String color, float money) {
        this.name = name;
        this.color = color;
        this.money = money;
    }
}
