/*
 * Wraps a list of ValladorProproduct entries; the setter stores the given list reference and the
 * getter returns it, null until set.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ValladorPromotion implements Serializable {
    private List<ValladorProproduct> proproducts;

    public List<ValladorProproduct> getProproducts() {
        return proproducts;
    }

    public void setProproducts(List<ValladorProproduct> proproducts) {
        this.proproducts = proproducts;
    }
}
