/*
 * Rejects a call made within 500 ms of the previous call, using one static timestamp shared by
 * every caller in the process.
 */
package com.vallador.utils;

import android.util.Log;

/**
 * 快速点击拦截器
 * <p>
 */
public class ClickFilter {

    /**
     * 连续点击间隔
     */
    public static final long INTERVAL  = 500L;
    /**
     * 错误编码间隔
     */
    public static final long ERROR_CODE_INTERVAL  = 1000L;

    /**
     * 上次点击的时间
     */
    private static long lastclick = 0;

    /**
     * 检查过滤是否通过,若通过则可点击下一步
     *
     * @return 返回true, 则继续请求. false不继续
     */
    public static boolean filter() {
        Log.d("点击间隔", "filter: "+(System.currentTimeMillis() - lastclick));
        // The timestamp is updated on rejection too, so taps every 400 ms are all blocked after
        // the first.
        if (System.currentTimeMillis() - lastclick <= INTERVAL) {
            lastclick = System.currentTimeMillis();
            return false;
        } else {
            lastclick = System.currentTimeMillis();
            return true;
        }
    }

}
