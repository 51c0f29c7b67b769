/*
 * Describes one package as a set of strings (ids, box number and status, express details, company
 * code and name, phone) plus a list of ValladorOrdShippingBean entries. Every field is null until
 * its setter runs, and no accessor converts, checks or copies anything, so values are returned
 * exactly as stored.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ValladorPackageBean implements Serializable {
    private String id;
    private String sn;
    /**
     * boxNum and boxStatus are Strings, so any numeric comparison needs the value parsed first.
     */
    private String boxNum;
    private String boxStatus;
    private String expressId;
    private String expressNum;
    private String expressName;
    private String expressPhone;
    private String companyCode;
    private String companyName;
    private String phone;
    /**
     * setOrdShippingitem keeps the caller's list reference and getOrdShippingitem returns that
     * same object, so a list changed elsewhere after setting is seen here too; it stays null, not
     * empty, when never set.
     */
    private List<ValladorOrdShippingBean> ordShippingitem;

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

    public String getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(String boxNum) {
        this.boxNum = boxNum;
    }

    public String getBoxStatus() {
        return boxStatus;
    }

    public void setBoxStatus(String boxStatus) {
        this.boxStatus = boxStatus;
    }

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressPhone() {
        return expressPhone;
    }

    public void setExpressPhone(String expressPhone) {
        this.expressPhone = expressPhone;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<ValladorOrdShippingBean> getOrdShippingitem() {
        return ordShippingitem;
    }

    public void setOrdShippingitem(List<ValladorOrdShippingBean> ordShippingitem) {
        this.ordShippingitem = ordShippingitem;
    }
}
