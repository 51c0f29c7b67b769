/*
 * Lays out a month as a weekday header row over a 7-column grid of 42 day cells, driven by two
 * calendars: month, which always holds the 1st of the shown month, and selected. dayAt maps a cell
 * position to its date from month and startDayOfTheWeek, and cellTypeOf chooses each cell's type.
 * MonthAdapter asks the CalendarView for the cell or falls back to a plain BaseCellView.
 * selectDate and moveMonth change month, refresh the grid through the adapter and tell the
 * OnMonthChangeListener. Taps go through selectDate before the OnDateClickListener hears them.
 */
package com.bluetooth.bluetoothdemo.view.calendar.flexiblecalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;
import com.bluetooth.bluetoothdemo.main.data.CalendarDataRepository;
import com.bluetooth.bluetoothdemo.utils.TrackDate;
import com.bluetooth.bluetoothdemo.view.calendar.flexiblecalendar.view.BaseCellView;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A month calendar: a row of weekday names over six weeks of day cells, starting on the chosen
 * first day of the week. The cells come from the CalendarView set by the screen, which gets each
 * cell's type: today, selected, outside the month, or a period day (BaseCellView.PERIOD).
 *
 * Period days: a day up to today is one when its record says so (status 1 or 2); a later day is
 * one when it falls in the expected period, that is when the days since the last period's first
 * day, modulo the cycle, are fewer than the period's length.
 *
 * Months are 0-based (January 0), as in java.util.Calendar.
 */
public class FlexibleCalendarView extends LinearLayout {

    /**
     * Supplies cells and weekday labels. Any of these methods may return null, and the calendar
     * then builds its own default cell, header view or label.
     */
    public interface CalendarView {
        BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType);

        BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent);

        String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue);
    }

    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month, int direction);
    }

    /**
     * Six rows of seven are enough for any month: at most 6 leading days plus 31 days is 37 cells.
     */
    private static final int CELLS = 42;
    private final LinearLayout weekdayRow;
    private final GridView grid;
    private final MonthAdapter adapter = new MonthAdapter();
    /**
     * Kept on the 1st of the shown month; adding months in moveMonth keeps it on the 1st, and
     * dayAt builds from its year and month.
     */
    private final GregorianCalendar month = new GregorianCalendar();
    private final GregorianCalendar selected = new GregorianCalendar();
    private int startDayOfTheWeek = Calendar.SUNDAY;
    private boolean showDatesOutsideMonth;
    private boolean decorateDatesOutsideMonth;
    private CalendarView calendarView;
    private OnDateClickListener onDateClickListener;
    private OnMonthChangeListener onMonthChangeListener;

    public FlexibleCalendarView(Context context) {
        this(context, null);
    }

    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekdayRow = new LinearLayout(context);
        addView(weekdayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GregorianCalendar day = dayAt(position);
                // Only the month number is compared. Among 42 consecutive days, no other month
                // shares the shown month's number, so the year can be ignored.
                boolean otherMonth = day.get(Calendar.MONTH) != month.get(Calendar.MONTH);
                if (otherMonth && !showDatesOutsideMonth) {
                    return;
                }
                // selectDate also moves the shown month when the tapped day belongs to a
                // neighbouring month, so the month listener hears before the click listener.
                selectDate(day.getTime());
                if (onDateClickListener != null) {
                    onDateClickListener.onDateClick(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                }
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Both calendars start at the current time; month is moved back to the 1st to keep its
        // rule.
        month.set(Calendar.DAY_OF_MONTH, 1);
        buildWeekdays();
    }

    /** Calendar.SUNDAY (1) to Calendar.SATURDAY (7). */
    public void setStartDayOfTheWeek(int startDayOfTheWeek) {
        this.startDayOfTheWeek = startDayOfTheWeek;
        buildWeekdays();
        adapter.notifyDataSetChanged();
    }

    public void setShowDatesOutsideMonth(boolean show) {
        showDatesOutsideMonth = show;
        adapter.notifyDataSetChanged();
    }

    /** Whether days of the neighbouring months are also marked as period days. */
    public void setDecorateDatesOutsideMonth(boolean decorate) {
        decorateDatesOutsideMonth = decorate;
        adapter.notifyDataSetChanged();
    }

    public void setCalendarView(CalendarView calendarView) {
        this.calendarView = calendarView;
        buildWeekdays();
        adapter.notifyDataSetChanged();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public Date getSelectedDateItem() {
        return selected.getTime();
    }

    /** The shown month's year and 0-based month. */
    public int getYear() {
        return month.get(Calendar.YEAR);
    }

    public int getMonth() {
        return month.get(Calendar.MONTH);
    }

    /** Selects the day and shows its month; the cells are drawn again (their marks may have changed). */
    public void selectDate(Date date) {
        selected.setTime(date);
        // Computed before month is moved, so the listener only hears when the selected day lies in
        // another month: -1 for an earlier month, 1 for a later one.
        int direction = compareMonth(selected, month);
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        adapter.notifyDataSetChanged();
        if (direction != 0 && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(getYear(), getMonth(), direction);
        }
    }

    public void goToCurrentDay() {
        selectDate(new Date());
    }

    public void moveToPreviousMonth() {
        moveMonth(-1);
    }

    public void moveToNextMonth() {
        moveMonth(1);
    }

    private void moveMonth(int direction) {
        month.add(Calendar.MONTH, direction);
        adapter.notifyDataSetChanged();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(getYear(), getMonth(), direction);
        }
    }

    private static int compareMonth(Calendar a, Calendar b) {
        // Counts months from year zero, so one comparison covers year changes: December of one
        // year (year*12 + 11) is one less than January of the next.
        int am = a.get(Calendar.YEAR) * 12 + a.get(Calendar.MONTH);
        int bm = b.get(Calendar.YEAR) * 12 + b.get(Calendar.MONTH);
        return Integer.compare(am, bm);
    }

    /** The day shown in the cell at position (0..41). */
    GregorianCalendar dayAt(int position) {
        GregorianCalendar day = new GregorianCalendar(getYear(), getMonth(), 1);
        // Blank cells before the 1st. If the 1st is a Wednesday (4) and weeks start on Sunday (1),
        // lead is 3, so position 3 shows the 1st; with Monday (2), lead is 2. The +7 keeps the
        // remainder non-negative.
        int lead = (day.get(Calendar.DAY_OF_WEEK) - startDayOfTheWeek + 7) % 7;
        // Offsets below zero reach back into the previous month and large ones into the next, so
        // every position 0..41 has a date.
        day.add(Calendar.DATE, position - lead);
        return day;
    }

    /** The type of the cell showing this day. */
    int cellTypeOf(GregorianCalendar day) {
        boolean otherMonth = day.get(Calendar.MONTH) != getMonth();
        // Period marking wins over every other type, including today and selected. Days of other
        // months get it only when decorateDatesOutsideMonth is on.
        if ((!otherMonth || decorateDatesOutsideMonth) && isPeriodDay(day)) {
            return BaseCellView.PERIOD;
        }
        // Days are compared through their TrackDate strings, so the time of day held by selected
        // doesn't matter.
        boolean today = TrackDate.G2String(day).equals(TrackDate.getToday());
        boolean isSelected = TrackDate.G2String(day).equals(TrackDate.G2String(selected));
        if (isSelected) {
            return today ? BaseCellView.SELECTED_TODAY : BaseCellView.SELECTED;
        }
        if (today) {
            return BaseCellView.TODAY;
        }
        return otherMonth ? BaseCellView.OUTSIDE_MONTH : BaseCellView.REGULAR;
    }

    private boolean isPeriodDay(GregorianCalendar day) {
        CalendarDataRepository repository = CalendarDataRepository.getInstance();
        String date = TrackDate.G2String(day);
        // The strings are compared with compareTo, so their order must follow calendar order.
        // Today and earlier use the stored record; later days use the prediction.
        if (date.compareTo(TrackDate.getToday()) <= 0) {
            TableCalendar record = repository.getCalendarRecord(date);
            // Both null checks come first because unboxing a null getIsMenstruation would throw.
            return record != null && record.getIsMenstruation() != null
                    && (record.getIsMenstruation() == 1 || record.getIsMenstruation() == 2);
        }
        return isExpectedPeriodDay(day, repository.getLastDay(), repository.getCycle(), repository.getPeriod());
    }

    /**
     * True when the day lies in a period expected from the last period's first day (yyyy-MM-dd),
     * the cycle and the period's length in days; false without a last day or cycle.
     */
    static boolean isExpectedPeriodDay(GregorianCalendar day, String lastDay, int cycle, int period) {
        if (lastDay == null || lastDay.isEmpty() || cycle <= 0) {
            return false;
        }
        GregorianCalendar start = new GregorianCalendar();
        try {
            start.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(lastDay));
        } catch (ParseException e) {
            return false;
        }
        // Whole days since the last period's start; rounding absorbs a daylight-saving hour.
        // Example with cycle 28 and period 5: 28 days gives 28 % 28 = 0 < 5, a period day, while
        // 33 gives 5, which is not. Days before lastDay are never expected.
        long days = Math.round((day.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
        return days >= 0 && days % cycle < period;
    }

    private void buildWeekdays() {
        weekdayRow.removeAllViews();
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // Weekday for column i, wrapping past Saturday: starting on Monday (2), column 6 gives
            // (1 + 6) % 7 + 1 = 1, Sunday. The result indexes getShortWeekdays, whose names sit at
            // the Calendar day constants 1..7.
            int dayOfWeek = (startDayOfTheWeek - 1 + i) % 7 + 1;
            View cell = calendarView == null ? null : calendarView.getWeekdayCellView(i, null, weekdayRow);
            if (cell == null) {
                TextView text = new TextView(getContext());
                String name = calendarView == null ? null : calendarView.getDayOfWeekDisplayValue(dayOfWeek, names[dayOfWeek]);
                text.setText(name == null ? names[dayOfWeek] : name);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.WHITE);
                cell = text;
            }
            // Zero width with weight 1 splits the row into seven equal columns that line up with
            // the grid.
            weekdayRow.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return CELLS;
        }

        @Override
        public Object getItem(int position) {
            return dayAt(position).getTime();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GregorianCalendar day = dayAt(position);
            int type = cellTypeOf(day);
            BaseCellView cell = calendarView == null ? null : calendarView.getCellView(position, convertView, parent, type);
            if (cell == null) {
                // Reuses the recycled view when it is a BaseCellView; otherwise builds a new one.
                cell = convertView instanceof BaseCellView ? (BaseCellView) convertView : new BaseCellView(getContext());
            }
            cell.setCellType(type);
            boolean otherMonth = day.get(Calendar.MONTH) != getMonth();
            // Hidden days of other months keep their cell but show no number, and onItemClick
            // ignores taps on them.
            cell.setText(otherMonth && !showDatesOutsideMonth ? "" : String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            // Days of other months are dimmed even when they are shown.
            cell.setAlpha(otherMonth ? 0.4f : 1f);
            cell.setSelected(type == BaseCellView.SELECTED || type == BaseCellView.SELECTED_TODAY);
            return cell;
        }
    }
}
