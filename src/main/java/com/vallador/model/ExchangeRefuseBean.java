/*
 * Pairs a reason string with a boolean selection flag, both private.
 */
package com.vallador.model;

public class ExchangeRefuseBean {
	
	private String reason;
	private boolean isSelect;
}
