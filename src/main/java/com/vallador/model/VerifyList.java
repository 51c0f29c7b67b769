/*
 * Bundles a list of VerifyBean records with a status string, a lock flag and one ValladorMciroBean
 * and one EMbIntegral into a single holder, read and written only through accessors.
 */
package com.vallador.model;

import java.util.List;

public class VerifyList {

	private List<VerifyBean> checkDetail;

	private String distStatus;

	private ValladorMciroBean dist;
	private EMbIntegral integral;
	private boolean isLocked;

	public boolean isLocked() {
		return isLocked;
	}

	public void setIsLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public String getDistStatus() {
		return distStatus;
	}

	public void setDistStatus(String distStatus) {
		this.distStatus = distStatus;
	}

	/**
	 * Returns the stored list itself, not a copy, so any change the caller makes shows up here. It
	 * stays null until setCheckDetail is called.
	 */
	public List<VerifyBean> getCheckDetail() {
		return checkDetail;
	}

	public void setCheckDetail(List<VerifyBean> checkDetail) {
		this.checkDetail = checkDetail;
	}

	public ValladorMciroBean getDist() {
		return dist;
	}

	public void setDist(ValladorMciroBean dist) {
		this.dist = dist;
	}
	public EMbIntegral getIntegral() {
		return integral;
	}

	public void setIntegral(EMbIntegral integral) {
		this.integral = integral;
	}

}
