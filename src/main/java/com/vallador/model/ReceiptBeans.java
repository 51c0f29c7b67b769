/*
 * Wraps one ArrayList of ReceiptBean, null until set, stored and returned by reference.
 */
package com.vallador.model;

import java.util.ArrayList;

public class ReceiptBeans {
	
	ArrayList<ReceiptBean> datas;

	public ArrayList<ReceiptBean> getDatas() {
		return datas;
	}

	public void setDatas(ArrayList<ReceiptBean> datas) {
		this.datas = datas;
	}

}
