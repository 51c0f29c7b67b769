/*
 * Maps one row of the vallador_user table to a mutable bean, with each @Column annotation naming
 * the column its field holds. aId is the @Id key, read from column "id", while the string id holds
 * column "uid", so the two must not be swapped. userPassword, identityType, the two adoption
 * counts, commonAddress, store and the boolean zipCode and superManager flags carry no @Column.
 * Two columns also have boolean twins: stringZipCode and stringSuperManager keep the raw column
 * text, and nothing in the class derives zipCode or superManager from that text.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Id;
import com.melvetix.db.annotation.Table;

/**
 * 用户信息
 * */
@Table(name = "vallador_user")
public class ValladorUserBean {
    /**
     * 用户id
     */
    @Column(name = "uid")
    private String id;
    /**
     * 用户名
     */
    @Column(name = "userName")
    private String userName;
    /**
     * 用户昵称
     */
    @Column(name = "nickname")
    private String nickname;
    /**
     * 用户密码
     */
    private String userPassword;

    /**
     * 会员卡id
     */
    @Column(name = "memberCardno")
    private String memberCardno;
    /**
     * 真实姓名
     */
    @Column(name = "realName")
    private String realName;
    /**
     * 用户类型
     */
    @Column(name = "memberLevel")
    private String memberLevel;
    /**
     * 用户头像
     */
    @Column(name = "userPhoto")
    private String userPhoto;
    @Column(name = "address")
    private String address;
    /**
     * 电话号码
     */
    @Column(name = "mobile")
    private String mobile;

    /**
     * 是否签到
     * */
    @Column(name = "isSign")
    private boolean isSign;

    /**
     * 可用金额
     */
    @Column(name = "useValue")
    private String useValue;
    /**
     * 冻结金额
     */
    @Column(name = "freezeValue")
    private String freezeValue;

    @Column(name = "id")
    @Id
    private int aId;

    /**
     * 是否上传过安全认证信息
     */
    @Column(name = "isSubmitCertification")
    private String isSubmitCertification;

    /**
     * 是否上传过申请店铺信息
     */
    @Column(name = "hasStore")
    private String hasStore;

    @Column(name = "streetId")
    private String streetId;

    /**
     * The column string is spelled mciroStatus, and the field and accessors use that spelling too.
     */
    @Column(name = "mciroStatus")
    private String mciroStatus;

    /**
     * Held as an int under column "pay", although the field and accessors are named payStatus. It
     * is 0 when unset.
     */
    @Column(name = "pay")
    private int payStatus;
    /**
     * 用户级别
     */
    @Column(name = "storeLevel")
    private String storeLevel;
    @Column(name = "zipCode")
    private String stringZipCode;
    /**
     * Raw text of the superManager column. The boolean superManager field is a separate,
     * unannotated flag that this class never fills from this string.
     */
    @Column(name = "superManager")
    private String stringSuperManager;

    public String getStringSuperManager() {
        return stringSuperManager;
    }

    public void setStringSuperManager(String stringSuperManager) {
        this.stringSuperManager = stringSuperManager;
    }

    /**
     * Returns the boolean flag, not the column text held in stringZipCode.
     */
    public boolean isZipCode() {
        return zipCode;
    }

    public void setZipCode(boolean zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Defaults to false, and nothing here sets it from stringZipCode.
     */
    private boolean zipCode;

    public String getStringZipCode() {
        return stringZipCode;
    }

    public void setStringZipCode(String stringZipCode) {
        this.stringZipCode = stringZipCode;
    }

    @Column(name = "starLevel")
    private String starLevel;

    @Column(name = "applicationTime")
    private String applicationTime;
    @Column(name = "customerId")
    private String customerId;
    private int valladorKnowQuestionAdopCounts;
    private int valladorKnowWeekQuestionAdopCounts;
    /**
     * 价格等级
     */
    @Column(name = "priceLevel")
    private String priceLevel;

    public String getRegisterLevel() {
        return registerLevel;
    }

    public void setRegisterLevel(String registerLevel) {
        this.registerLevel = registerLevel;
    }

    public String getStoreLevel() {
        return storeLevel;
    }

    public void setStoreLevel(String storeLevel) {
        this.storeLevel = storeLevel;
    }

    /**
     * 上级代理
     */
    @Column(name = "zagent")
    private String zagent;
    /**
     * 上级代理昵称
     */
    @Column(name = "zagentname")
    private String zagentname;
    /**
     * 验证码
     */
    @Column(name = "authCode")
    private String authCode;

    /**
     * 级别名称
     */
    @Column(name = "levelname")
    private String levelname;

    /**
     * Kept as text like levelname, so a caller must parse it before comparing it as a number.
     */
    @Column(name = "levelnum")
    private String levelnum;
    @Column(name = "signal")
    private String signal;
    @Column(name = "email")
    private String email;
    @Column(name = "area")
    private String area;
    @Column(name = "areaFullname")
    private String areaFullname;

    /**
     * Boolean column that defaults to false. Its getter is isComplete and its setter
     * setIsComplete, and both use this one field.
     */
    @Column(name = "isComplete")
    private boolean isComplete;
    @Column(name = "consigneeName")
    private String consigneeName;
    @Column(name = "consigneePhone")
    private String consigneePhone;
    @Column(name = "sex")
    private String sex;
    @Column(name = "shopStatus")
    private String shopStatus;

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    private String identityType;

    @Column(name = "registerLevel")
    private String registerLevel;
    /**
     * 身份证号
     */
    @Column(name = "identityNumber")
    private String identityNumber;

    /**
     * Separate from isSign, with its own column. Both flags default to false.
     */
    @Column(name = "storeIsSign")
    private boolean storeIsSign;

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    private CommonAddress commonAddress;

    public CommonAddress getCommonAddress() {
        return commonAddress;
    }

    public void setCommonAddress(CommonAddress commonAddress) {
        this.commonAddress = commonAddress;
    }

    /**
     * Flag apart from stringSuperManager. It defaults to false and changes only through
     * setSuperManager.
     */
    private boolean superManager;

    public boolean isSuperManager() {
        return superManager;
    }

    public void setSuperManager(boolean superManager) {
        this.superManager = superManager;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setIsComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    /**
     * Reads the isSign column flag. The pair is isSign and setIsSign.
     */
    public boolean isSign() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public boolean isStoreIsSign() {
        return storeIsSign;
    }

    public void setStoreIsSign(boolean storeIsSign) {
        this.storeIsSign = storeIsSign;
    }

    public String getAreaFullname() {
        return areaFullname;
    }

    public void setAreaFullname(String areaFullname) {
        this.areaFullname = areaFullname;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    /**
     * Despite the is prefix, this returns the String held for column isSubmitCertification, which
     * may be null. Callers must compare its text rather than test it as a boolean.
     */
    public String isSubmitCertification() {
        return isSubmitCertification;
    }

    /**
     * The setter drops the is prefix, so the pair is isSubmitCertification and
     * setSubmitCertification on the same field.
     */
    public void setSubmitCertification(String submitCertification) {
        isSubmitCertification = submitCertification;
    }

    public String getHasStore() {
        return hasStore;
    }

    public void setHasStore(String hasStore) {
        this.hasStore = hasStore;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getValladorKnowQuestionAdopCounts() {
        return valladorKnowQuestionAdopCounts;
    }

    public void setValladorKnowQuestionAdopCounts(int valladorKnowQuestionAdopCounts) {
        this.valladorKnowQuestionAdopCounts = valladorKnowQuestionAdopCounts;
    }

    public int getValladorKnowWeekQuestionAdopCounts() {
        return valladorKnowWeekQuestionAdopCounts;
    }

    public void setValladorKnowWeekQuestionAdopCounts(int valladorKnowWeekQuestionAdopCounts) {
        this.valladorKnowWeekQuestionAdopCounts = valladorKnowWeekQuestionAdopCounts;
    }

    public String getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(String priceLevel) {
        this.priceLevel = priceLevel;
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

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    /**
     * Returns the value held for column "pay".
     */
    public int getPayStatus() {
        return payStatus;
    }

    public String getMciroStatus() {
        return mciroStatus;
    }

    public void setMciroStatus(String mciroStatus) {
        this.mciroStatus = mciroStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getLevelnum() {
        return levelnum;
    }

    public void setLevelnum(String levelnum) {
        this.levelnum = levelnum;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMemberCardno() {
        return memberCardno;
    }

    public void setMemberCardno(String memberCardno) {
        this.memberCardno = memberCardno;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The accessors keep the lowercase a of aId after get and set. This returns 0 when the key was
     * never set.
     */
    public int getaId() {
        return aId;
    }

    public void setaId(int aId) {
        this.aId = aId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Available and frozen amounts are held as strings, so callers must parse them before any
     * arithmetic. No format is enforced here.
     */
    public String getUseValue() {
        return useValue;
    }

    public void setUseValue(String useValue) {
        this.useValue = useValue;
    }

    public String getFreezeValue() {
        return freezeValue;
    }

    public void setFreezeValue(String freezeValue) {
        this.freezeValue = freezeValue;
    }

    public NewStoreApplyProcessBean.EntityBean store;

    public NewStoreApplyProcessBean.EntityBean getStore() {
        return store;
    }

    public void setStore(NewStoreApplyProcessBean.EntityBean store) {
        this.store = store;
    }
}
