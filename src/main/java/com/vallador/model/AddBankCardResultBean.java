/*
 * Carries the bank name, card number and id of a newly added card as plain strings, with getters
 * and setters and no check on any value.
 */
package com.vallador.model;

import java.io.Serializable;

public class AddBankCardResultBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bankName;
    private String num;
    private String id;

    public String getBankName() {
        return bankName;
    }

    public String getNum() {
        return num;
    }

    public String getId() {
        return id;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setId(String id) {
        this.id = id;
    }
}
