/*
 * Holds one record of per-user figures as a plain mutable bean: each private field is reached only
 * through its own getter and setter, with no validation, defaults, derived values or cross-field
 * checks. Callers fill it field by field and read it back the same way, so any consistency between
 * fields, for example among maxValue, minValue and meanValue or between the flags and their dates,
 * is up to the code that sets them.
 */
package com.vallador.model;

import java.math.BigDecimal;
import java.util.Date;

public class ValladorDividends {
	private String id;
	private String userId;
	private String paruserName;
	private String paruserId;
	/**
	 * Integer rather than int, so this flag and isStore, isSettled and deepInt start as null, and
	 * a caller that unboxes one of them into an int gets a NullPointerException until it has been
	 * set.
	 */
	private Integer isMeetfive;
	/**
	 * Like every BigDecimal field here, this starts as null; the class computes nothing from
	 * minValue, maxValue or meanValue, so a mean outside the min and max range is not rejected.
	 */
	private BigDecimal maxValue;
	private BigDecimal minValue;
	private BigDecimal meanValue;
	/**
	 * The seven numbered count fields are separate properties, not an array, so code that handles
	 * them by index has to map 1 to 7 onto the matching getter or setter by hand.
	 */
	private BigDecimal countValue1;
    private BigDecimal countValue2;
    private BigDecimal countValue3;
    private BigDecimal countValue4;
    private BigDecimal countValue5;
    private BigDecimal countValue6;
    private BigDecimal countValue7;
    private BigDecimal directCount;
    private BigDecimal indirectCount;
    /**
     * Kept as raw text; no format is checked or parsed, so comparing periods by this field
     * compares strings.
     */
    private String yearmonth;
    private Integer isStore;
    private Integer deepInt;
    private String preTree;
    private String content;
    /**
     * Date is mutable, and the getters and setters pass the same instance in and out without
     * copying, so changing a Date obtained from this bean also changes the stored value; this
     * holds for every Date field below.
     */
    private Date createDate;
    private String createName;
    private Date storeDate;
    /**
     * Stored as a String, like surplusMember and feeGold below, so any arithmetic on these values
     * needs the caller to parse the text first and to handle null or non-numeric content.
     */
    private String agoSurplusMember;
    private Date businessAgentTime;
    private String modifier;
    private Date modifyTime;
    /**
     * Set separately from settleDate; nothing here ties a settled flag to a non-null settleDate,
     * so readers must check both.
     */
    private Integer isSettled;
    private Date settleDate;
    private String userName;
    private String userGrade;
    private String userGradename;

	private String feeGold;

	private String surplusMember;

	/**
	 * Declared apart from directCount and indirectCount and set independently; the bean does not
	 * sum them or otherwise keep teamCount in step with them.
	 */
	private BigDecimal teamCount;

	

	public String getFeeGold() {
		return feeGold;
	}

	public void setFeeGold(String feeGold) {
		this.feeGold = feeGold;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getParuserName() {
		return paruserName;
	}

	public void setParuserName(String paruserName) {
		this.paruserName = paruserName;
	}

	public String getParuserId() {
		return paruserId;
	}

	public void setParuserId(String paruserId) {
		this.paruserId = paruserId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserGrade() {
		return userGrade;
	}

	public void setUserGrade(String userGrade) {
		this.userGrade = userGrade;
	}

	public String getUserGradename() {
		return userGradename;
	}

	public void setUserGradename(String userGradename) {
		this.userGradename = userGradename;
	}

	
	
	
	
    public Integer getIsStore() {
		return isStore;
	}

	public void setIsStore(Integer isStore) {
		this.isStore = isStore;
	}

	public String getYearmonth() {
		return yearmonth;
	}

	public void setYearmonth(String yearmonth) {
		this.yearmonth = yearmonth;
	}

	public Integer getIsMeetfive() {
		return isMeetfive;
	}

	public void setIsMeetfive(Integer isMeetfive) {
		this.isMeetfive = isMeetfive;
	}

	public BigDecimal getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(BigDecimal maxValue) {
		this.maxValue = maxValue;
	}

	public BigDecimal getMinValue() {
		return minValue;
	}

	public void setMinValue(BigDecimal minValue) {
		this.minValue = minValue;
	}

	public BigDecimal getMeanValue() {
		return meanValue;
	}

	public void setMeanValue(BigDecimal meanValue) {
		this.meanValue = meanValue;
	}

	public BigDecimal getCountValue1() {
		return countValue1;
	}

	public void setCountValue1(BigDecimal countValue1) {
		this.countValue1 = countValue1;
	}

	public BigDecimal getCountValue2() {
		return countValue2;
	}

	public void setCountValue2(BigDecimal countValue2) {
		this.countValue2 = countValue2;
	}

	public BigDecimal getCountValue3() {
		return countValue3;
	}

	public void setCountValue3(BigDecimal countValue3) {
		this.countValue3 = countValue3;
	}

	public BigDecimal getCountValue4() {
		return countValue4;
	}

	public void setCountValue4(BigDecimal countValue4) {
		this.countValue4 = countValue4;
	}

	public BigDecimal getCountValue5() {
		return countValue5;
	}

	public void setCountValue5(BigDecimal countValue5) {
		this.countValue5 = countValue5;
	}

	public BigDecimal getCountValue6() {
		return countValue6;
	}

	public void setCountValue6(BigDecimal countValue6) {
		this.countValue6 = countValue6;
	}

	public BigDecimal getCountValue7() {
		return countValue7;
	}

	public void setCountValue7(BigDecimal countValue7) {
		this.countValue7 = countValue7;
	}

	public Integer getDeepInt() {
		return deepInt;
	}

	public void setDeepInt(Integer deepInt) {
		this.deepInt = deepInt;
	}

	public String getPreTree() {
		return preTree;
	}

	public void setPreTree(String preTree) {
		this.preTree = preTree;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCreateName() {
		return createName;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public Integer getIsSettled() {
		return isSettled;
	}

	public void setIsSettled(Integer isSettled) {
		this.isSettled = isSettled;
	}

	public Date getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(Date settleDate) {
		this.settleDate = settleDate;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Date getBusinessAgentTime() {
		return businessAgentTime;
	}

	public void setBusinessAgentTime(Date businessAgentTime) {
		this.businessAgentTime = businessAgentTime;
	}

	public Date getStoreDate() {
		return storeDate;
	}

	public void setStoreDate(Date storeDate) {
		this.storeDate = storeDate;
	}

	public String getAgoSurplusMember() {
		return agoSurplusMember;
	}

	public void setAgoSurplusMember(String agoSurplusMember) {
		this.agoSurplusMember = agoSurplusMember;
	}

	public String getSurplusMember() {
		return surplusMember;
	}

	public void setSurplusMember(String surplusMember) {
		this.surplusMember = surplusMember;
	}

	public BigDecimal getTeamCount() {
		return teamCount;
	}

	public void setTeamCount(BigDecimal teamCount) {
		this.teamCount = teamCount;
	}

	public BigDecimal getDirectCount() {
		return directCount;
	}

	public void setDirectCount(BigDecimal directCount) {
		this.directCount = directCount;
	}

	public BigDecimal getIndirectCount() {
		return indirectCount;
	}

	public void setIndirectCount(BigDecimal indirectCount) {
		this.indirectCount = indirectCount;
	}
	
	
}
