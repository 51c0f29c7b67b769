/*
 * Formats a date as Chinese relative time by comparing it with the clock. The package-private
 * overload takes "now" as an argument, so a fixed time can be passed in.
 */
package com.vallador.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a time relative to now: 刚刚, N分钟前, N小时前, 昨天, N天前, then the date.
 */
public class RelativeDateFormat {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public String format(Date date) {
        return format(date, System.currentTimeMillis());
    }

    String format(Date date, long now) {
        if (date == null) {
            return "";
        }
        // The thresholds are checked in order. For example, 90 minutes gives 1小时前, 36 hours gives
        // 昨天 and 45 days gives the date. A date in the future gives a negative delta and so 刚刚.
        long delta = now - date.getTime();
        if (delta < MINUTE) {
            return "刚刚";
        }
        if (delta < HOUR) {
            return delta / MINUTE + "分钟前";
        }
        if (delta < DAY) {
            return delta / HOUR + "小时前";
        }
        if (delta < 2 * DAY) {
            return "昨天";
        }
        if (delta < 30 * DAY) {
            return delta / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
