/*
 * Holds one result string, set and read without checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class ShopAgreementBean implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
