/*
 * A centred text view for one day cell; it carries the cell type that FlexibleCalendarView's
 * adapter assigns.
 */
package com.bluetooth.bluetoothdemo.view.calendar.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One day cell of FlexibleCalendarView: shows the day's number; the calendar tells it its type.
 */
public class BaseCellView extends AppCompatTextView {
    /**
     * Distinct type values, which the calendar passes both to CalendarView.getCellView and to
     * setCellType.
     */
    public static final int REGULAR = 0;
    public static final int TODAY = 1;
    public static final int SELECTED = 2;
    public static final int SELECTED_TODAY = 3;
    public static final int OUTSIDE_MONTH = 4;
    /** A day of the period, recorded or expected. */
    public static final int PERIOD = 9;

    /**
     * Only stored: setCellType neither redraws nor restyles, so any look per type has to come from
     * whoever reads it.
     */
    private int cellType = REGULAR;

    public BaseCellView(Context context) {
        this(context, null);
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }
}
