/*
 * Groups a user id and phone, three region codes, an address, and bank account and card details,
 * all as strings. Each field has a plain getter and setter and no validation. Required fields,
 * formats, and whether the account name, identity number and phone belong together must be checked
 * by the code that fills or reads this bean.
 */
package com.vallador.model;

import java.io.Serializable;

public class MiyaBindBo implements Serializable {
    private String userId;
    private String phone;
    /**
     * provinceCode, cityCode and districtCode are independent. Nothing checks that the district
     * lies in the city or the city in the province.
     */
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String address;
    private String bankAccountName;
    /**
     * Account and card numbers are text, so leading zeros and length are kept exactly as set.
     */
    private String bankAccountNum;
    private String bankAccountIdentityNum;
    private String bankAccountPhone;
    /**
     * bankPanNum and bankPanName are separate from the account fields above and can be set without
     * them.
     */
    private String bankPanNum;
    private String bankPanName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankAccountNum() {
        return bankAccountNum;
    }

    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }

    public String getBankAccountIdentityNum() {
        return bankAccountIdentityNum;
    }

    public void setBankAccountIdentityNum(String bankAccountIdentityNum) {
        this.bankAccountIdentityNum = bankAccountIdentityNum;
    }

    public String getBankAccountPhone() {
        return bankAccountPhone;
    }

    public void setBankAccountPhone(String bankAccountPhone) {
        this.bankAccountPhone = bankAccountPhone;
    }

    public String getBankPanNum() {
        return bankPanNum;
    }

    public void setBankPanNum(String bankPanNum) {
        this.bankPanNum = bankPanNum;
    }

    public String getBankPanName() {
        return bankPanName;
    }

    public void setBankPanName(String bankPanName) {
        this.bankPanName = bankPanName;
    }
}
