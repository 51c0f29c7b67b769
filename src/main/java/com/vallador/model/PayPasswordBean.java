/*
 * Holds the data for one request that can be serialized: an int type, an smsCode string, and a
 * typecode and typename pair. The int type and the two type strings are independent fields, and no
 * check links them.
 */
package com.vallador.model;

import java.io.Serializable;

public class PayPasswordBean implements Serializable {
    private int type;
    private String smsCode;
    private String typecode;
    private String typename;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
