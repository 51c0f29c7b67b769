/*
 * Holds an order's sn, name, salevolumeName and a Mcirolevel object. Values are stored and
 * returned by reference with no checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValidOrderBean implements Serializable {
    private String sn;
    private String name;
    private String salevolumeName;
    /**
     * Stored as the given object, so changes made through the getter's result show in this bean.
     */
    private Mcirolevel mcirolevel;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalevolumeName() {
        return salevolumeName;
    }

    public void setSalevolumeName(String salevolumeName) {
        this.salevolumeName = salevolumeName;
    }

    public Mcirolevel getMcirolevel() {
        return mcirolevel;
    }

    public void setMcirolevel(Mcirolevel mcirolevel) {
        this.mcirolevel = mcirolevel;
    }
}
