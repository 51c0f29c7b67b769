/*
 * Holds two strings, filled either by the two-argument constructor or through the setters after
 * using the no-argument one.
 */
package com.vallador.model;

import java.io.Serializable;

/**
 * Title and address shown in a map info window.
 */
public class InfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String address;

    /**
     * Leaves title and address null for code that sets them afterwards through the setters.
     */
    public InfoBean() {
    }

    public InfoBean(String title, String address) {
        this.title = title;
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
