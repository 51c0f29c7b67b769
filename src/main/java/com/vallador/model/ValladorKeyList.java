/*
 * Wraps a single list of ValladorKeyBean entries; the setter keeps the caller's list reference,
 * not a copy.
 */
package com.vallador.model;

import java.util.List;

public class ValladorKeyList {
	private  List<ValladorKeyBean> keyList;

	public List<ValladorKeyBean> getKeyList() {
		return keyList;
	}

	public void setKeyList(List<ValladorKeyBean> keyList) {
		this.keyList = keyList;
	}
	
}
