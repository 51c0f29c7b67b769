/*
 * Holds one account record with a mobile number, a number string, a password and three loosely
 * typed values, and can be serialized with a fixed serialVersionUID.
 */
package com.vallador.model;

import java.io.Serializable;

public class BranchStoreAccountBean implements Serializable {

    private static final long serialVersionUID = 5277457455125237647L;

    private String mobile;
    private String mciroNo;
    /**
     * The password string is kept exactly as given and, like every other non-transient field, is
     * part of the serialized form.
     */
    private String password;
    /**
     * name, storeCode and storeAddress are typed Object, so any value can be stored; callers must
     * check the runtime type with instanceof before casting, or a ClassCastException results.
     */
    private Object name;
    private Object storeCode;
    private Object storeAddress;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMciroNo() {
        return mciroNo;
    }

    public void setMciroNo(String mciroNo) {
        this.mciroNo = mciroNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(Object storeCode) {
        this.storeCode = storeCode;
    }

    public Object getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(Object storeAddress) {
        this.storeAddress = storeAddress;
    }
}
