/*
 * Carries an agreement flag and a protocol URL; isIsAgree is the getter name the JavaBean pattern
 * gives a boolean field called isAgree.
 */
package com.vallador.model;

public class CurbExchangeIsAgreeBean {
	private boolean isAgree;
	private String protocalUrl;

	public boolean isIsAgree() {
		return isAgree;
	}

	public void setIsAgree(boolean isAgree) {
		this.isAgree = isAgree;
	}

	public String getProtocalUrl() {
		return protocalUrl;
	}

	public void setProtocalUrl(String protocalUrl) {
		this.protocalUrl = protocalUrl;
	}
}
