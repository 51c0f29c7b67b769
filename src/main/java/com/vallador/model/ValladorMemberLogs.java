/*
 * Carries a list of ValladorMemberLogsBean entries beside three BigDecimal totals and an authorize
 * flag. No total is computed from the list here; each holds only what its setter was given.
 */
package com.vallador.model;

import java.math.BigDecimal;
import java.util.List;

public class ValladorMemberLogs {
	public BigDecimal getTotalExpenditure() {
		return totalExpenditure;
	}

	public void setTotalExpenditure(BigDecimal totalExpenditure) {
		this.totalExpenditure = totalExpenditure;
	}

	public BigDecimal getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(BigDecimal totalIncome) {
		this.totalIncome = totalIncome;
	}

	public BigDecimal getBeginning() {
		return beginning;
	}

	public void setBeginning(BigDecimal beginning) {
		this.beginning = beginning;
	}

	public boolean isAuthorize() {
		return authorize;
	}

	public void setAuthorize(boolean authorize) {
		this.authorize = authorize;
	}

	private BigDecimal totalExpenditure;
	private BigDecimal totalIncome;
	private BigDecimal beginning;
	private boolean authorize;

	public List<ValladorMemberLogsBean> getList() {
		return list;
	}

	public void setList(List<ValladorMemberLogsBean> list) {
		this.list = list;
	}

	/**
	 * Stored and returned as the same reference, so changes made through getList() show in this
	 * object; it is null until setList runs.
	 */
	private List<ValladorMemberLogsBean> list;
	
}
