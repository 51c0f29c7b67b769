/*
 * Serializable holder of one needOrder flag, false by default, with a fixed serialVersionUID so
 * the serialized form stays stable.
 */
package com.vallador.model;

import java.io.Serializable;

public class ExamineStatusBean  implements Serializable {

	private static final long serialVersionUID = 3312412752930356152L;
	private boolean needOrder;   //是否订货

	public boolean isNeedOrder() {
		return needOrder;
	}

	public void setNeedOrder(boolean needOrder) {
		this.needOrder = needOrder;
	}
}
