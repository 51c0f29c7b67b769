package com.vallador.model;

import java.io.Serializable;

public class BankcardBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bankName;
    private String num;
    private String realName;
    private String identityNumber;
    private String phone;
    private String id;
    private boolean select;

    public String getBankName() {
        return bankName;
    }

    public String getNum() {
        return num;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
