package com.vallador.model;

import java.io.Serializable;

public class DecryptCreditBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cardUrl;
    private String identityUrl;
    private String identityBackUrl;
    private String name;
    private String identityNum;
    private String phone;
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
}
