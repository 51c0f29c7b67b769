/*
 * Holds one user's integral balances as BigDecimal values, together with a reserved string,
 * creation and modification dates, an operator id and mciroName. It has no logic. Nothing keeps
 * the total equal to its parts; each balance is set on its own and may be null. The OPERATOR_TYPE
 * constants give string codes for the add, delete, frozen and thaw operations, and toString prints
 * every instance field for logging.
 */
package com.vallador.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 积分实体
 */
public class EMbIntegralBean implements Serializable {

	/**
	 * Fixed at 1L so serialized instances stay readable after compatible field changes; changing
	 * it stops data written under the old value from being read.
	 */
	private static final long serialVersionUID = 1L;
	// 主键
	private String id;
	// 该条记录对应的用户的id
	private String userId;
	// mbIntegral总值
	private BigDecimal totalIntegral;
	// 赠送的mbIntegral
	private BigDecimal presentIntegral;
	// 可用mbIntegral
	private BigDecimal usableIntegral;
	// 冻结的mbIntegral
	private BigDecimal frozenIntegral;
	// 预留值：
	private String reservedValue;
	// 其他mbIntegral值
	private BigDecimal otherIntegral;
	/**
	 * 增减类型：10 增长，20 减值，30 冻结，40 解冻
	 */
	public final static String OPERATOR_TYPE_ADD = "10";
	/**
	 * The codes are Strings, not numbers, so a comparison must use the text "20" and not the int
	 * 20.
	 */
	public final static String OPERATOR_TYPE_DELETE = "20";
	public final static String OPERATOR_TYPE_FROZEN = "30";
	public final static String OPERATOR_TYPE_THAWY = "40";
	// 创建时间
	private Date createDate;
	// 修改时间
	private Date modifyDate;
	// 操作者
	private String operatorId;
	
	// 商户名称
	private String mciroName;
	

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

	

	/**
	 * BigDecimal keeps exact decimals, but equals also compares scale, so 1.0 and 1.00 are not
	 * equal under equals; use compareTo when scale can differ.
	 */
	public BigDecimal getTotalIntegral() {
		return totalIntegral;
	}

	public void setTotalIntegral(BigDecimal totalIntegral) {
		this.totalIntegral = totalIntegral;
	}

	public BigDecimal getPresentIntegral() {
		return presentIntegral;
	}

	public void setPresentIntegral(BigDecimal presentIntegral) {
		this.presentIntegral = presentIntegral;
	}

	public BigDecimal getUsableIntegral() {
		return usableIntegral;
	}

	public void setUsableIntegral(BigDecimal usableIntegral) {
		this.usableIntegral = usableIntegral;
	}

	public BigDecimal getFrozenIntegral() {
		return frozenIntegral;
	}

	public void setFrozenIntegral(BigDecimal frozenIntegral) {
		this.frozenIntegral = frozenIntegral;
	}

	public String getReservedValue() {
		return reservedValue;
	}

	public void setReservedValue(String reservedValue) {
		this.reservedValue = reservedValue;
	}

	public BigDecimal getOtherIntegral() {
		return otherIntegral;
	}

	public void setOtherIntegral(BigDecimal otherIntegral) {
		this.otherIntegral = otherIntegral;
	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this bean's
	 * value.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public String getMciroName() {
		return mciroName;
	}

	public void setMciroName(String mciroName) {
		this.mciroName = mciroName;
	}

	@Override
	public String toString() {
		// The prefix reads EMbIntegral, so log lines from this class and from EMbIntegral look the
		// same. mciroName follows userId, and static fields are left out.
		return "EMbIntegral [id=" + id + ", userId=" + userId
				+ ", mciroName=" + mciroName + ", totalIntegral=" + totalIntegral
				+ ", presentIntegral=" + presentIntegral + ", usableIntegral="
				+ usableIntegral + ", frozenIntegral=" + frozenIntegral
				+ ", reservedValue=" + reservedValue + ", otherIntegral="
				+ otherIntegral + ", createDate=" + createDate + ", modifyDate="
				+ modifyDate + ", operatorId=" + operatorId + "]";
	}
}
