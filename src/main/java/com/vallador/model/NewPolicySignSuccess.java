/*
 * Carries two boolean flags, offers and shop, each false until set through its setter.
 */
package com.vallador.model;

public class NewPolicySignSuccess {

    private boolean offers;
    private boolean shop;

    public boolean isOffers() {
        return offers;
    }

    public void setOffers(boolean offers) {
        this.offers = offers;
    }

    public boolean isShop() {
        return shop;
    }

    public void setShop(boolean shop) {
        this.shop = shop;
    }
}
