/*
 * Mutable holder for one gift's usage record; nothing here links usedNum and lastNum, so keeping
 * the remaining count consistent with usage falls to whoever fills the bean.
 */
package com.vallador.model;

public class AddGiftBean {
	private String name; // 原赠品
	private int usedNum; // 本次使用数量
	private int lastNum; // 剩余数量
	private String remark; // 备注

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getLastNum() {
		return lastNum;
	}

	public void setLastNum(int lastNum) {
		this.lastNum = lastNum;
	}

	public int getUsedNum() {
		return usedNum;
	}

	public void setUsedNum(int usedNum) {
		this.usedNum = usedNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
