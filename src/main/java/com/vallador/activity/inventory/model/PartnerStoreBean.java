/*
 * Plain Serializable record of a store partner's profile, stock and invest fields, read and
 * written only through getters and setters, with no logic of its own. Java serialization writes
 * every non-transient field. The fixed serialVersionUID lets a stream written by one build of the
 * class be read by another, as long as the field changes stay compatible. Most field names match
 * RealeseBean, but here curQuantity is a double and stockCount an int rather than BigDecimal
 * values.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-arg one leaves every String and the list
 * null, the numbers at 0 and storeManager false.
 */
public class PartnerStoreBean implements Serializable {

    private String address;
    /**
     * applicationTime and createDate are primitive longs, so they can never be null; they read as
     * 0 until a setter runs.
     */
    private long applicationTime;
    private String authCode;
    private long createDate;
    /**
     * A double holds fractional quantities in binary floating point, so results can drift
     * slightly; for example, 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private double curQuantity;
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
     * An int holds only whole counts, up to Integer.MAX_VALUE (2147483647).
     */
    private int stockCount;
    private String stockUpStatus;
    /**
     * A primitive boolean, so its getter follows the is-prefix form isStoreManager and defaults to
     * false.
     */
    private boolean storeManager;
    private String supmemberCardnoid;
    private String zagentname;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(long applicationTime) {
        this.applicationTime = applicationTime;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public double getCurQuantity() {
        return curQuantity;
    }

    public void setCurQuantity(double curQuantity) {
        this.curQuantity = curQuantity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentityImage() {
        return identityImage;
    }

    public void setIdentityImage(String identityImage) {
        this.identityImage = identityImage;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getLevelnum() {
        return levelnum;
    }

    public void setLevelnum(String levelnum) {
        this.levelnum = levelnum;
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

    public String getMciroStatus() {
        return mciroStatus;
    }

    public void setMciroStatus(String mciroStatus) {
        this.mciroStatus = mciroStatus;
    }

    public String getMemberCardno() {
        return memberCardno;
    }

    public void setMemberCardno(String memberCardno) {
        this.memberCardno = memberCardno;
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

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public String getStockUpStatus() {
        return stockUpStatus;
    }

    public void setStockUpStatus(String stockUpStatus) {
        this.stockUpStatus = stockUpStatus;
    }

    public boolean isStoreManager() {
        return storeManager;
    }

    public void setStoreManager(boolean storeManager) {
        this.storeManager = storeManager;
    }

    public String getSupmemberCardnoid() {
        return supmemberCardnoid;
    }

    public void setSupmemberCardnoid(String supmemberCardnoid) {
        this.supmemberCardnoid = supmemberCardnoid;
    }

    public String getZagentname() {
        return zagentname;
    }

    public void setZagentname(String zagentname) {
        this.zagentname = zagentname;
    }


    /**
     * Pinned UID. Changing it makes previously serialized instances fail to load with
     * InvalidClassException, while keeping it lets fields added later read back as their defaults.
     */
    private static final long serialVersionUID = -7663599481967461665L;
    private String investDescribe;
    private String investSn;
    private String investSource;
    /**
     * The wildcard type accepts a list of anything. Serializing this bean succeeds only if the
     * list object and every element are themselves Serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    private List<?> curbAccountList;

    public String getInvestDescribe() {
        return investDescribe;
    }

    public void setInvestDescribe(String investDescribe) {
        this.investDescribe = investDescribe;
    }

    public String getInvestSn() {
        return investSn;
    }

    public void setInvestSn(String investSn) {
        this.investSn = investSn;
    }

    public String getInvestSource() {
        return investSource;
    }

    public void setInvestSource(String investSource) {
        this.investSource = investSource;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * bean too.
     */
    public List<?> getCurbAccountList() {
        return curbAccountList;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show up here.
     */
    public void setCurbAccountList(List<?> curbAccountList) {
        this.curbAccountList = curbAccountList;
    }
}
