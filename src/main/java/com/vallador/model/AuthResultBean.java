/*
 * Holds a result id with two integer counts, week and day, as primitives, so missing values read
 * as 0; nothing here relates day to week.
 */
package com.vallador.model;

import java.io.Serializable;

public class AuthResultBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int week;
    private String resultId;
    private int day;

    public int getWeek() {
        return week;
    }

    public String getResultId() {
        return resultId;
    }

    public int getDay() {
        return day;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
