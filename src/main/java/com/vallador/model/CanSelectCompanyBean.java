/*
 * Holds a company's type together with its license image, license name and license number, all as
 * strings with no checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class CanSelectCompanyBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * type is a free String, so any check on it compares text, and case or spacing differences
     * make a value match nothing.
     */
    private String type;
    private String licenseImg;
    private String licenseName;
    private String licenseNumber;

    public String getType() {
        return type;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }
}
