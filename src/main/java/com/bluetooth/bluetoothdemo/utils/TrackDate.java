/*
 * Provides date helpers built on SimpleDateFormat and GregorianCalendar in the default locale and
 * time zone. createMap is the main path: from a yyyy-MM-dd start date, it counts days and calendar
 * months back from now. It then fills three label lists by walking a shared calendar backwards
 * from today by day, week and month. The other helpers format today, a Monday-to-Sunday range,
 * dates as yyyy-MM-dd, an HH:mm start a number of minutes before an end, and minutes as HH:mm.
 */
package com.bluetooth.bluetoothdemo.utils;

import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class TrackDate {

    public static String getToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Formats the Monday and Sunday of the date's week as MM/dd-MM/dd, so a Wednesday the 15th
     * gives the 13th through the 19th.
     */
    public static String getWeek(Date date) {

        SimpleDateFormat df = new SimpleDateFormat("MM/dd", Locale.getDefault());//设置日期格式
        Calendar calendar = new GregorianCalendar();
        // The first day must be set before setTime so that the week fields are computed with
        // Monday as the start.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        StringBuilder th = new StringBuilder();
        String dfStr = df.format(calendar.getTime());

        th.append(dfStr);
        // Monday plus 6 is DAY_OF_WEEK 8, which the lenient calendar accepts and places six days
        // after that Monday, on Sunday.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6);
        return th.append("-").append(df.format(calendar.getTime())).toString();
    }


    /**
     * @param date 输入日期
     * @return 日期列表 0:日  1:周  2:月
     */
    public static List<List<String>> createMap(String date) {
        // An empty date means today, which gives exactly one entry in each of the three lists.
        if (date.isEmpty()) {
            date = G2String(new Date());
        }
        List<List<String>> mapList = new ArrayList<>();
        Date now = new Date(System.currentTimeMillis());
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(now);
        // Both counts only read the calendar; the list builders move it, which is why it is reset
        // to now before each later list.
        int between = between(calendar, date);
        int betweenMonth = betweenMonth(calendar, date);

        List<String> listDay = createDayList(calendar, between);
        // createDayList moved the calendar back by between days, so it must return to now before
        // the week list starts.
        calendar.setTime(now);
        List<String> listWeek = createWeekList(calendar, between);
        calendar.setTime(now);
        List<String> listMonth = createMonthList(calendar, betweenMonth);
        mapList.add(listDay);
        mapList.add(listWeek);
        mapList.add(listMonth);
        return mapList;
    }

    public static int between(GregorianCalendar now, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        GregorianCalendar then = new GregorianCalendar();
        Date thenDate = new Date();
        try {
            // If parsing fails, the stack trace is printed and thenDate stays the current time, so
            // the count comes out as 0.
            thenDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        then.setTime(thenDate);
        // The day count runs from midnight of the parsed date to now and is truncated toward zero,
        // so two days and ten hours count as 2; a future date gives a negative count.
        return (int) ((now.getTimeInMillis() - then.getTimeInMillis()) / (1000 * 3600 * 24));

    }

    public static int between(GregorianCalendar now, GregorianCalendar then) {

        return (int) ((now.getTimeInMillis() - then.getTimeInMillis()) / (1000 * 3600 * 24));

    }

    /**
     * Unlike the static overloads, this is an instance method that returns the absolute gap, so
     * the argument order does not matter.
     */
    public int between(Date now, Date then) {

        return (int) Math.abs(((now.getTime() - then.getTime()) / (1000 * 3600 * 24)));

    }

    private static int betweenMonth(GregorianCalendar now, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        GregorianCalendar then = new GregorianCalendar();
        Date thenDate = new Date();
        try {
            thenDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        then.setTime(thenDate);
        // Calendar-month difference that ignores days: the 31st to the next month's 1st gives 1.
        // A non-negative gap gains 1 so the month list holds the current month through the input
        // date's month. A future date stays negative.
        int between = (((now.get(Calendar.YEAR) - then.get(Calendar.YEAR)) * 12) + now.get(Calendar.MONTH)
                - then.get(Calendar.MONTH));
        if (between >= 0) {
            between = between + 1;
        }
        return between;
    }

    @NonNull
    private static List<String> createDayList(GregorianCalendar calendar, int between) {
        List<String> listDay = new ArrayList<>();
        listDay.clear();

        // The counter i runs from 0 down to -between, and the label goes at index |i|, which
        // always equals the current size, so labels are appended. Each step after the first moves
        // back one day, and MONTH is shifted by 1 from its 0-based value. For example, between 2
        // on the 10th of month 3 gives "3/10", "3/9", "3/8". A negative between gives an empty
        // list.
        for (int i = 0; Math.abs(i) <= between; i--) {
            if (i != 0) {
                calendar.add(GregorianCalendar.DATE, -1);
            }
            listDay.add(Math.abs(i), (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE));
        }
        return listDay;
    }

    @NonNull
    private static List<String> createWeekList(GregorianCalendar calendar, float between) {
        List<String> listWeek = new ArrayList<>();
        // The week count is between/7 rounded up, so 10 days gives 2 and three labels counting the
        // current week. A date up to 6 days ahead still gets one label because -3/7 rounds up to
        // 0.
        int week = (int) Math.ceil(between / 7.0f);
        for (int i = 0; Math.abs(i) <= week; i--) {
            if (i != 0) {
                calendar.add(GregorianCalendar.WEEK_OF_YEAR, -1);
            }
            listWeek.add(Math.abs(i), getWeek(calendar.getTime()));
        }
        return listWeek;
    }

    @NonNull
    private static List<String> createMonthList(GregorianCalendar calendar, int between) {
        List<String> listMonth = new ArrayList<>();
        SimpleDateFormat ds = new SimpleDateFormat("yyyy/MM",
                Locale.getDefault());
        // The comparison uses < rather than <= because betweenMonth already added 1: a count of 1
        // gives only the current month, a count of 3 gives three yyyy/MM labels, and a negative
        // count gives none.
        for (int i = 0; Math.abs(i) < between; i--) {
            if (i != 0) {
                calendar.add(GregorianCalendar.MONTH, -1);
            }
            listMonth.add(ds.format(calendar.getTime()));
        }
        return listMonth;
    }


    public static String G2String(GregorianCalendar gregorianCalendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(gregorianCalendar.getTime());
    }

    public static String G2String(Date date) {

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(calendar.getTime());
    }

    public static String G2String(int year, int month, int day) {
        // The month argument is 1-based and converted to the calendar's 0-based month; the lenient
        // calendar rolls over out-of-range values, so day 32 of month 1 formats as month 2, day 1.
        GregorianCalendar now = new GregorianCalendar(year, month - 1, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(now.getTime());
    }

    public static String SleepStartTime(String endTime, int sleep) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = new Date();
        try {
            // The parsed time falls on the epoch day; if parsing fails, the current time is used
            // as the end.
            date = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Only HH:mm is formatted, so the result wraps past midnight: "01:30" with 120 minutes
        // gives "23:30".
        calendar.add(GregorianCalendar.MINUTE, -sleep);
        return sdf.format(calendar.getTime());

    }

    public static String int2String(int time) {
        // %2d pads with a space, which is then replaced by 0, so 125 minutes gives "02:05"; hours
        // above 99 print all their digits.
        return String.format("%2d", (time / 60)).replace(" ", "0")
                + ":"
                + String.format("%2d", (time % 60)).replace(" ", "0");
    }
}
