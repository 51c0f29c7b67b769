/*
 * Records one coins entry: an operation type, business name, creation date and value, all kept as
 * strings exactly as set. Neither the date nor the value is parsed or checked here.
 */
package com.vallador.model;

import java.io.Serializable;

public class GainCoinsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String operateType;
    private String businessName;
    private String createDate;
    /**
     * Text rather than a number, so sorting or adding up values needs each one converted first.
     */
    private String value;

    public String getOperateType() {
        return operateType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getValue() {
        return value;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
