/*
 * Carries a result as four strings (a sub-code, its message, a passed value and a certify id),
 * each read and written directly.
 */
package com.vallador.model;

public class FaceResponse {
	private String subCode;
	private String subCodeMessage;
	/**
	 * Kept as a String, not a boolean, so callers compare its text themselves.
	 */
	private String passed;
	private String certifyId;
	
	public String getSubCode() {
		return subCode;
	}
	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}
	public String getSubCodeMessage() {
		return subCodeMessage;
	}
	public void setSubCodeMessage(String subCodeMessage) {
		this.subCodeMessage = subCodeMessage;
	}
	public String getPassed() {
		return passed;
	}
	public void setPassed(String passed) {
		this.passed = passed;
	}
	public String getCertifyId() {
		return certifyId;
	}
	public void setCertifyId(String certifyId) {
		this.certifyId = certifyId;
	}
}
