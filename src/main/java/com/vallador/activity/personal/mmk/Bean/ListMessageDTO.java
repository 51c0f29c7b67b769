/*
 * Adds a list of ExerciseScheduleDTO session records to the MessageDTO fields; the list is held by
 * reference and is null until set.
 */
package com.vallador.activity.personal.mmk.Bean;

import java.util.List;

public class ListMessageDTO extends MessageDTO
{
	private static final long serialVersionUID = 3821068611680729123L;

	private List<ExerciseScheduleDTO> list;

	public List<ExerciseScheduleDTO> getList() {
		return list;
	}

	public void setList(List<ExerciseScheduleDTO> list) {
		this.list = list;
	}
    
    
}
