/*
 * Holds two strings, m and t, each null until set and read back unchanged by its getter.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorNotifyBean implements Serializable {
    private String m;
    private String t;

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }
}
