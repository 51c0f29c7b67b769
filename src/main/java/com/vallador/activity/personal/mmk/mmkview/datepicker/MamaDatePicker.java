/*
 * A month calendar with a title row and a custom grid view. showMonth stores the year and month
 * shared by everything else and redraws. The prev and next buttons go through changeMonth, which
 * wraps across years and then tells onDateChange. MonthView converts between grid cells and days
 * with monthShape both when drawing and on touch, so the two always agree. A tap ends in pickDay,
 * which notifies the listeners.
 */
package com.vallador.activity.personal.mmk.mmkview.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.bizs.themes.DPTheme;
import cn.aigestudio.datepicker.cons.DPMode;

/**
 * 月历：标题行“‹ 2024年 3月 ›”翻月，下面是一个月的日期格子。DPCManager 里标记的日期用 DPDecor
 * 画出记号；点一个日期回报 "年-月-日"（不补零，如 "2024-3-5"）。翻月时先报年（"2024年"）再报月（"3月"）。
 */
public class MamaDatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(List<String> date);
    }

    public interface OnDatePcChangeListenner {
        void setDateMonthOnChangeListener(String month);

        void setDateYearOnChangeListener(String year);
    }

    private final TextView tvYear;
    private final TextView tvMonth;
    private final MonthView monthView;
    private int year;
    private int month;
    private boolean todayDisplay = true;
    /**
     * Only SINGLE changes behaviour: pickDay uses it to decide whether the list listener fires.
     */
    private DPMode mode = DPMode.SINGLE;
    /**
     * Without a decor, marked dates get no marker, even if DPCManager flags them.
     */
    private DPDecor decor;
    private OnDatePickedListener onDatePickedListener;
    private OnDateSelectedListener onDateSelectedListener;
    private OnDatePcChangeListenner onDateChange;

    public MamaDatePicker(Context context) {
        this(context, null);
    }

    public MamaDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout title = new LinearLayout(context);
        title.setGravity(Gravity.CENTER);
        TextView prev = new TextView(context);
        prev.setText("‹");
        tvYear = new TextView(context);
        tvMonth = new TextView(context);
        TextView next = new TextView(context);
        next.setText("›");
        title.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title.addView(tvYear);
        title.addView(tvMonth);
        title.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        prev.setGravity(Gravity.CENTER);
        next.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = new MonthView(context);
        // Fixed at 260 dp so the six grid rows have a known height.
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (260 * getResources().getDisplayMetrics().density)));
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        // Starts on the current month. Calendar.MONTH counts from 0, so 1 is added to match the
        // 1-based month used everywhere else.
        Calendar calendar = Calendar.getInstance();
        showMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /** month counts from 1. */
    public void setDate(int year, int month) {
        // No bounds check and no onDateChange call: only the buttons report a change.
        showMonth(year, month);
    }

    public void setFestivalDisplay(boolean display) {
        // 不显示节日：日历只画公历日期。
    }

    public void setTodayDisplay(boolean display) {
        todayDisplay = display;
        monthView.invalidate();
    }

    public void setMode(DPMode mode) {
        // Affects only later taps. Nothing is redrawn.
        this.mode = mode;
    }

    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        monthView.invalidate();
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setOnDateChange(OnDatePcChangeListenner listener) {
        onDateChange = listener;
    }

    /** Moves by delta months and reports the new year and month. */
    void changeMonth(int delta) {
        // Wraps across years: from January, -1 gives December of the year before; from December,
        // +1 gives January of the next.
        int m = month + delta;
        int y = year;
        if (m < 1) {
            m = 12;
            y--;
        } else if (m > 12) {
            m = 1;
            y++;
        }
        // The new month is stored first, so the listener calls below read the updated year and
        // month.
        showMonth(y, m);
        if (onDateChange != null) {
            // The year is always reported before the month, even when only the month changed.
            onDateChange.setDateYearOnChangeListener(year + "年");
            onDateChange.setDateMonthOnChangeListener(month + "月");
        }
    }

    private void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        tvYear.setText(year + "年");
        tvMonth.setText(month + "月");
        monthView.invalidate();
    }

    /** Reports the tapped day of the shown month. */
    void pickDay(int day) {
        // No zero padding: 5 March 2024 gives "2024-3-5".
        String date = year + "-" + month + "-" + day;
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(date);
        }
        // In any other mode only onDatePickedListener is called; in SINGLE the list listener also
        // gets a one-item list.
        if (mode == DPMode.SINGLE && onDateSelectedListener != null) {
            List<String> list = new ArrayList<>();
            list.add(date);
            onDateSelectedListener.onDateSelected(list);
        }
    }

    /** The first weekday column (0 = Sunday) and the number of days of the shown month. */
    int[] monthShape() {
        Calendar c = Calendar.getInstance();
        // Clearing first resets the time fields, so only year, month and day 1 are set.
        c.clear();
        c.set(year, month - 1, 1);
        // For March 2024, the 1st is a Friday (DAY_OF_WEEK 6), so the result is {5, 31}.
        return new int[]{c.get(Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }

    private class MonthView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect cell = new Rect();

        MonthView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int[] shape = monthShape();
            int w = getWidth() / 7;
            // Six rows are needed because a 31-day month starting on Saturday covers six weeks (6
            // + 31 = 37 cells).
            int h = getHeight() / 6;
            DPTheme theme = DPTManager.getInstance().getTheme();
            // Falls back to a new MaMaDpTheme when the library's current theme is another class,
            // so the colour methods are always available.
            MaMaDpTheme colors = theme instanceof MaMaDpTheme ? (MaMaDpTheme) theme : new MaMaDpTheme();
            canvas.drawColor(colors.colorBG());
            Calendar now = Calendar.getInstance();
            for (int day = 1; day <= shape[1]; day++) {
                // Converts the day to its cell position. For March 2024, day 10 gives index 5 + 9
                // = 14, which is column 0, row 2.
                int index = shape[0] + day - 1;
                cell.set((index % 7) * w, (index / 7) * h, (index % 7 + 1) * w, (index / 7 + 1) * h);
                // The marker is drawn before the number, so the number sits on top of it.
                if (decor != null && DPCManager.getInstance().isDecorT(year, month, day)) {
                    decor.drawDecorT(canvas, cell, paint);
                }
                // Highlights the day only when todayDisplay is on and the shown month is the
                // current one.
                boolean today = todayDisplay && now.get(Calendar.YEAR) == year
                        && now.get(Calendar.MONTH) + 1 == month && now.get(Calendar.DAY_OF_MONTH) == day;
                paint.setColor(today ? colors.colorToday() : colors.colorG());
                // ascent is negative, so subtracting half of (ascent + descent) moves the baseline
                // down and centres the text vertically in the cell.
                canvas.drawText(String.valueOf(day), cell.centerX(), cell.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // DOWN is consumed so that the matching UP is delivered to this view.
                return true;
            }
            // Skipped while the view has no size, since the cell sizes below divide by width and
            // height.
            if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
                int[] shape = monthShape();
                int col = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / (getHeight() / 6f));
                // The reverse of onDraw's mapping. A tap in column 0, row 2 of March 2024 gives 14
                // + 0 - 5 + 1 = 10. Taps in leading or trailing blank cells give days outside 1 to
                // 31 and are ignored.
                int day = row * 7 + col - shape[0] + 1;
                if (day >= 1 && day <= shape[1]) {
                    pickDay(day);
                }
                return true;
            }
            // Other actions, such as move and cancel, fall through to View's default handling.
            return super.onTouchEvent(event);
        }
    }
}
