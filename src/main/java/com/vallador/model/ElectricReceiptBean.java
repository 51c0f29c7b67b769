/*
 * Holds one receipt's code, charge type name, amount, date and download url, all as strings.
 * Because money and receiptDate are text, no numeric or date parsing happens here; callers get
 * back exactly what was set, null included.
 */
package com.vallador.model;

import java.io.Serializable;

public class ElectricReceiptBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String receiptCode;
    private String chargeTypeName;
    private String money;
    private String receiptDate;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String downloadUrl;

    public String getReceiptCode() {
        return receiptCode;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public String getMoney() {
        return money;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setReceiptCode(String receiptCode) {
        this.receiptCode = receiptCode;
    }

    public void setChargeTypeName(String chargeTypeName) {
        this.chargeTypeName = chargeTypeName;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
