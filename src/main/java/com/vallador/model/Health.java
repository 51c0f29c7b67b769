/*
 * Holds one health record as serializable string fields, with three constructors for an empty
 * record, an id-only record and a record filled with everything except the id. Accessors read and
 * write fields directly with no checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class Health  implements Serializable{
	
	/**
	 * Fixes the serialization version; changing it makes previously serialized Health instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = -7084009807582576880L;
	/**
	 * Flags such as isDysmenorrhea and isChecked are Strings, not booleans, so the class places no
	 * limit on their values.
	 */
	private String isDysmenorrhea;
	private String parendId;
	private String parendIds;
	private String customerBy;
	private String isChecked;

	private String gynaecologyAnswer;
	private String gynaecologyDesc;
	private String gynaecologyImage;
	private String gynaecologyType;
	private String ownerBy;
	private String linkmanBy;
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Health(){
	}

	/**
	 * Sets only id; every other field stays null until its setter is called.
	 */
	public Health(String id){
		this.id=id;
	}

	/**
	 * Takes eleven Strings in an order that differs from the field order (isDysmenorrhea comes
	 * fourth, after customerBy); since every parameter is a String, swapped arguments still
	 * compile, so callers must follow this order exactly. id is left null here and needs setId.
	 */
	public Health(String parendId, String parendIds, String customerBy, String isDysmenorrhea, String isChecked,
				  String gynaecologyAnswer, String gynaecologyDesc, String gynaecologyImage, String gynaecologyType,
				  String ownerBy, String linkmanBy){
		this.parendId=parendId;
		this.parendIds=parendIds;
		this.customerBy=customerBy;
		this.isDysmenorrhea=isDysmenorrhea;
		this.isChecked=isChecked;
		this.gynaecologyAnswer=gynaecologyAnswer;
		this.gynaecologyDesc=gynaecologyDesc;
		this.gynaecologyImage=gynaecologyImage;
		this.gynaecologyType=gynaecologyType;
		this.ownerBy=ownerBy;
		this.linkmanBy=linkmanBy;
	}

	public String getIsDysmenorrhea() {
		return isDysmenorrhea;
	}

	public void setIsDysmenorrhea(String isDysmenorrhea) {
		this.isDysmenorrhea = isDysmenorrhea;
	}

	public String getParendId() {
		return parendId;
	}

	public void setParendId(String parendId) {
		this.parendId = parendId;
	}

	public String getParendIds() {
		return parendIds;
	}

	public void setParendIds(String parendIds) {
		this.parendIds = parendIds;
	}

	public String getCustomerBy() {
		return customerBy;
	}

	public void setCustomerBy(String customerBy) {
		this.customerBy = customerBy;
	}

	public String getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}

	public String getGynaecologyAnswer() {
		return gynaecologyAnswer;
	}

	public void setGynaecologyAnswer(String gynaecologyAnswer) {
		this.gynaecologyAnswer = gynaecologyAnswer;
	}

	public String getGynaecologyDesc() {
		return gynaecologyDesc;
	}

	public void setGynaecologyDesc(String gynaecologyDesc) {
		this.gynaecologyDesc = gynaecologyDesc;
	}

	public String getGynaecologyImage() {
		return gynaecologyImage;
	}

	public void setGynaecologyImage(String gynaecologyImage) {
		this.gynaecologyImage = gynaecologyImage;
	}

	public String getGynaecologyType() {
		return gynaecologyType;
	}

	public void setGynaecologyType(String gynaecologyType) {
		this.gynaecologyType = gynaecologyType;
	}

	public String getOwnerBy() {
		return ownerBy;
	}

	public void setOwnerBy(String ownerBy) {
		this.ownerBy = ownerBy;
	}

	public String getLinkmanBy() {
		return linkmanBy;
	}

	public void setLinkmanBy(String linkmanBy) {
		this.linkmanBy = linkmanBy;
	}
}
