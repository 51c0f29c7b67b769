/*
 * Holds only the sn string of a balance charge order, with a plain getter and setter.
 */
package com.vallador.model;

import java.io.Serializable;

public class BalanceChargeOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
