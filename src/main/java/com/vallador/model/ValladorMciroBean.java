/*
 * Holds one record of the vallador_mciro table as a plain mutable bean. The @Table annotation
 * names the table, and each @Column annotation names the column for its field; fields such as id,
 * sex, mcirolevel, offers, shop, isSelect and the investor fields carry no column name. Beyond
 * paired getters and setters there is no logic, so no value is checked, defaulted or derived from
 * another, and the calls can come in any order. The class extends GroupListItem and implements
 * Serializable, so Java serialization writes every non-transient instance field declared here.
 */
package com.vallador.model;

import android.graphics.Bitmap;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Table and column names are literal strings kept apart from the Java identifiers, so renaming a
 * field leaves its annotation value alone, and a schema change needs the annotation edited by
 * hand.
 */
@Table(name = "vallador_mciro")
public class ValladorMciroBean extends GroupListItem implements Serializable {

	/**
	 * A fixed value lets serialized instances still be read after the class changes; altering it
	 * makes older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 6623818362000023627L;
	/**
	 * The offers field is declared further down; Java lets a method use a field declared later in
	 * the class.
	 */
	public boolean isOffers() {
		return offers;
	}

	public void setOffers(boolean offers) {
		this.offers = offers;
	}

	private boolean zipCode;
	@Column(name = "companyCode")
	private String companyCode;
	@Column(name = "realname")
	private String realname;
	@Column(name = "address")
	private String address;
	private String id;
	private String sex;
	@Column(name = "areaName")
	private String areaName;
	@Column(name = "areaFullname")
	private String areaFullname;
	@Column(name = "area")
	private String area;
	@Column(name = "identityNumber")
	private String identityNumber;
	@Column(name = "identityImage")
	private String identityImage;
	@Column(name = "microSignal")
	private String microSignal;
	/**
	 * A primitive flag, so it reads false until set; its accessors are isSign() and setIsSign(),
	 * not a matching get/set pair.
	 */
	@Column(name = "isSign")
	private boolean isSign;
	@Column(name = "isComplete")
	private boolean isComplete;
	@Column(name = "storeIsSign")
	private boolean storeIsSign;
	/**
	 * Compare BigDecimal amounts with compareTo, not equals: new BigDecimal("1.0").equals(new
	 * BigDecimal("1.00")) is false, while compareTo returns 0.
	 */
	@Column(name = "totalQuantity")
	private BigDecimal totalQuantity;
	// transient: a Bitmap is neither JSON nor Serializable (the bean travels in intents and is read by Gson).
	private transient Bitmap iconBitmap;
	/**
	 * May be null until set, so any arithmetic that pairs it with totalQuantity has to check both
	 * for null before calling subtract or compareTo.
	 */
	@Column(name = "curQuantity")
	private BigDecimal curQuantity;
	// 审核不通过原因
	@Column(name = "content")
	private String content;
	// 提交时间
	@Column(name = "applicationTime")
	private String applicationTime;
	@Column(name = "operPerson")
	private String operPerson;
	private String userPhoto;
	// 已签约三级用户
	@Column(name = "supmemberid")
	private String supmemberid;
	// 0待审核1审核通过2审核不通过3签约成功
	@Column(name = "mciroStatus")
	private String mciroStatus;
	/**
	 * Each Date getter returns the stored object itself, so changing a returned Date with setTime
	 * also changes this bean.
	 */
	@Column(name = "createDate")
	private Date createDate;
	// 审批成功时间
	@Column(name = "modifyDate")
	private Date modifyDate;
	@Column(name = "updateTime")
	private Date updateTime;
	// 锁定时间
	@Column(name = "lockedDate")
	private Date lockedDate;
	// 是否锁定
	@Column(name = "isLocked")
	private Boolean isLocked;

	/**
	 * Kept apart from idType: each field has its own accessors, and setting one never updates the
	 * other.
	 */
	private String identityType;
	@Column(name = "agencyCount")
	private String agencyCount;
	@Column(name = "wxId")
	private String wxId;
	@Column(name = "zagentname")
	private String zagentname;
	@Column(name = "zagent")
	private String zagent;
	@Column(name = "trydate")
	private Date trydate;
	@Column(name = "memberCardno")
	private String memberCardno;
	@Column(name = "levelname")
	private String levelname;
	@Column(name = "levelnum")
	private String levelnum;
	@Column(name = "linkagePhone")
	private String linkagePhone;
	@Column(name = "email")
	private String email;
	@Column(name = "mciroImage")
	private String mciroImage;
	@Column(name = "verifyjson")
	private String verifyjson;

	/**
	 * Shares no storage with identityType; code that reads one of the two must be given the same
	 * one that was written.
	 */
	private String idType;
	
	//地址编号
	private String streetId;
	@Column(name = "authCode")
	private String authCode;// 服务code
	/**
	 * A primitive long, so an unset value reads as 0 rather than null, and turning it into a date
	 * is left to the caller.
	 */
	@Column(name = "birth")
	private long birth;// 出生日期
	@Column(name = "backImage")
	private String backImage;// 反面照片地址
	private boolean storeManager;
	@Column(name = "consigneePhone")
	private String consigneePhone;
	@Column(name = "consigneeName")
	private String consigneeName;
	/**
	 * Levels are stored as strings, so they compare as text: "10" sorts before "9" unless the
	 * caller parses them as numbers first.
	 */
	@Column(name = "registerLevel")
	private String  registerLevel;//注册等级
	@Column(name = "storeLevel")
	private String  storeLevel;//店铺等级
	/**
	 * 投资人相关信息
	 */
	private String registerChannel;//注册渠道
	private String investSource;//投资人来源
	private String investSn;//投资人编号
	
	/**
	 * 是否是超级管理
	 */
	private boolean superManager;
	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}
	@Column(name = "priceLevel")
	private String priceLevel;
	
	public String getPriceLevel() {
		return priceLevel;
	}

	public void setPriceLevel(String priceLevel) {
		this.priceLevel = priceLevel;
	}
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Returns the field declared below; it stays null until setMcirolevel runs.
	 */
	public Mcirolevel getMcirolevel() {
		return mcirolevel;
	}

	public void setMcirolevel(Mcirolevel mcirolevel) {
		this.mcirolevel = mcirolevel;
	}

	/**
	 * Not transient, so serializing the bean also serializes this object: a non-null Mcirolevel
	 * that is not Serializable makes writeObject throw NotSerializableException.
	 */
	private Mcirolevel mcirolevel;

	public boolean isSign() {
		return isSign;
	}
	
	public boolean isStoreIsSign() {
		return storeIsSign;
	}

	public void setStoreIsSign(boolean storeIsSign) {
		this.storeIsSign = storeIsSign;
	}

	/**
	 * Writes the field behind isSign(); the parameter shadows the field, so this. is what selects
	 * the field.
	 */
	public void setIsSign(boolean isSign) {
		this.isSign = isSign;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public void setIsComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	public String getBackImage() {
		return backImage;
	}

	public void setBackImage(String backImage) {
		this.backImage = backImage;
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

	public String getAgencyCount() {
		return agencyCount;
	}

	public void setAgencyCount(String agencyCount) {
		this.agencyCount = agencyCount;
	}

	/**
	 * Because the field is transient, a bean rebuilt by Java deserialization returns null here
	 * until setIconBitmap is called again.
	 */
	public Bitmap getIconBitmap() {
		return iconBitmap;
	}

	public void setIconBitmap(Bitmap iconBitmap) {
		this.iconBitmap = iconBitmap;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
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

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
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

	public String getLevelnum() {
		return levelnum;
	}

	public void setLevelnum(String levelnum) {
		this.levelnum = levelnum;
	}

	public String getApplicationTime() {
		return applicationTime;
	}

	public void setApplicationTime(String applicationTime) {
		this.applicationTime = applicationTime;
	}

	/**
	 * Returns a boxed Boolean that may be null; assigning it to a primitive boolean without a null
	 * check throws NullPointerException.
	 */
	public Boolean getIsLocked() {
		return isLocked;
	}

	public void setIsLocked(Boolean isLocked) {
		this.isLocked = isLocked;
	}

	public Date getLockedDate() {
		return lockedDate;
	}

	public void setLockedDate(Date lockedDate) {
		this.lockedDate = lockedDate;
	}

	/**
	 * Returns the raw status code as a string, so compare it with equals;
	 * "1".equals(getMciroStatus()) also returns false, rather than throwing, when the status is
	 * unset.
	 */
	public String getMciroStatus() {
		return mciroStatus;
	}

	public void setMciroStatus(String mciroStatus) {
		this.mciroStatus = mciroStatus;
	}

	/**
	 * Returns the stored reference or null; BigDecimal is immutable, so sharing the returned value
	 * cannot change this bean.
	 */
	public BigDecimal getCurQuantity() {
		return curQuantity;
	}

	public void setCurQuantity(BigDecimal curQuantity) {
		this.curQuantity = curQuantity;
	}

	public BigDecimal getTotalQuantity() {
		return totalQuantity;
	}

	public void setTotalQuantity(BigDecimal totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getWxId() {
		return wxId;
	}

	public void setWxId(String wxId) {
		this.wxId = wxId;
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

	public Date getTrydate() {
		return trydate;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setTrydate(Date trydate) {
		this.trydate = trydate;
	}

	public String getMemberCardno() {
		return memberCardno;
	}

	public void setMemberCardno(String memberCardno) {
		this.memberCardno = memberCardno;
	}
	
	public String getOperPerson() {
		return operPerson;
	}

	public void setOperPerson(String operPerson) {
		this.operPerson = operPerson;
	}

	/**
	 * Returns 0 both for a birth value of 0 and for one that was never set, so the two cases
	 * cannot be told apart.
	 */
	public long getBirth() {
		return birth;
	}

	public void setBirth(long birth) {
		this.birth = birth;
	}


	// 专属店铺标识
	private boolean offers;
	// 优购店铺标识
	private boolean shop;
	// 选中标识
	private boolean isSelect;

	public boolean isShop() {
		return shop;
	}

	public void setShop(boolean shop) {
		this.shop = shop;
	}
	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * The parameter has the same name as the field, so this. is required; without it the
	 * assignment writes the parameter to itself and the flag never changes.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public String getIdentityType() {
		return identityType;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}
	
	public String getStreetId() {
		return streetId;
	}

	public void setStreetId(String streetId) {
		this.streetId = streetId;
	}
	public String getLevelname() {
		return levelname;
	}

	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaFullname() {
		return areaFullname;
	}

	public void setAreaFullname(String areaFullname) {
		this.areaFullname = areaFullname;
	}

	public String getAgrNo() {
		return AgrNo;
	}

	/**
	 * The parameter differs from the capitalised field only in case, so the bare assignment
	 * reaches the field without this.
	 */
	public void setAgrNo(String agrNo) {
		AgrNo = agrNo;
	}

	private String AgrNo;
	
	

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

	public boolean isSuperManager() {
		return superManager;
	}

	public void setSuperManager(boolean superManager) {
		this.superManager = superManager;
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

	public String getRegisterChannel() {
		return registerChannel;
	}

	public void setRegisterChannel(String registerChannel) {
		this.registerChannel = registerChannel;
	}

	public String getIdentityImage() {
		return identityImage;
	}

	public void setIdentityImage(String identityImage) {
		this.identityImage = identityImage;
	}

	public boolean isStoreManager() {
		return storeManager;
	}

	public void setStoreManager(boolean storeManager) {
		this.storeManager = storeManager;
	}

	public boolean isZipCode() {
		return zipCode;
	}

	public void setZipCode(boolean zipCode) {
		this.zipCode = zipCode;
	}

	/**
	 * Returns the stored text as it is; nothing here parses or checks it, so any reading of its
	 * content is up to the caller.
	 */
	public String getVerifyjson() {
		return verifyjson;
	}

	public void setVerifyjson(String verifyjson) {
		this.verifyjson = verifyjson;
	}

}
