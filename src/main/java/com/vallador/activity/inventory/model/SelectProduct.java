/*
 * Couples a CheckProduct with a mutable boolean selection flag, so the selection can be toggled
 * without changing the product object itself.
 */
package com.vallador.activity.inventory.model;

public class SelectProduct {
    private boolean isSelect;
    private CheckProduct productBean;

    public SelectProduct(boolean isSelect, CheckProduct productBean) {
        this.isSelect = isSelect;
        this.productBean = productBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter is named setSelect, not setIsSelect, though the field is isSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public CheckProduct getProductBean() {
        return productBean;
    }

    public void setProductBean(CheckProduct productBean) {
        this.productBean = productBean;
    }
}
