/*
 * Pairs an int named drawable with a String label. The no-arg constructor leaves drawable at 0 and
 * method null until the setters fill them in.
 */
package com.vallador.activity.inventory.model;

public class ShipmentMethodBean {
    private int drawable;
    private String method;

    public ShipmentMethodBean() {
    }

    public ShipmentMethodBean(int drawable, String method) {
        this.drawable = drawable;
        this.method = method;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
