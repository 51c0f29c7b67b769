/*
 * Holds nine string settings for outside services, among them the AliCloud id and secret, a
 * private key, KSPKEY, an express key and the kWXAppID and kPID values. Every field starts null,
 * and no setter checks, trims or changes its input. kWXAppID and kPID each have two setters that
 * differ only in letter case, and both write the same field, so callers may use either spelling.
 */
package com.vallador.model;

/**
 * 第三方的库
 * 
 */
public class ValladorTPK {
	private String partner;
	private String seller;
	private String AliCloudId;
	private String AliCloudSECRET;
	private String private_key;
	private String KSPKEY;
	private String kWXAppID;
	private String ExpressKey;

	private String kPID;

	public String getAliCloudId() {
		return AliCloudId;
	}

	public void setAliCloudId(String aliCloudId) {
		AliCloudId = aliCloudId;
	}

	public String getAliCloudSECRET() {
		return AliCloudSECRET;
	}

	public void setAliCloudSECRET(String aliCloudSECRET) {
		AliCloudSECRET = aliCloudSECRET;
	}

	/**
	 * Writes the same field as setKWXAppID further down.
	 */
	public void setkWXAppID(String kWXAppID) {
		this.kWXAppID = kWXAppID;
	}

	/**
	 * Writes the same field as setKPID at the end of the class.
	 */
	public void setkPID(String kPID) {
		this.kPID = kPID;
	}

	public String getKSPKEY() {
		return KSPKEY;
	}

	public void setKSPKEY(String KSPKEY) {
		this.KSPKEY = KSPKEY;
	}

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public String getkWXAppID() {
		return kWXAppID;
	}

	/**
	 * Second setter for kWXAppID, with the capital K, paired with the getter getkWXAppID.
	 */
	public void setKWXAppID(String kWXAppID) {
		this.kWXAppID = kWXAppID;
	}

	public String getExpressKey() {
		return ExpressKey;
	}

	public void setExpressKey(String expressKey) {
		ExpressKey = expressKey;
	}

	public String getPrivate_key() {
		return private_key;
	}

	public void setPrivate_key(String private_key) {
		this.private_key = private_key;
	}

	public String getkPID() {
		return kPID;
	}

	public void setKPID(String kPID) {
		this.kPID = kPID;
	}

}
