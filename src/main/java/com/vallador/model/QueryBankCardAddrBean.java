/*
 * Holds three strings (bank, province, city) in an object that can be serialized; each is null
 * until set.
 */
package com.vallador.model;

import java.io.Serializable;

public class QueryBankCardAddrBean implements Serializable {
    private String bank;
    private String province;
    private String city;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
