/*
 * Holds one parameter entry: code, name, value and url strings, a native flag and a creation Date,
 * each read and written as is.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.Date;

public class ValladorSystemApppara implements Serializable {
    private String argCode;
    private String argName;
    private String argValue;
    private String argUrl;
    /**
     * setNative and setIsNative both write this flag and isNative reads it; it defaults to false.
     */
    private boolean isNative;
    private Date createDate;

    public String getArgCode() {
        return argCode;
    }

    public void setArgCode(String argCode) {
        this.argCode = argCode;
    }

    public String getArgName() {
        return argName;
    }

    public void setArgName(String argName) {
        this.argName = argName;
    }

    public String getArgValue() {
        return argValue;
    }

    public void setArgValue(String argValue) {
        this.argValue = argValue;
    }

    public String getArgUrl() {
        return argUrl;
    }

    public void setArgUrl(String argUrl) {
        this.argUrl = argUrl;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean isNative) {
        this.isNative = isNative;
    }

    /**
     * Returns the stored Date object itself, so changes a caller makes to it also change this
     * bean's createDate.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setIsNative(boolean isNative) {
        this.isNative = isNative;
    }
}
