/*
 * Wraps a single list of QRcodeInfo entries and, unlike its sibling models, is neither
 * Serializable nor Parcelable.
 */
package com.vallador.activity.inventory.model;

import java.util.List;

public class ExchangeCodesInfo {

    private List<QRcodeInfo> codeList;

    public List<QRcodeInfo> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<QRcodeInfo> codeList) {
        this.codeList = codeList;
    }

}
