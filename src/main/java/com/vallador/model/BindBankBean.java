/*
 * Holds three strings, a, c and identityCardCheck, with plain getters and setters; nothing here
 * checks them or relates them to each other.
 */
package com.vallador.model;

import java.io.Serializable;

public class BindBankBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String a;
    private String c;
    /**
     * identityCardCheck is a String rather than a boolean, so callers compare its text instead of
     * testing a flag.
     */
    private String identityCardCheck;

    public String getA() {
        return a;
    }

    public String getC() {
        return c;
    }

    public String getIdentityCardCheck() {
        return identityCardCheck;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setIdentityCardCheck(String identityCardCheck) {
        this.identityCardCheck = identityCardCheck;
    }
}
