/*
 * Holds one store record as serializable fields with plain getters and setters: identity and
 * naming, contact and postal details, area, address and coordinates, business type, level and
 * status, the manager, express values, several images, a reason and a transfer name. Half of the
 * 26 fields are typed Object rather than String, and their accessors pass values through
 * unchanged.
 */
package com.vallador.model;

import java.io.Serializable;

public class NewStoreBean implements Serializable {
    /**
     * Fixes the serialization version; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 6046296518450359671L;

    private String id;
    private String shopFullname;
    /**
     * Because the class is Serializable, any value placed in an Object field must itself be
     * serializable or null, or writing the object throws NotSerializableException.
     */
    private Object pinyinCode;
    private Object companyCode;
    private String postalcode;
    private String linkagePhone;
    private Object shopImage;
    /**
     * area and areaFullname are separate Strings; setting one does not update the other.
     */
    private String area;
    private String areaFullname;
    private Object shopAddress;
    /**
     * Coordinates are Object, not numbers, so a caller reading them must check the runtime type
     * before casting; a String and a Double would both be accepted.
     */
    private Object longitude;
    private Object latitude;
    private String businessType;
    private String level;
    /**
     * Stored as given; no set of statuses or levels is enforced here.
     */
    private String shopStatus;
    private String managerId;
    private String managerName;
    /**
     * The three express fields, like the image fields below, accept any value, and nothing
     * requires them to be filled together.
     */
    private Object expressName;
    private Object expressNum;
    private Object expressImg;
    private Object dismantleImg;
    private Object reason;
    private String transferName;
    /**
     * wechatImg is the one image field typed String; shopImage, expressImg, dismantleImg and
     * contractImg are Object.
     */
    private String wechatImg;
    private Object shopLocation;
    private Object contractImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopFullname() {
        return shopFullname;
    }

    public void setShopFullname(String shopFullname) {
        this.shopFullname = shopFullname;
    }

    /**
     * Returns the stored reference as Object; a caller needing text must check the type or call
     * toString, guarding against null.
     */
    public Object getPinyinCode() {
        return pinyinCode;
    }

    public void setPinyinCode(Object pinyinCode) {
        this.pinyinCode = pinyinCode;
    }

    public Object getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(Object companyCode) {
        this.companyCode = companyCode;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getLinkagePhone() {
        return linkagePhone;
    }

    public void setLinkagePhone(String linkagePhone) {
        this.linkagePhone = linkagePhone;
    }

    public Object getShopImage() {
        return shopImage;
    }

    public void setShopImage(Object shopImage) {
        this.shopImage = shopImage;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaFullname() {
        return areaFullname;
    }

    public void setAreaFullname(String areaFullname) {
        this.areaFullname = areaFullname;
    }

    public Object getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(Object shopAddress) {
        this.shopAddress = shopAddress;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public Object getExpressName() {
        return expressName;
    }

    public void setExpressName(Object expressName) {
        this.expressName = expressName;
    }

    public Object getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(Object expressNum) {
        this.expressNum = expressNum;
    }

    public Object getExpressImg() {
        return expressImg;
    }

    public void setExpressImg(Object expressImg) {
        this.expressImg = expressImg;
    }

    public Object getDismantleImg() {
        return dismantleImg;
    }

    public void setDismantleImg(Object dismantleImg) {
        this.dismantleImg = dismantleImg;
    }

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getWechatImg() {
        return wechatImg;
    }

    public void setWechatImg(String wechatImg) {
        this.wechatImg = wechatImg;
    }

    public Object getShopLocation() {
        return shopLocation;
    }

    public void setShopLocation(Object shopLocation) {
        this.shopLocation = shopLocation;
    }

    /**
     * Like every Object getter here, returns exactly what the setter last stored, or null if it
     * was never set.
     */
    public Object getContractImg() {
        return contractImg;
    }

    public void setContractImg(Object contractImg) {
        this.contractImg = contractImg;
    }
}
