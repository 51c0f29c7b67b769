/*
 * Holds a project code and a CFCA identifier as two strings, null until set, read and written only
 * through plain accessors.
 */
package com.vallador.model;

/**
 * CFCA证书注册
 * @ClassName: RegistercfcaBean
 */
public class RegistercfcaBean {
	/**
	 * 工程项目编码
	 */
	private String projectcode;
	/**
	 * CFCAID
	 */
	private String cfcaid;
	public String getProjectcode() {
		return projectcode;
	}
	public void setProjectcode(String projectcode) {
		this.projectcode = projectcode;
	}
	public String getCfcaid() {
		return cfcaid;
	}
	public void setCfcaid(String cfcaid) {
		this.cfcaid = cfcaid;
	}

}
