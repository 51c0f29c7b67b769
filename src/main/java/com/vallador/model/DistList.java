/*
 * Wraps a list of ValladorMciroBean entries under the key distList; the list stays null until set.
 */
package com.vallador.model;

import java.util.List;

public class DistList {
	//包含的经销商户列表
	private List<ValladorMciroBean> distList;
	public List<ValladorMciroBean> getDistList() {
		return distList;
	}

	public void setDistList(List<ValladorMciroBean> distList) {
		this.distList = distList;
	}

	
}
