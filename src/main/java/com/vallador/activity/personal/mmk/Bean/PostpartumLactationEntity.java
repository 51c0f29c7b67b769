/*
 * Holds one recovery-session record: id, type and model name as strings, counts and durations as
 * primitive ints, the recovery start split into date and time strings, and a reportsData string
 * passed through untouched. Every accessor is a direct field read or write.
 */
package com.vallador.activity.personal.mmk.Bean;

import java.io.Serializable;

public class PostpartumLactationEntity implements Serializable{


		private String id;
		
		private String recoveryType;
		
		private String modelName;
		
		/**
		 * reportsData is stored as one opaque string; this class never parses its contents.
		 */
		private String reportsData;

		public String getReportsData() {
			return reportsData;
		}

		public void setReportsData(String reportsData) {
			this.reportsData = reportsData;
		}

		/**
		 * The int fields default to 0, so an unset actualCount, dayTimes, useDay, recoveryUseTime
		 * or maxStrength cannot be told apart from a real zero.
		 */
		public int getActualCount() {
			return actualCount;
		}

		public void setActualCount(int actualCount) {
			this.actualCount = actualCount;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getRecoveryType() {
			return recoveryType;
		}

		public void setRecoveryType(String recoveryType) {
			this.recoveryType = recoveryType;
		}

		public int getDayTimes() {
			return dayTimes;
		}

		public void setDayTimes(int dayTimes) {
			this.dayTimes = dayTimes;
		}

		public int getUseDay() {
			return useDay;
		}

		public void setUseDay(int useDay) {
			this.useDay = useDay;
		}

		public String getModelName() {
			return modelName;
		}

		public void setModelName(String modelName) {
			this.modelName = modelName;
		}

		/**
		 * startTimeYMD and startTimeHS are kept separate and unparsed; combining them into one
		 * moment is left to callers.
		 */
		public String getStartTimeYMD() {
			return startTimeYMD;
		}

		public void setStartTimeYMD(String startTimeYMD) {
			this.startTimeYMD = startTimeYMD;
		}

		public String getStartTimeHS() {
			return startTimeHS;
		}

		public void setStartTimeHS(String startTimeHS) {
			this.startTimeHS = startTimeHS;
		}
//恢复期 使用时长
		public int getRecoveryUseTime() {
			return recoveryUseTime;
		}

		public void setRecoveryUseTime(int recoveryUseTime) {
			this.recoveryUseTime = recoveryUseTime;
		}
//恢复期能力达标强度
		public int getMaxStrength() {
			return maxStrength;
		}

		public void setMaxStrength(int maxStrength) {
			this.maxStrength = maxStrength;
		}

		private int actualCount;
		



		private int dayTimes;
		
		private int useDay;
		/**
		 * 开启恢复模式 时间
		 */

		private String startTimeYMD;
		private String startTimeHS;

//恢复期 使用时长
		private int recoveryUseTime;
//恢复期能力达标强度
		private int maxStrength;

}
