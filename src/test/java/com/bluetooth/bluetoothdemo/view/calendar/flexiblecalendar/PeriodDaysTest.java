/*
 * Checks how the period calendar decides which days to mark. The static isExpectedPeriodDay
 * predicts days from a start date, a cycle length and a period length. The view test saves one
 * period day in the calendar repository, opens its month, and scans all 42 cells to check that
 * only that day is drawn as PERIOD.
 */
package com.bluetooth.bluetoothdemo.view.calendar.flexiblecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.bluetooth.bluetoothdemo.data.DatabaseHelp;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;
import com.bluetooth.bluetoothdemo.main.data.CalendarDataRepository;
import com.bluetooth.bluetoothdemo.view.calendar.flexiblecalendar.view.BaseCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class PeriodDaysTest {

    @Test
    public void expectedPeriodRepeatsEveryCycle() {
        // last period began 2024-03-01, cycle 28 days, 5 days long
        assertTrue(FlexibleCalendarView.isExpectedPeriodDay(new GregorianCalendar(2024, Calendar.MARCH, 29), "2024-03-01", 28, 5));
        // 29, 30 and 31 March and 1 and 2 April make five days, so 2 April is the last one marked.
        assertTrue(FlexibleCalendarView.isExpectedPeriodDay(new GregorianCalendar(2024, Calendar.APRIL, 2), "2024-03-01", 28, 5));
        // 3 April is the sixth day, past the five-day length, so it is not expected.
        assertFalse(FlexibleCalendarView.isExpectedPeriodDay(new GregorianCalendar(2024, Calendar.APRIL, 3), "2024-03-01", 28, 5));
        // Days before the recorded start are never predicted, even when they sit a whole cycle
        // away.
        assertFalse(FlexibleCalendarView.isExpectedPeriodDay(new GregorianCalendar(2024, Calendar.FEBRUARY, 29), "2024-03-01", 28, 5));
        // With an empty start date, no day is expected.
        assertFalse(FlexibleCalendarView.isExpectedPeriodDay(new GregorianCalendar(2024, Calendar.APRIL, 2), "", 28, 5));
    }

    @Test
    public void recordedPeriodDaysAreMarkedInTheMonth() {
        // The class has no application config, so the preferences and the database are set up here
        // before the repository is used.
        SpDateSource.init(RuntimeEnvironment.getApplication());
        DatabaseHelp.init(RuntimeEnvironment.getApplication());
        GregorianCalendar first = new GregorianCalendar();
        // Three days back can fall in the previous month. The grid's leading days still show it,
        // which is why cells are matched by year and day of year.
        first.add(Calendar.DATE, -3);
        TableCalendar day = new TableCalendar(com.bluetooth.bluetoothdemo.utils.TrackDate.G2String(first));
        day.setIsMenstruation(1);
        CalendarDataRepository.getInstance().saveCalendar(day);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlexibleCalendarView view = new FlexibleCalendarView(activity);
        view.selectDate(first.getTime());
        int marked = 0;
        // The month grid has 42 cells, six weeks of seven days, including days of the months on
        // either side.
        for (int i = 0; i < 42; i++) {
            GregorianCalendar shown = view.dayAt(i);
            boolean isFirst = shown.get(Calendar.DAY_OF_YEAR) == first.get(Calendar.DAY_OF_YEAR)
                    && shown.get(Calendar.YEAR) == first.get(Calendar.YEAR);
            if (view.cellTypeOf(shown) == BaseCellView.PERIOD) {
                marked++;
                assertTrue(isFirst);
            }
        }
        // Exactly one PERIOD cell means only the recorded day is marked, and none of the other
        // shown days.
        assertEquals(1, marked);
    }
}
