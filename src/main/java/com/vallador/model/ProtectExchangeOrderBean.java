package com.vallador.model;

/**
 * Holds one ValladorOrderBean under order, and it reads null until set.
 */
public class ProtectExchangeOrderBean {
    private ValladorOrderBean order;

    public ValladorOrderBean getOrder() {
        return order;
    }

    public void setOrder(ValladorOrderBean order) {
        this.order = order;
    }
}
