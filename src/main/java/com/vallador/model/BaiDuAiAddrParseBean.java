package com.vallador.model;

import java.io.Serializable;

public class BaiDuAiAddrParseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String error_msg;
    private String person;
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
}
