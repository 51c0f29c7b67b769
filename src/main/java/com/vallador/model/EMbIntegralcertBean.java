package com.vallador.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class EMbIntegralcertBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billSn;
    private String operatorType;
    private BigDecimal offsetValue;
    private String businessType;
    private String contributorName;
    private String createDate;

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

    public String getCreateDate() {
        return createDate;
    }
}
