/*
 * Two static rate limiters keep process-wide timestamps. Each filter method returns true, and
 * records the time, only when more than its interval has passed since its last accepted call.
 */
package com.melvetix.utils;

public class ClickFilter {
	public final static long INTERVAL = 500;// 执行2次点击最少间隔时间(毫秒)
	public final static long ERROR_CODE_INTERVAL = 1000;// 两次提示最少间隔时间(毫秒)
	private static long lastclick = 0;
	private static long lastToast=0;
	
	public static boolean filter() {
		if (System.currentTimeMillis() - lastclick <= INTERVAL) {
			return false;
		}
		lastclick = System.currentTimeMillis();
		return true;
	}

	public static boolean filterLowerVersionToast() {
		if (System.currentTimeMillis() - lastToast <= ERROR_CODE_INTERVAL) {
			return false;
		}
		lastToast = System.currentTimeMillis();
		return true;
	}
}
