/*
 * Holds seven strings for one person and card: three image urls, a name, an identity number, a
 * phone and a card number. Each is stored and returned as given, with no format checks, and stays
 * null until set.
 */
package com.vallador.model;

import java.io.Serializable;

public class DecryptCreditBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Three separate url fields, one per image, set independently of each other.
     */
    private String cardUrl;
    private String identityUrl;
    private String identityBackUrl;
    private String name;
    private String identityNum;
    private String phone;
    /**
     * Like identityNum, a String, so leading zeros and non-digit characters are kept as given.
     */
    private String cardno;

    public String getCardUrl() {
        return cardUrl;
    }

    public String getIdentityUrl() {
        return identityUrl;
    }

    public String getIdentityBackUrl() {
        return identityBackUrl;
    }

    public String getName() {
        return name;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setIdentityUrl(String identityUrl) {
        this.identityUrl = identityUrl;
    }

    public void setIdentityBackUrl(String identityBackUrl) {
        this.identityBackUrl = identityBackUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }
}
