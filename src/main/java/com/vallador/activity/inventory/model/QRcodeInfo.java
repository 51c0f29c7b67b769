/*
 * One scanned code with its product id and name, unit, sales price, the collecting member with
 * level and agent names, and days left. InputedQrcodeSortBean holds lists of it, so it must stay
 * Serializable for those lists to serialize.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;

public class QRcodeInfo implements Serializable {
    /**
     * Changing it makes copies serialized under the old value fail to load, including those inside
     * InputedQrcodeSortBean lists.
     */
    private static final long serialVersionUID = 3025233616563140444L;

    private String id;
    private String proid;
    private String proName;
    private String unit;
    /**
     * A double, 0.0 when never set.
     */
    private double salesPrice;
    private String collectId;
    private String memberId;
    private String memberName;
    private String levelName;
    private String zagentName;
    /** -1: expired */
    private Integer effectiveDays;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getZagentName() {
        return zagentName;
    }

    public void setZagentName(String zagentName) {
        this.zagentName = zagentName;
    }

    public Integer getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(Integer effectiveDays) {
        this.effectiveDays = effectiveDays;
    }
}
