/*
 * Groups twelve independent String fields, from contract and smscode through to email and level,
 * with plain getters and setters. No field is required, checked or derived from another field.
 * Each one starts null, and callers fill in the ones they need before the object is passed on or
 * serialized.
 */
package com.vallador.model;

import java.io.Serializable;

public class NewPolicyVerifyAndSignBean implements Serializable {
    private String contract;
    /**
     * smscode is kept as an opaque String, so leading zeros and any format survive unchanged; the
     * bean neither compares nor expires it.
     */
    private String smscode;
    private String idcard;
    private String projectcode;
    /**
     * cfcaid is stored and returned exactly as given, and no link to the other fields is enforced
     * here.
     */
    private String cfcaid;
    private String username;
    private String agreementType;
    private String membercardno;
    private String phone;
    private String address;
    private String email;
    /**
     * level is text, not a number, so any ordering between levels must be done by the caller.
     */
    private String level;

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getProjectcode() {
        return projectcode;
    }

    public void setProjectcode(String projectcode) {
        this.projectcode = projectcode;
    }

    public String getCfcaid() {
        return cfcaid;
    }

    public void setCfcaid(String cfcaid) {
        this.cfcaid = cfcaid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    public String getMembercardno() {
        return membercardno;
    }

    public void setMembercardno(String membercardno) {
        this.membercardno = membercardno;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
