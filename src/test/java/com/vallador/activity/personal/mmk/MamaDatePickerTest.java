/*
 * Builds the calendar widget on its own at December 2023 and collects every year and month report
 * into one list, in the order they arrive. It then clicks the fourth child of the widget's first
 * row and expects the new year's label and then January's label, in that order.
 */
package com.vallador.activity.personal.mmk;

import static org.junit.Assert.assertEquals;

import com.vallador.activity.personal.mmk.mmkview.datepicker.MamaDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The record screens' calendar: turning the month reports the year before the month (the screens
 * build "yyyy-MM" from both), across a year boundary too.
 */
@RunWith(RobolectricTestRunner.class)
public class MamaDatePickerTest {

    @Test
    public void turningPastDecemberReportsTheNewYearThenJanuary() {
        MamaDatePicker picker = new MamaDatePicker(RuntimeEnvironment.getApplication());
        picker.setDate(2023, 12);
        // Both callbacks append to this one list, so its order shows which report came first.
        final List<String> reports = new ArrayList<>();
        picker.setOnDateChange(new MamaDatePicker.OnDatePcChangeListenner() {
            @Override
            public void setDateMonthOnChangeListener(String month) {
                reports.add(month);
            }

            @Override
            public void setDateYearOnChangeListener(String year) {
                reports.add(year);
            }
        });

        ((android.view.ViewGroup) picker.getChildAt(0)).getChildAt(3).performClick();

        // The list's toString joins the two labels in arrival order, year first.
        assertEquals("[2024年, 1月]", reports.toString());
    }
}
