/*
 * Plain data holder for one day's calendar entry. It holds a date string, int fields for period,
 * pain, liuliang and isLove, and free-text fields for sex, habits and discomfort. Every field has
 * a getter and setter with no checks, so null strings and any int value are stored and returned
 * unchanged.
 */
package com.bluetooth.bluetoothdemo.data.network.entity;

public class CalendarRecord {

    //日期
    private String currentDate;
    //是否是经期
    private int isMenstruation;
    //是否疼经
    private int dysmenorrhea;
    //是否有性行为
    private String haveSex;
    //其他习惯
    private String habit;
    //其他不适
    private String uncomfortable;
    /**
     * liuliang and isLove have no comment and no range check. Like the other int fields, they read
     * 0 until a setter is called.
     */
    private int liuliang;
    private int isLove;
    public int getLiuliang() {
        return liuliang;
    }

    public void setLiuliang(int liuliang) {
        this.liuliang = liuliang;
    }

    public int getIsLove() {
        return isLove;
    }

    public void setIsLove(int isLove) {
        this.isLove = isLove;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public int getIsMenstruation() {
        return isMenstruation;
    }

    public void setIsMenstruation(int isMenstruation) {
        this.isMenstruation = isMenstruation;
    }

    public int getDysmenorrhea() {
        return dysmenorrhea;
    }

    public void setDysmenorrhea(int dysmenorrhea) {
        this.dysmenorrhea = dysmenorrhea;
    }

    public String getHaveSex() {
        return haveSex;
    }

    public void setHaveSex(String haveSex) {
        this.haveSex = haveSex;
    }

    public String getHabit() {
        return habit;
    }

    public void setHabit(String habit) {
        this.habit = habit;
    }

    public String getUncomfortable() {
        return uncomfortable;
    }

    public void setUncomfortable(String uncomfortable) {
        this.uncomfortable = uncomfortable;
    }
}
