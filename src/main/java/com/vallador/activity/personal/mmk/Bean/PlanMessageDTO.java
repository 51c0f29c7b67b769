/*
 * Wraps one plan object of a caller-chosen type E in a MessageDTO and stores it by reference.
 */
package com.vallador.activity.personal.mmk.Bean;

public class PlanMessageDTO<E> extends MessageDTO
{

	private static final long serialVersionUID = 7499049188052671251L;


private E plan;

public E getPlan() {
	return plan;
}

public void setPlan(E plan) {
	this.plan = plan;
}
}
