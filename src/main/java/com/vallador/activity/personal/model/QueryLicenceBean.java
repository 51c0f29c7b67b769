/*
 * Serializable record of a licence entry tied to a member and a shop: the record id, the member
 * id, the shop name, and the licence's name, number, place, image, type and status. Every field is
 * a String that is stored and returned as given, with no parsing or validation. Type and status
 * therefore hold whatever text the source supplied.
 */
package com.vallador.activity.personal.model;

import java.io.Serializable;

public class QueryLicenceBean implements Serializable {
    private static final long serialVersionUID = 4103193849842698707L;

    /**
     * Every field starts null, so a getter returns null for anything never set.
     */
    private String id;
    private String memberId;
    private String shopName;
    private String licenseName;
    private String licenseNumber;
    private String licensePlace;
    /**
     * Stored as plain text; nothing here checks its format or loads it.
     */
    private String licenseImg;
    private String licenseType;
    private String licenseStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicensePlace() {
        return licensePlace;
    }

    public void setLicensePlace(String licensePlace) {
        this.licensePlace = licensePlace;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(String licenseStatus) {
        this.licenseStatus = licenseStatus;
    }
}
