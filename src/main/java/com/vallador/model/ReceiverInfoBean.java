/*
 * Carries one receiver's details as plain strings: an id, name, phone, cardno, identity number and
 * two identity URLs. Every field is read and written only through its own getter and setter, with
 * nothing checked or converted, so each value stays null until its setter runs.
 */
package com.vallador.model;

import java.io.Serializable;

public class ReceiverInfoBean implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String cardno;
    private String identityNum;
    private String identityUrl;
    /**
     * The second identity URL, kept apart from identityUrl and named for the back side; both are
     * free strings, and neither is required when the other is set.
     */
    private String identityBackUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public String getIdentityUrl() {
        return identityUrl;
    }

    public void setIdentityUrl(String identityUrl) {
        this.identityUrl = identityUrl;
    }

    public String getIdentityBackUrl() {
        return identityBackUrl;
    }

    public void setIdentityBackUrl(String identityBackUrl) {
        this.identityBackUrl = identityBackUrl;
    }
}
