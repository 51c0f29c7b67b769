/*
 * Holds the access-key id and secret that OssHelper reads from the key store under "oss" to build
 * plain-text credentials. Both values stay mutable through setters.
 */
package com.vallador.utils.oss;

/**
 * 授权参数
 */
public class OssParams {
	private String aliCloudId;
	private String aliCloudSecret;
	
	public OssParams(String aliCloudId, String aliCloudSecret) {
		super();
		this.aliCloudId = aliCloudId;
		this.aliCloudSecret = aliCloudSecret;
	}
	
	public String getAliCloudId() {
		return aliCloudId;
	}
	public void setAliCloudId(String aliCloudId) {
		this.aliCloudId = aliCloudId;
	}
	public String getAliCloudSecret() {
		return aliCloudSecret;
	}
	public void setAliCloudSecret(String aliCloudSecret) {
		this.aliCloudSecret = aliCloudSecret;
	}
}
