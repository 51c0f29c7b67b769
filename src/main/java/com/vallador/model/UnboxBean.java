/*
 * Holds one unbox row: id, sn, pname, a nullable Integer quantity and attributeValue11 as a
 * string. All values pass through accessors unchanged.
 */
package com.vallador.model;

import java.io.Serializable;

public class UnboxBean implements Serializable {
    private String id;
    private String sn;
    private String pname;
    /**
     * Integer, so it may be null; unboxing null into int throws NullPointerException.
     */
    private Integer quantity;
    /**
     * A plain string, stored and returned without checks.
     */
    private String attributeValue11;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getAttributeValue11() {
        return attributeValue11;
    }

    public void setAttributeValue11(String attributeValue11) {
        this.attributeValue11 = attributeValue11;
    }
}
