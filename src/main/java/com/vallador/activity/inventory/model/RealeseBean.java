/*
 * Plain holder for a member profile with stock, invest and account-list fields, exposing each
 * through a getter and setter, with no other logic. It implements neither Serializable nor
 * Parcelable, so unlike the other beans here it cannot be put into a Bundle or an object stream as
 * it stands. Its two quantities are BigDecimal, so they stay exact but are null until set. The
 * long and boolean fields default to 0 and false.
 */
package com.vallador.activity.inventory.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-arg one leaves every object field null.
 */
public class RealeseBean {

    private String address;
    private long applicationTime;
    private String authCode;
    private long createDate;
    /**
     * BigDecimal keeps decimal values exact; for example, 0.1 added to 0.2 gives exactly 0.3.
     * Because it starts out null, callers doing arithmetic must check for null first.
     */
    private BigDecimal curQuantity;
    private String id;
    private String identityImage;
    private String identityNumber;
    private String levelname;
    private String levelnum;
    private String linkagePhone;
    private String mciroImage;
    private String mciroStatus;
    private String memberCardno;
    private String microSignal;
    private String realname;
    private String sex;
    /**
     * Here stockCount is a BigDecimal, whereas PartnerStoreBean keeps it as an int. Converting
     * with intValue drops any fraction: 3.7 becomes 3.
     */
    private BigDecimal stockCount;
    private String stockUpStatus;
    /**
     * A primitive boolean, false until set.
     */
    private boolean storeManager;
    private String supmemberCardnoid;

    /**
     * zagent exists only in this class; PartnerStoreBean has zagentname but no zagent.
     */
    private String zagent;
    private String zagentname;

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


    public boolean isStoreManager() {
        return storeManager;
    }

    public void setStoreManager(boolean storeManager) {
        this.storeManager = storeManager;
    }


    public String getStockUpStatus() {
        return stockUpStatus;
    }

    public void setStockUpStatus(String stockUpStatus) {
        this.stockUpStatus = stockUpStatus;
    }


    /**
     * Returns the stored BigDecimal, which may be null. Because BigDecimal is immutable, callers
     * cannot change the stored value through the returned reference.
     */
    public BigDecimal getStockCount() {
        return stockCount;
    }

    public void setStockCount(BigDecimal stockCount) {
        this.stockCount = stockCount;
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


    /**
     * These fields are declared partway through the class. Nothing in this class depends on
     * declaration order, so their position has no effect.
     */
    private String investSource;
    private String investSn;
    private String investDescribe;

    public String getInvestSource() {
        return investSource;
    }

    public void setInvestSource(String investSource) {
        this.investSource = investSource;
    }


    public String getInvestSn() {
        return investSn;
    }

    public void setInvestSn(String investSn) {
        this.investSn = investSn;
    }


    public String getInvestDescribe() {
        return investDescribe;
    }

    public void setInvestDescribe(String investDescribe) {
        this.investDescribe = investDescribe;
    }


    /**
     * A primitive boolean read through isWxId; it stays false until setWxId(true) is called.
     */
    private boolean wxId;

    public boolean isWxId() {
        return wxId;
    }

    public void setWxId(boolean wxId) {
        this.wxId = wxId;
    }

    public String getMciroStatus() {
        return mciroStatus;
    }

    public void setMciroStatus(String mciroStatus) {
        this.mciroStatus = mciroStatus;
    }

    /**
     * Returns the stored reference, which may be null. BigDecimal cannot be modified in place, so
     * a caller gets a new value from arithmetic rather than changing this one.
     */
    public BigDecimal getCurQuantity() {
        return curQuantity;
    }

    public void setCurQuantity(BigDecimal curQuantity) {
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


    public String getZagent() {
        return zagent;
    }

    public void setZagent(String zagent) {
        this.zagent = zagent;
    }

    public String getZagentname() {
        return zagentname;
    }

    public void setZagentname(String zagentname) {
        this.zagentname = zagentname;
    }

    /**
     * The wildcard list accepts elements of any type, so callers must cast each element
     * themselves.
     */
    private List<?> curbAccountList;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this bean too.
     */
    public List<?> getCurbAccountList() {
        return curbAccountList;
    }

    public void setCurbAccountList(List<?> curbAccountList) {
        this.curbAccountList = curbAccountList;
    }
}
