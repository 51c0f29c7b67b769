/*
 * One ledger line kept as a mutable bean of string codes, amounts and dates, together with two
 * families of string constants for consumerType and businessType. Nothing here checks that a
 * stored code matches one of the constants, so callers compare the codes themselves.
 */
package com.vallador.model;

import java.math.BigDecimal;
import java.util.Date;

public class ValladorMemberLogsBean {

	public BigDecimal getBalanceValue() {
		return balanceValue;
	}

	public void setBalanceValue(BigDecimal balanceValue) {
		this.balanceValue = balanceValue;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getStartuserUsername() {
		return startuserUsername;
	}

	public void setStartuserUsername(String startuserUsername) {
		this.startuserUsername = startuserUsername;
	}

	public String getModName() {
		return modName;
	}

	public void setModName(String modName) {
		this.modName = modName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getMemberManger() {
		return memberManger;
	}

	public void setMemberManger(String memberManger) {
		this.memberManger = memberManger;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	/**
	 * The field name starts with a capital letter, so the getter name and the field differ only in
	 * case.
	 */
	public String getStoreUserRelName() {
		return StoreUserRelName;
	}

	/**
	 * The parameter differs from the field only in case, so the assignment reaches the field
	 * without this.
	 */
	public void setStoreUserRelName(String storeUserRelName) {
		StoreUserRelName = storeUserRelName;
	}

	public String getStoreMangermember() {
		return StoreMangermember;
	}

	public void setStoreMangermember(String storeMangermember) {
		StoreMangermember = storeMangermember;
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

	public String getStartuserId() {
		return startuserId;
	}

	public void setStartuserId(String startuserId) {
		this.startuserId = startuserId;
	}

	public String getConsumerType() {
		return consumerType;
	}

	public void setConsumerType(String consumerType) {
		this.consumerType = consumerType;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public BigDecimal getOffsetValue() {
		return offsetValue;
	}

	public void setOffsetValue(BigDecimal offsetValue) {
		this.offsetValue = offsetValue;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * A primitive long, so an unset value reads as 0; settleDate, by contrast, is a Date that may
	 * be null.
	 */
	public long getModifyDate2() {
		return modifyDate2;
	}

	public void setModifyDate2(long modifyDate2) {
		this.modifyDate2 = modifyDate2;
	}

	public String getModifyName2() {
		return modifyName2;
	}

	public void setModifyName2(String modifyName2) {
		this.modifyName2 = modifyName2;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getBillCode() {
		return billCode;
	}

	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}

	public String getSafeCert() {
		return safeCert;
	}

	public void setSafeCert(String safeCert) {
		this.safeCert = safeCert;
	}

	/**
	 * May return null; unboxing it into a primitive boolean without a check throws
	 * NullPointerException.
	 */
	public Boolean getIsSettled() {
		return isSettled;
	}

	public void setIsSettled(Boolean isSettled) {
		this.isSettled = isSettled;
	}

	public Date getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(Date settleDate) {
		this.settleDate = settleDate;
	}

	/**
	 * Amounts are BigDecimal and may be null, so compare them with compareTo after a null check
	 * instead of using equals, which also weighs scale.
	 */
	private BigDecimal balanceValue;
	private String username;
	private String startuserUsername;
	private String modName;
	private String level;
	private String memberManger;
	private String storeId;
	private String agentName;
	private String StoreUserRelName;
	private String StoreMangermember;
	
	private String id;
	private String userId;
	private String startuserId;
	private String consumerType; // 交易类型
	private String businessType; // 业务类型
	private BigDecimal offsetValue;// 发生额
	private String content;// 业务简要
	/**
	 * Holds a plain number rather than a Date, so a caller that shows it must convert the value
	 * itself.
	 */
	private long modifyDate2;// 交易日期
	private String modifyName2;
	private String billType;
	private String billCode;
	private String safeCert;
	private Boolean isSettled;
	private Date settleDate;
	/**
	 * Match consumerType against these with equals;
	 * CERT_CONSUMER_TYPE_AMOUNT.equals(bean.getConsumerType()) stays false, without throwing, when
	 * the field is null.
	 */
	public static final String CERT_CONSUMER_TYPE_AMOUNT = "10"; // 余额
	public static final String CERT_CONSUMER_TYPE_DIFF = "20";
	public static final String CERT_CONSUMER_TYPE_INTEG = "70";// 注册经商币
	public static final String CERT_CONSUMER_TYPE_PEER = "50";// 平级奖
	public static final String CERT_CONSUMER_TYPE_REBE = "40";// 代理返利

	/**
	 * Business codes share some literals with the consumer codes: "40" is both
	 * CERT_CONSUMER_TYPE_REBE and CERT_BUSINESS_TYPE_UPDIS, and "70" is both
	 * CERT_CONSUMER_TYPE_INTEG and CERT_BUSINESS_TYPE_UPGRADE, so a code means nothing until it is
	 * checked against its own field.
	 */
	public static final String CERT_BUSINESS_TYPE_REG = "1";// 用户注册
	public static final String CERT_BUSINESS_TYPE_ORDER = "2";// 下单
	public static final String CERT_BUSINESS_TYPE_DEDUCT = "3";// 代扣
	public static final String CERT_BUSINESS_TYPE_ADDMEMBERELECT = "12";// 增加会员经纪人
	public static final String CERT_BUSINESS_TYPE_COMPANY = "16";// 市场功臣
	public static final String CERT_BUSINESS_TYPE_NEWSTORE = "19";// 新增店铺
	public static final String CERT_BUSINESS_TYPE_OPENDIS = "30";// 店铺折扣权限
	public static final String CERT_BUSINESS_TYPE_UPDIS = "40";// 升级折扣
	/**
	 * Declared out of numeric order between "40" and "50"; the codes have gaps, so nothing can
	 * rely on consecutive values.
	 */
	public static final String CERT_BUSINESS_TYPE_MEMBERORDER = "20";// 代理商下单
	public static final String CERT_BUSINESS_TYPE_PERFORMANCE = "23";
	public static final String CERT_BUSINESS_TYPE_MODDIS = "50";// 修改折扣
	public static final String CERT_BUSINESS_TYPE_OPEN = "60";// 新开通会员
	public static final String CERT_BUSINESS_TYPE_UPGRADE = "70";// 经纪人升级
	public static final String CERT_BUSINESS_TYPE_APPLY = "80";// 申请经商币
	public static final String CERT_BUSINESS_TYPE_ADVVCHANGE = "90";
	public static final String CERT_BUSINESS_TYPE_CHANGEDIS = "100";// 审批折扣
	public static final String CERT_BUSINESS_TYPE_DISORDERRE = "170";// 折扣订单反还
}
