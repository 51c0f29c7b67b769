/*
 * Holds an on/off switch and a method string whose expected values are the DIRECT and AGGREGATED
 * constants, though no code here enforces them.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorOrderAggregateLimitBean implements Serializable {
	
	private static final long serialVersionUID = 23588809472204814L;
	
	public static final String DIRECT = "DIRECT";
	public static final String AGGREGATED = "AGGREGATED";
	
	/**
	 * 订单汇总开关
	 */
	private boolean switchFlag;
	/**
	 * 汇总方法
	 * 直采方式，DIRECT
	 * 余量方式，AGGREGATED
	 */
	private String method;
	
	public boolean isSwitchFlag() {
		return switchFlag;
	}
	public void setSwitchFlag(boolean switchFlag) {
		this.switchFlag = switchFlag;
	}
	/**
	 * Compare the result with DIRECT or AGGREGATED using equals; it is null until setMethod runs.
	 */
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}

}
