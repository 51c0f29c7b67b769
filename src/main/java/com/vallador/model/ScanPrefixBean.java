/*
 * Plain holder for two strings, officialAccounts and richScan, each null until set; the methods
 * only store and return them.
 */
package com.vallador.model;

public class ScanPrefixBean {

    private String officialAccounts;
    private String richScan;

    public String getOfficialAccounts() {
        return officialAccounts;
    }

    public void setOfficialAccounts(String officialAccounts) {
        this.officialAccounts = officialAccounts;
    }

    public String getRichScan() {
        return richScan;
    }

    public void setRichScan(String richScan) {
        this.richScan = richScan;
    }
}
