// Stand-in for CalendarView (com.codbking.calendar): one day cell of a month page. mothFlag is 0 for a day of the
// shown month, -1 for a day of the month before and 1 for a day of the month after.
package com.codbking.calendar;

public class CalendarBean {
    public int year;
    public int moth;
    public int day;
    public int mothFlag;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }
}
