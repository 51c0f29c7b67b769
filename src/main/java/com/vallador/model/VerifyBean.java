/*
 * Holds one record of four plain values plus an Integer x, and orders records by x so that a list
 * of them can be sorted.
 */
package com.vallador.model;

import java.util.Date;

public class VerifyBean implements Comparable<VerifyBean> {

	private String mi;
	private int st;
	private String me;
	private Date ti;
	private Integer x;

	public String getMi() {
		return mi;
	}

	public void setMi(String mi) {
		this.mi = mi;
	}

	public int getSt() {
		return st;
	}

	public void setSt(int st) {
		this.st = st;
	}

	public String getMe() {
		return me;
	}

	public void setMe(String me) {
		this.me = me;
	}

	public Integer getX() {
		return x;
	}

	public void setX(Integer x) {
		this.x = x;
	}

	public Date getTi() {
		return ti;
	}

	public void setTi(Date ti) {
		this.ti = ti;
	}

	@Override
	public int compareTo(VerifyBean bean) {
		// Sorts ascending by x through Integer.compareTo. A null x on either side throws
		// NullPointerException, so every bean needs x set before sorting.
		return this.getX().compareTo(bean.getX());
	}

}
