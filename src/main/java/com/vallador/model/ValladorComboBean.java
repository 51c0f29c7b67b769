/*
 * Pairs a shortage flag with the package's product list; the list is stored and returned by
 * reference, and a fresh bean holds false and null.
 */
package com.vallador.model;

import java.util.List;

/**
 * @说明 套餐
 * @包名称 com.vallador.model
 * @类名称 ValladorComboBean
 */
public class ValladorComboBean {

	/** 是否缺货 */
	private boolean crisis;
	/** 套餐产品列表 */
	private List<ValladorProductBean> tcList;

	public boolean isCrisis() {
		return crisis;
	}

	public void setCrisis(boolean crisis) {
		this.crisis = crisis;
	}

	public List<ValladorProductBean> getTcList() {
		return tcList;
	}

	public void setTcList(List<ValladorProductBean> tcList) {
		this.tcList = tcList;
	}

}
