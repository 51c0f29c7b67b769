/*
 * Holds one saved bank card: bank name, card number, the holder's real name, identity number and
 * phone, and an id, plus a select flag.
 */
package com.vallador.model;

import java.io.Serializable;

public class BankcardBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bankName;
    /**
     * The card number is a String, which keeps leading zeros and lets callers mask or slice it;
     * nothing here checks its length or digits.
     */
    private String num;
    private String realName;
    private String identityNumber;
    private String phone;
    private String id;
    /**
     * select defaults to false and is the only boolean here, separate from the card data.
     */
    private boolean select;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
