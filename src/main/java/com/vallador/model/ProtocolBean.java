/*
 * Holds one record's personal, contact, level, image, status, card, code and supmember-prefixed
 * values, plus one counter and two time values. It has no logic: every getter returns its field as
 * stored and every setter overwrites it without checks, so null, empty or malformed strings pass
 * through unchanged. Only the implicit no-argument constructor exists, so an instance starts with
 * null strings, 0 and 0L and is filled field by field through setters.
 */
package com.vallador.model;

import java.io.Serializable;

/**
 * Implements Serializable and marks no field transient, so every String, int and long here is
 * written by default Java serialization.
 */
public class ProtocolBean implements Serializable {

    /**
     * Fixed stream version for Java serialization: keeping it lets streams written before fields
     * were added or removed still load, with missing fields left at their defaults, while changing
     * it makes reading older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6928262425618190197L;
    private String id;
    private String realname;
    private String microSignal;
    private String identityNumber;
    private String shopAddress;
    private String sex;
    private String email;
    private String levelnum;
    private String levelname;
    private String address;
    private String linkagePhone;
    /**
     * The accessors keep this exact spelling, getMciroStatus and setMciroStatus, as mciroImage
     * does below, so the bean property names are mciroStatus and mciroImage; renaming a field or
     * its accessors changes that name for anything that maps properties by name.
     */
    private String mciroStatus;
    /**
     * Primitive int, so an instance that never had it set reads 0, which cannot be told apart from
     * a real zero; no lower or upper bound is checked.
     */
    private int curQuantity;
    /**
     * Kept as a raw long with no unit or epoch enforced here; an unset value reads 0L, as does
     * applicationTime below.
     */
    private long createDate;
    private String mciroImage;
    private String identityImage;
    private String memberCardno;
    private String authCode;
    private long applicationTime;
    /**
     * The five supmember-prefixed fields form a separate group with their own accessors; nothing
     * here keeps them consistent with the main fields or with each other.
     */
    private String supmemberCardnoid;
    private String supmemberName;
    private String supmemberPhone;
    private String supmemberIdentity;
    private String supmemberAddress;
    private String zagentname; // 代理商名称
    
    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getMemberCardno() {
        return memberCardno;
    }

    public void setMemberCardno(String memberCardno) {
        this.memberCardno = memberCardno;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getMicroSignal() {
        return microSignal;
    }

    public void setMicroSignal(String microSignal) {
        this.microSignal = microSignal;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLinkagePhone() {
        return linkagePhone;
    }

    public void setLinkagePhone(String linkagePhone) {
        this.linkagePhone = linkagePhone;
    }

    public String getMciroImage() {
        return mciroImage;
    }

    public void setMciroImage(String mciroImage) {
        this.mciroImage = mciroImage;
    }

    public String getIdentityImage() {
        return identityImage;
    }

    public void setIdentityImage(String identityImage) {
        this.identityImage = identityImage;
    }

    public String getLevelnum() {
        return levelnum;
    }

    public void setLevelnum(String levelnum) {
        this.levelnum = levelnum;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public long getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(long applicationTime) {
        this.applicationTime = applicationTime;
    }

    public String getSupmemberCardnoid() {
        return supmemberCardnoid;
    }

    public void setSupmemberCardnoid(String supmemberCardnoid) {
        this.supmemberCardnoid = supmemberCardnoid;
    }

    public String getSupmemberName() {
        return supmemberName;
    }

    public void setSupmemberName(String supmemberName) {
        this.supmemberName = supmemberName;
    }

    public String getSupmemberPhone() {
        return supmemberPhone;
    }

    public void setSupmemberPhone(String supmemberPhone) {
        this.supmemberPhone = supmemberPhone;
    }

    public String getSupmemberIdentity() {
        return supmemberIdentity;
    }

    public void setSupmemberIdentity(String supmemberIdentity) {
        this.supmemberIdentity = supmemberIdentity;
    }

    public String getSupmemberAddress() {
        return supmemberAddress;
    }

    public void setSupmemberAddress(String supmemberAddress) {
        this.supmemberAddress = supmemberAddress;
    }

    public String getMciroStatus() {
        return mciroStatus;
    }

    public void setMciroStatus(String mciroStatus) {
        this.mciroStatus = mciroStatus;
    }

    public int getCurQuantity() {
        return curQuantity;
    }

    public void setCurQuantity(int curQuantity) {
        this.curQuantity = curQuantity;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZagentname() {
        return zagentname;
    }

    public void setZagentname(String zagentname) {
        this.zagentname = zagentname;
    }
}
