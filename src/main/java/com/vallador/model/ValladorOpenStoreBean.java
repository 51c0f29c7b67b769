/*
 * Wraps a single list of ValladorProductBean entries, stored and returned as the same reference.
 */
package com.vallador.model;

import java.util.List;

public class ValladorOpenStoreBean {
	public List<ValladorProductBean> getShopList() {
		return shopList;
	}

	public void setShopList(List<ValladorProductBean> shopList) {
		this.shopList = shopList;
	}

	private List<ValladorProductBean> shopList;
}
