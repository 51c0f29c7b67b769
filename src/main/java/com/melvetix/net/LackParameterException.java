package com.melvetix.net;

/**
 * Its fixed message states that jsonparser.initVariable() needs three arguments.
 */
public class LackParameterException extends Exception {

	private static final long serialVersionUID = 1L;

	public LackParameterException() {
		super("缺少必要参数,jsonparser.initVariable()必须传入三个参数");
	}
}
