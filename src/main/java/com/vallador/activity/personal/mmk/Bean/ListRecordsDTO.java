/*
 * Pairs a days value with a list of PostpartumLactationEntity records on top of MessageDTO; days
 * is a String here, unlike the Integer days of GetModeInfoDTO, so arithmetic on it needs parsing
 * first.
 */
package com.vallador.activity.personal.mmk.Bean;

import java.util.List;

public class ListRecordsDTO extends MessageDTO
{

	private static final long serialVersionUID = 3821068611680729123L;

	private String days;

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public List<PostpartumLactationEntity> getRecords() {
		return records;
	}

	public void setRecords(List<PostpartumLactationEntity> records) {
		this.records = records;
	}

	private List<PostpartumLactationEntity> records;

	
}
