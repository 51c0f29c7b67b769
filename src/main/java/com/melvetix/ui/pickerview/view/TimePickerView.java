/*
 * Year, month and day picker built on BasePickerView. updateLimits recomputes the ranges from the
 * year and month wheels. It runs whenever either of those wheels changes, when the range or
 * endToday changes, and between each step of setTime, so the day wheel always matches the selected
 * month. onSubmit builds a date at midnight from the three wheels.
 */
package com.melvetix.ui.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 年、月、日三个滚轮的日期选择框；确定后以所选日期（当天 0 点）回调 onTimeSelect。
 * setEndToday(true) 时不能选今天以后的日子。
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    private final NumberPicker wv_year;
    private final NumberPicker wv_month;
    private final NumberPicker wv_day;
    /**
     * Default year range, which setRange replaces.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    private boolean endToday;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        wv_year = addWheel();
        wv_month = addWheel();
        wv_day = addWheel();
        NumberPicker.OnValueChangeListener limits = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateLimits();
            }
        };
        // Only year and month affect the other wheels' ranges, so the day wheel has no listener.
        wv_year.setOnValueChangedListener(limits);
        wv_month.setOnValueChangedListener(limits);
        setTime(new Date());
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        updateLimits();
    }

    public void setEndToday(boolean endToday) {
        this.endToday = endToday;
        updateLimits();
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Sets year, then month, then day, updating limits before each, so every value is set
        // against a range that already fits the levels above it: the 29th exists only once a
        // February in a leap year is in place.
        updateLimits();
        wv_year.setValue(calendar.get(Calendar.YEAR));
        updateLimits();
        wv_month.setValue(calendar.get(Calendar.MONTH) + 1);
        updateLimits();
        wv_day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Keeps year, month and day within the range, the month's length and, with endToday, today. */
    private void updateLimits() {
        Calendar today = Calendar.getInstance();
        // With endToday, the last year becomes the current one if endYear is later.
        int lastYear = endToday ? Math.min(endYear, today.get(Calendar.YEAR)) : endYear;
        wv_year.setMinValue(startYear);
        wv_year.setMaxValue(lastYear);
        int year = wv_year.getValue();
        boolean thisYear = endToday && year == today.get(Calendar.YEAR);
        wv_month.setMinValue(1);
        // Under endToday, months in the current year stop at the current month; + 1 converts
        // Calendar's 0-based month.
        wv_month.setMaxValue(thisYear ? today.get(Calendar.MONTH) + 1 : 12);
        int month = wv_month.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        // Clearing first leaves no time fields, so the month length comes from the 1st of that
        // year and month: a February in a leap year gives 29.
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // In today's month of today's year, days stop at today's day of the month.
        if (thisYear && month == today.get(Calendar.MONTH) + 1) {
            days = today.get(Calendar.DAY_OF_MONTH);
        }
        wv_day.setMinValue(1);
        wv_day.setMaxValue(days);
    }

    public void setCyclic(boolean cyclic) {
        wv_year.setWrapSelectorWheel(cyclic);
        wv_month.setWrapSelectorWheel(cyclic);
        wv_day.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            // Cleared so the time is midnight, with the month converted back to Calendar's 0-based
            // form.
            c.clear();
            c.set(wv_year.getValue(), wv_month.getValue() - 1, wv_day.getValue());
            timeSelectListener.onTimeSelect(c.getTime());
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
