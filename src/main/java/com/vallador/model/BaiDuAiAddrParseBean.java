/*
 * Holds an address split into a person, a phone number, a detail line and the four levels
 * province, city, county and town, plus an error message, all as plain strings.
 */
package com.vallador.model;

import java.io.Serializable;

public class BaiDuAiAddrParseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The underscore in error_msg carries into getError_msg and setError_msg, so any name-based
     * mapping must keep that spelling.
     */
    private String error_msg;
    private String person;
    /**
     * phonenum is a String, so leading zeros and separators stay as given; nothing here checks its
     * format.
     */
    private String phonenum;
    private String detail;
    private String province;
    private String city;
    private String county;
    private String town;

    public String getError_msg() {
        return error_msg;
    }

    public String getPerson() {
        return person;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getDetail() {
        return detail;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
