/*
 * Plain holder for date and time fields, all public and mutable.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command.en;

public class TimeInfos {
    public int year;
    public int month;
    public int day;
    public int weekday;
    public int hour;
    public int minute;
    public int second;
}
