/*
 * Describes a recovery plan on top of MessageDTO: type and name, model name, plan time, setting
 * text, a reserved string, and day counters for days of use, uses per day, days recovered and
 * interval days.
 */
package com.vallador.activity.personal.mmk.Bean;

public class RecoveryPlanDTO extends MessageDTO
{

	private static final long serialVersionUID = -6716662028640053415L;

private String reserved;

/**
 * 计划时间
 */
private String planTime;

/**
 * 总提示
 */
private String setting;

/**
 * 使用天数
 */
private Integer useDay;

/**
 * 每日使用次数
 */
private Integer dayTimes ;

/**
 * 已经恢复天数
 */
private Integer recoveredDay;

private Integer intervalDay;

private String modelName;

/**
 * The counters here are Integer wrappers that stay null until set, unlike the int counters of
 * AllPlanBean.PlanBean, so copying values between the two needs null handling.
 */
public Integer getIntervalDay() {
	return intervalDay;
}

public void setIntervalDay(Integer intervalDay) {
	this.intervalDay = intervalDay;
}

public String getRecoveryType() {
	return recoveryType;
}

public void setRecoveryType(String recoveryType) {
	this.recoveryType = recoveryType;
}

/**
 * 恢复期类型
 */
private String recoveryType;

private String recoveryName;


public String getRecoveryName() {
	return recoveryName;
}

public void setRecoveryName(String recoveryName) {
	this.recoveryName = recoveryName;
}

public Integer getDayTimes() {
	return dayTimes;
}

public void setDayTimes(Integer dayTimes) {
	this.dayTimes = dayTimes;
}

public Integer getUseDay() {
	return useDay;
}

public void setUseDay(Integer useDay) {
	this.useDay = useDay;
}

public String getModelName() {
	return modelName;
}

public void setModelName(String modelName) {
	this.modelName = modelName;
}

public String getPlanTime() {
	return planTime;
}

public void setPlanTime(String planTime) {
	this.planTime = planTime;
}

/**
 * reserved and setting are passed through as plain strings and are never parsed here.
 */
public String getReserved() {
	return reserved;
}

public void setReserved(String reserved) {
	this.reserved = reserved;
}

public String getSetting() {
	return setting;
}

public void setSetting(String setting) {
	this.setting = setting;
}

/**
 * Nothing here keeps recoveredDay within useDay.
 */
public Integer getRecoveredDay() {
	return recoveredDay;
}

public void setRecoveredDay(Integer recoveredDay) {
	this.recoveredDay = recoveredDay;
}


}
