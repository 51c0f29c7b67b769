/*
 * Wraps one list of store beans under the property name storeList; the setter keeps the caller's
 * list by reference.
 */
package com.vallador.model;

import java.util.List;

/**
 * @说明 保存虚拟列表，反序列化 <code>storeList</code> 出来的集合
 * 
 * @类名称 ValladorDataStoreList
 */
public class ValladorDataStoreList {

	private List<ValladorDataStoreBean> storeList;

	public List<ValladorDataStoreBean> getStoreList() {
		return storeList;
	}

	public void setStoreList(List<ValladorDataStoreBean> storeList) {
		this.storeList = storeList;
	}

}
