/*
 * Serializable record of six String fields, each with a plain getter and setter, no validation and
 * no derived values.
 */
package com.vallador.model;

import java.io.Serializable;

/**
 * 日志记录
 */
public class ValladorLog implements Serializable {
	/**
	 * Fixed identifier for Java serialization; altering it makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = -6499828210555762414L;
	private String customerName;
	private String leadsDesc;
	private String id;
	/**
	 * The date is kept as unparsed text, so ordering or comparing records by it works on strings,
	 * not on dates.
	 */
	private String leadsDate;
	private String leadsOwnerName;
	private String leadsType;
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getLeadsDesc() {
		return leadsDesc;
	}
	public void setLeadsDesc(String leadsDesc) {
		this.leadsDesc = leadsDesc;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLeadsDate() {
		return leadsDate;
	}
	public void setLeadsDate(String leadsDate) {
		this.leadsDate = leadsDate;
	}
	public String getLeadsOwnerName() {
		return leadsOwnerName;
	}
	public void setLeadsOwnerName(String leadsOwnerName) {
		this.leadsOwnerName = leadsOwnerName;
	}
	public String getLeadsType() {
		return leadsType;
	}
	public void setLeadsType(String leadsType) {
		this.leadsType = leadsType;
	}
	
	
}
