/*
 * Mutable per-month record of a float achievement, a satisfy flag and a float ts; every field is
 * primitive, so a fresh bean reads 0, false and 0.0, never null.
 */
package com.vallador.model;

public class AchievementProgressBean {
	private float achivement;
	private int month;

	private boolean satisfy;
	private float ts;

	public float getAchivement() {
		return achivement;
	}

	public void setAchivement(float achivement) {
		this.achivement = achivement;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public boolean isSatisfy() {
		return satisfy;
	}

	public void setSatisfy(boolean satisfy) {
		this.satisfy = satisfy;
	}

	public float getTs() {
		return ts;
	}

	public void setTs(float ts) {
		this.ts = ts;
	}

}
