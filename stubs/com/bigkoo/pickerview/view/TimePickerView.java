// Stand-in for Android-PickerView (com.bigkoo.pickerview): a date/time picker with one wheel for each field the
// type array turns on (year, month, day, hour, minute, second), kept inside the range date, handing the
// confirmed date to OnTimeSelectListener. Only the members the app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] mFieldWheels = new NumberPicker[FIELDS.length];
    private final Calendar mCurrent = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) mCurrent.setTimeInMillis(options.date.getTimeInMillis());
        clampToRange();
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) continue;
            // Each wheel here shows bare numbers, unlike the library, which by default puts a unit
            // label such as year or month beside the centre item.
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setWrapSelectorWheel(false);
            final int index = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int value = FIELDS[index] == Calendar.MONTH ? newVal - 1 : newVal;
                    if (FIELDS[index] != Calendar.DAY_OF_MONTH) {
                        // keep the day valid for the new month, e.g. 31 March -> February gives 28/29 February
                        Calendar probe = (Calendar) mCurrent.clone();
                        probe.set(Calendar.DAY_OF_MONTH, 1);
                        probe.set(FIELDS[index], value);
                        mCurrent.set(Calendar.DAY_OF_MONTH, Math.min(mCurrent.get(Calendar.DAY_OF_MONTH),
                                probe.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    mCurrent.set(FIELDS[index], value);
                    clampToRange();
                    updateWheels();
                    if (mOptions.timeSelectChangeListener != null) {
                        mOptions.timeSelectChangeListener.onTimeSelectChanged(mCurrent.getTime());
                    }
                }
            });
            mFieldWheels[i] = wheel;
            mWheels.addView(wheel);
        }
        updateWheels();
    }

    private void clampToRange() {
        if (mOptions.startDate != null && mCurrent.before(mOptions.startDate)) {
            mCurrent.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && mCurrent.after(mOptions.endDate)) {
            mCurrent.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
    }

    private void updateWheels() {
        int minYear = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100;
        int[][] bounds = {{minYear, maxYear}, {1, 12}, {1, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = mFieldWheels[i];
            if (wheel == null) continue;
            wheel.setMinValue(bounds[i][0]);
            wheel.setMaxValue(bounds[i][1]);
            int value = mCurrent.get(FIELDS[i]);
            wheel.setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
        }
    }

    @Override
    void returnData(View v) {
        if (mOptions.timeSelectListener != null) mOptions.timeSelectListener.onTimeSelect(mCurrent.getTime(), v);
    }
}
