/*
 * Holds the data for a deposit supplement popup, with every amount and the deadline kept as
 * display strings. fromPenaltyPending reuses the same popup for a pending penalty: it copies a
 * DepositPenaltyPendingBean field by field, turns doubles into strings and the millisecond
 * deadline into a year-month-day date, and sets penaltyMode so consumers can tell the two sources
 * apart.
 */
package com.vallador.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DepositSupplementBean {

	private boolean needPopup;
	private String amount;
	private String deadline;
	private String applyId;
	private String storeLevel;
	private String balance;
	private String depositBalance;
	private String fineAmount;
	private String penaltyId;
	private boolean penaltyMode;

	public boolean isNeedPopup() {
		return needPopup;
	}

	public void setNeedPopup(boolean needPopup) {
		this.needPopup = needPopup;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getStoreLevel() {
		return storeLevel;
	}

	public void setStoreLevel(String storeLevel) {
		this.storeLevel = storeLevel;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getDepositBalance() {
		return depositBalance;
	}

	public void setDepositBalance(String depositBalance) {
		this.depositBalance = depositBalance;
	}

	public String getFineAmount() {
		return fineAmount;
	}

	public void setFineAmount(String fineAmount) {
		this.fineAmount = fineAmount;
	}

	public String getPenaltyId() {
		return penaltyId;
	}

	public void setPenaltyId(String penaltyId) {
		this.penaltyId = penaltyId;
	}

	public boolean isPenaltyMode() {
		return penaltyMode;
	}

	public void setPenaltyMode(boolean penaltyMode) {
		this.penaltyMode = penaltyMode;
	}

	/**
	 * 将待处理罚没实体转为复用的补缴弹窗实体。
	 */
	public static DepositSupplementBean fromPenaltyPending(DepositPenaltyPendingBean bean) {
		DepositSupplementBean result = new DepositSupplementBean();
		// A null source gives an empty bean with penaltyMode and needPopup both false, instead of
		// throwing.
		if (bean == null) {
			return result;
		}
		result.setPenaltyMode(true);
		result.setPenaltyId(bean.getPenaltyId());
		// Asks for the popup only for a NEED_PAY penalty; a NEED_SIGN penalty gets needPopup
		// false.
		result.setNeedPopup(bean.isNeedPay());
		// String.valueOf on a double gives Java's double text, so 100 becomes "100.0". No rounding
		// or currency formatting happens here.
		result.setAmount(String.valueOf(bean.getReplenishAmount()));
		result.setBalance(String.valueOf(bean.getUsableBalance()));
		result.setDepositBalance(String.valueOf(bean.getDepositBalance()));
		result.setFineAmount(String.valueOf(bean.getFineAmount()));
		// applyId also receives the penalty id, so code that reads applyId gets the penalty
		// identifier in penalty mode.
		result.setApplyId(bean.getPenaltyId());
		// A zero or negative timestamp leaves deadline null. The formatter uses the device's
		// default time zone, so one instant can print as a different day in another zone.
		if (bean.getPayDeadlineDate() > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			result.setDeadline(sdf.format(new Date(bean.getPayDeadlineDate())));
		}
		return result;
	}
}
