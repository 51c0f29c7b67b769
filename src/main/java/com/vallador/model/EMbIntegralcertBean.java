/*
 * Holds one integral record: bill serial, operator and business type, offset amount, contributor
 * name and creation time. Values are only stored and returned; the bean neither checks nor formats
 * them.
 */
package com.vallador.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class EMbIntegralcertBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billSn;
    private String operatorType;
    /**
     * BigDecimal keeps the exact decimal, but equals also compares scale: new
     * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false, so compare amounts with
     * compareTo.
     */
    private BigDecimal offsetValue;
    private String businessType;
    private String contributorName;
    // The list row and the detail screen format it with SimpleDateFormat, which takes a Date.
    private Date createDate;

    public String getBillSn() {
        return billSn;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public BigDecimal getOffsetValue() {
        return offsetValue;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getContributorName() {
        return contributorName;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it changes this record too.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public void setOffsetValue(BigDecimal offsetValue) {
        this.offsetValue = offsetValue;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setContributorName(String contributorName) {
        this.contributorName = contributorName;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
