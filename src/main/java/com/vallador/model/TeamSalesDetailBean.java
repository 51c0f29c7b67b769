/*
 * Holds one member's row with memberName, feeGold and memberCurdg, all as strings read and written
 * without checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class TeamSalesDetailBean implements Serializable {
    private String memberName;
    /**
     * Kept as text, so any sum must parse each value.
     */
    private String feeGold;
    private String memberCurdg;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getFeeGold() {
        return feeGold;
    }

    public void setFeeGold(String feeGold) {
        this.feeGold = feeGold;
    }

    public String getMemberCurdg() {
        return memberCurdg;
    }

    public void setMemberCurdg(String memberCurdg) {
        this.memberCurdg = memberCurdg;
    }
}
