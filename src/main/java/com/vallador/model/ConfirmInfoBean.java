/*
 * Flat holder for one member record returned for confirmation: identifiers and codes, identity and
 * contact data, level fields, invest fields, agent ids with their names, and a handful of flags
 * and counts. Each getter returns its field as stored and each setter overwrites it, with no
 * validation or conversion. Primitive fields (the two longs, the int, the double and the three
 * booleans) cannot be null, so an unset value reads as 0 or false. curbAccountList is held as a
 * wildcard list.
 */
package com.vallador.model;

import java.util.List;

public class ConfirmInfoBean {

    /**
     * A plain long that is 0 until set. No unit or time zone is attached here, and the same holds
     * for applicationTime.
     */
    private long createDate;
    private String masterId;
    private String id;
    private String authCode;
    private String memberCardno;
    private String sex;
    private String identityNumber;
    private String microSignal;
    private String realname;
    /**
     * A primitive boolean, so a missing value and an explicit false look identical.
     */
    private boolean storeManager;
    private String stockUpStatus;
    /**
     * Defaults to 0, so a count that was never set cannot be told apart from a real zero.
     */
    private int stockCount;
    private String linkagePhone;
    private String mciroImage;
    private String identityImage;
    private String levelnum;
    private String levelname;
    private long applicationTime;
    private String supmemberCardnoid;
    private String investSource;
    private String investSn;
    private String investDescribe;
    /**
     * The accessors are named isIsLocked and setIsLocked. JavaBeans introspection therefore
     * exposes a property called isLocked, not locked, which matters for any name-based binding.
     */
    private boolean isLocked;
    /**
     * Declared boolean despite its name, with accessors isWxId and setWxId; it carries a flag, not
     * an identifier string.
     */
    private boolean wxId;
    private String mciroStatus;
    /**
     * Stored as a double, so fractional amounts are binary approximations. For example, adding 0.1
     * and 0.2 gives 0.30000000000000004, not 0.3, and exact equality checks on such values can
     * fail.
     */
    private double curQuantity;
    private String idType;
    private String registerChannel;
    private String zagent;
    private String sagent;
    private String memberName;

    private String address;
    private String zagentname;
    private String sagentname;
    private String initLevelnum;
    /**
     * A List<?> can be read only as Object elements, and nothing but null can be added through
     * this reference.
     */
    private List<?> curbAccountList;

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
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

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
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
     * Returns the primitive directly; an unset flag reads as false.
     */
    public boolean isIsLocked() {
        return isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * Returns true or false only; there is no null state for this flag.
     */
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
     * Returns the stored double unchanged, with no rounding to any scale.
     */
    public double getCurQuantity() {
        return curQuantity;
    }

    public void setCurQuantity(double curQuantity) {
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

    public String getSagent() {
        return sagent;
    }

    public void setSagent(String sagent) {
        this.sagent = sagent;
    }

    public String getSagentname() {
        return sagentname;
    }

    public void setSagentname(String sagentname) {
        this.sagentname = sagentname;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getInitLevelnum() {
        return initLevelnum;
    }

    public void setInitLevelnum(String initLevelnum) {
        this.initLevelnum = initLevelnum;
    }

    public String getRegisterChannel() {
        return registerChannel;
    }

    public void setRegisterChannel(String registerChannel) {
        this.registerChannel = registerChannel;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Returns the field reference itself rather than a copy, so changes made through the returned
     * list are visible to every holder of this bean.
     */
    public List<?> getCurbAccountList() {
        return curbAccountList;
    }

    /**
     * Stores the given reference as is. Later changes to the caller's list show through this bean,
     * and null is accepted.
     */
    public void setCurbAccountList(List<?> curbAccountList) {
        this.curbAccountList = curbAccountList;
    }
}
