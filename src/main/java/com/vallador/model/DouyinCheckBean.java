/*
 * Carries the values for checking and redeeming a voucher from an external platform: external
 * order and product ids, codes, a token and store identifiers. It has no logic. Every field except
 * the int padMoney is a String that stays null until set.
 */
package com.vallador.model;

public class DouyinCheckBean {
	private String thirdOrder;
	//用户id
	private String userId;
	/**
	 * mciroNo and verificationMciroNo are separate fields, so the store given on the order and the
	 * store doing the verification can differ.
	 */
	private String mciroNo;
	private String mciroName;
	/**
	 * Whole numbers only; it defaults to 0 when unset, and that cannot be told apart from an
	 * explicit zero.
	 */
	private int padMoney;
	/**
	 * Stored exactly as given; this bean neither builds nor checks the token.
	 */
	private String verifyToken;
	/**
	 * 商品的外部id，比如抖音的商品id
	 */
	private String thirdProductId;
	/**
	 * 兑换用的密文
	 */
	private String encryptedCode;
	/**
	 * 验券码
	 */
	private String verificationCode;
	/**
	 * 账单类型
	 */
	private String billType;
	/**
	 * 核销门店
	 */
	private String verificationMciroNo;

	/**
	 * A String like the other identifiers, so this bean applies no format or range rule to it.
	 */
	private String platformStoreId;
	

	public String getThirdOrder() {
		return thirdOrder;
	}
	/**
	 * 第三方订单id
	 * @param thirdOrder
	 */
	public void setThirdOrder(String thirdOrder) {
		this.thirdOrder = thirdOrder;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getMciroNo() {
		return mciroNo;
	}
	public void setMciroNo(String mciroNo) {
		this.mciroNo = mciroNo;
	}
	public String getMciroName() {
		return mciroName;
	}
	public void setMciroName(String mciroName) {
		this.mciroName = mciroName;
	}
	public int getPadMoney() {
		return padMoney;
	}
	public void setPadMoney(int padMoney) {
		this.padMoney = padMoney;
	}
	public String getVerifyToken() {
		return verifyToken;
	}
	public void setVerifyToken(String verifyToken) {
		this.verifyToken = verifyToken;
	}
	public String getThirdProductId() {
		return thirdProductId;
	}
	public void setThirdProductId(String thirdProductId) {
		this.thirdProductId = thirdProductId;
	}
	public String getEncryptedCode() {
		return encryptedCode;
	}
	public void setEncryptedCode(String encryptedCode) {
		this.encryptedCode = encryptedCode;
	}
	public String getVerificationCode() {
		return verificationCode;
	}
	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
	public String getBillType() {
		return billType;
	}
	public void setBillType(String billType) {
		this.billType = billType;
	}
	public String getVerificationMciroNo() {
		return verificationMciroNo;
	}
	public void setVerificationMciroNo(String verificationMciroNo) {
		this.verificationMciroNo = verificationMciroNo;
	}
	public String getPlatformStoreId() {
		return platformStoreId;
	}
	public void setPlatformStoreId(String platformStoreId) {
		this.platformStoreId = platformStoreId;
	}
	
	
}
