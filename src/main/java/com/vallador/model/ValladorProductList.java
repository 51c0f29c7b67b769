/*
 * Holds a list of ValladorProductBean; getProductList returns the stored list itself, which is
 * null until set.
 */
package com.vallador.model;

import java.util.List;

public class ValladorProductList {
    private List<ValladorProductBean> productList;

    public List<ValladorProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ValladorProductBean> productList) {
        this.productList = productList;
    }
}
