/*
 * Holds one record that can be serialized, with about twenty fields: strings for sn, header,
 * headerType, taxNumber, bank details, contact details, dates, status and downloadUrl; doubles for
 * amountpaidTotal, payedMoney and afterTaxAmount; and a boolean select. Every field is
 * independent, so no amount is computed from another and no text is parsed. Dates and isDefault
 * are kept as strings, so format and comparison are up to callers.
 */
package com.vallador.model;

import java.io.Serializable;

public class ReceiptBean implements Serializable {
    private String id;
    private String sn;
    private String header;
    private String headerType;
    private String taxNumber;
    private String openBank;
    private String openAccount;
    private String address;
    private String companyTel;
    /**
     * A String, not a boolean, so callers must compare its text; its getter is getIsDefault.
     */
    private String isDefault;
    private String email;
    /**
     * A String here, unlike the long timestamps in other beans in this package; no format is
     * checked.
     */
    private String createDate;
    private String status;
    private String remark;
    /**
     * amountpaidTotal, payedMoney and afterTaxAmount are separate doubles that read 0.0 unset;
     * none is derived from the others.
     */
    private double amountpaidTotal;
    /**
     * Defaults to false, with the getter named isSelect per bean boolean naming.
     */
    private boolean select;
    private String templateId;
    private double payedMoney;
    private String payCompany;
    private double afterTaxAmount;
    /**
     * Stored as text exactly as given, with no parsing.
     */
    private String invoiceDate;
    /**
     * Null until set; the value is not checked as a URL here.
     */
    private String downloadUrl;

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

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeaderType() {
        return headerType;
    }

    public void setHeaderType(String headerType) {
        this.headerType = headerType;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getOpenAccount() {
        return openAccount;
    }

    public void setOpenAccount(String openAccount) {
        this.openAccount = openAccount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getAmountpaidTotal() {
        return amountpaidTotal;
    }

    public void setAmountpaidTotal(double amountpaidTotal) {
        this.amountpaidTotal = amountpaidTotal;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public double getPayedMoney() {
        return payedMoney;
    }

    public void setPayedMoney(double payedMoney) {
        this.payedMoney = payedMoney;
    }

    public String getPayCompany() {
        return payCompany;
    }

    public void setPayCompany(String payCompany) {
        this.payCompany = payCompany;
    }

    public double getAfterTaxAmount() {
        return afterTaxAmount;
    }

    public void setAfterTaxAmount(double afterTaxAmount) {
        this.afterTaxAmount = afterTaxAmount;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
