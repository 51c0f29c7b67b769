/*
 * Wraps one contract string, null until setContract is called and returned exactly as stored.
 */
package com.vallador.model;

import java.io.Serializable;

public class ContractNo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String contract;

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }
}
