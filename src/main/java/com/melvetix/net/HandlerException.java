/*
 * Checked exception that carries a user-facing message, an error code and the task that failed,
 * plus fixed message texts for common connection failures.
 */
package com.melvetix.net;

public class HandlerException extends Exception {
	private static final long serialVersionUID = 1L;
	public static final String Error_Connection_Refused = "无法连接到服务器";
	public static final String Error_Connect_Time_Out = "网络连接超时";
	public static final String Error_No_Network = "当前无可用网络";

	public String message;  //异常提示信息
	/**
	 * NetworkProcess reads task.getCommand() when routing this error, so task must be set before
	 * the error is reported.
	 */
	public NetWorkTask task;
	public String errCode;
}
