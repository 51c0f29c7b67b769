/*
 * Formats dates and millisecond counts as text and parses text back to milliseconds in the
 * device's default time zone. Each call builds a fresh SimpleDateFormat, which is not thread-safe,
 * so no formatter is shared. Differences become days by division by a fixed 24-hour day.
 */
package com.melvetix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text and day arithmetic in the device's time zone.
 */
public class DateTimeHelper {

    /**
     * A fixed 86,400,000 ms; days around a daylight-saving change are an hour longer or shorter.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * A time as "yyyy-MM-dd HH:mm:ss", or "" for none.
     */
    public static String transformWithdrawTime(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * A millisecond count given as text, as "yyyy年M月d日".
     */
    public static String transformTimeByWord(String millis) {
        // Long.parseLong throws NumberFormatException for text that is not a whole number.
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /**
     * A millisecond count given as text, as "yyyy-MM-dd".
     */
    public static String transformTime(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /**
     * Whether the first time is later than the second, both in the given pattern.
     */
    public static boolean timeBefore(String first, String second, String pattern) {
        // Text that fails to parse counts as 0 (1970), so it is never later than a valid later
        // date.
        return stringTimeToLong(first, pattern) > stringTimeToLong(second, pattern);
    }

    /**
     * The time in the given pattern as milliseconds since 1970, or 0 when it does not parse.
     */
    public static long stringTimeToLong(String time, String pattern) {
        try {
            // parse reads only the part matching the pattern, so trailing text after a valid time
            // is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Whole days between two times in the given pattern, whichever comes first.
     */
    public static long dayDiff(String first, String second, String pattern) {
        // Division truncates: 47 hours apart gives 1 day. The absolute value makes the argument
        // order irrelevant.
        return Math.abs(stringTimeToLong(second, pattern) - stringTimeToLong(first, pattern)) / DAY_MILLIS;
    }

    /**
     * Calendar days from the earlier to the later date ("yyyy-MM-dd", any time after it is
     * ignored).
     */
    public static int daysBetween(String earlier, String later) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long from = format.parse(earlier).getTime();
        long to = format.parse(later).getTime();
        // Rounds rather than truncates, so a 23-hour day across daylight saving (0.958 days) still
        // counts as 1; e.g. "2020-03-01" to "2020-03-08" gives 7. Bad text throws ParseException.
        return (int) Math.round((to - from) / (double) DAY_MILLIS);
    }

    /**
     * Whole days from the given time to now.
     */
    public static long isToDays(long millis) {
        // Truncates toward zero: 36 hours ago gives 1, and a time less than a day in the future
        // gives 0.
        return (System.currentTimeMillis() - millis) / DAY_MILLIS;
    }

    /**
     * Whether today is one of the last days of the month (days counts today).
     */
    public static boolean isInLastThreeDaysOfMonth(int days) {
        Calendar calendar = Calendar.getInstance();
        // left counts the days after today in this month: on the 29th of a 31-day month left is 2,
        // so days 3 gives true; on the last day left is 0.
        int left = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH);
        return left < days;
    }
}
