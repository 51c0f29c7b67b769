/*
 * Robolectric tests for the ring's local store. Each test saves records through LocalDataSource
 * and reads them back, either directly or through HealthyDataRepository's hourly view. setUp
 * initialises shared preferences and the greenDAO database on the test application and stores
 * consumer "c1", the consumer given in the calendar and sport records. The tests cover calendar,
 * heating, daily sport and quarter-hour sport records.
 */
package com.bluetooth.bluetoothdemo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSport;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSportRecord;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableWarm;
import com.bluetooth.bluetoothdemo.main.data.HealthyDataRepository;
import com.bluetooth.bluetoothdemo.utils.TrackDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingDaoTest {

    @Before
    public void setUp() {
        // Both stores are initialised against the application Robolectric provides for each test,
        // before LocalDataSource is used.
        SpDateSource.init(RuntimeEnvironment.getApplication());
        DatabaseHelp.init(RuntimeEnvironment.getApplication());
        SpDateSource.getInstance().saveConsumerId("c1");
    }

    @Test
    public void calendarDaySavedIsLoadedBackForItsConsumerOnly() {
        LocalDataSource.getInstance().saveCalendar("c1", 1, 3, ".2", ".1.4", "2024-03-05", ".0", false, 2, 1);
        TableCalendar day = LocalDataSource.getInstance().getCalendarData("2024-03-05", "c1");
        assertEquals(1, day.getIsMenstruation().intValue());
        assertEquals(3, day.getDysmenorrhea().intValue());
        assertEquals(".1.4", day.getHabit());
        assertEquals(2, day.getLiuliang().intValue());
        // The same day under another consumer finds nothing, so lookups filter by consumer as well
        // as by date.
        assertNull(LocalDataSource.getInstance().getCalendarData("2024-03-05", "c2"));
        // The menu for c1 has one entry for the single day saved.
        assertEquals(1, LocalDataSource.getInstance().getCalendarMenu("c1").size());
    }

    @Test
    public void heatingSessionGetsAnIdAndWaitsForUpload() {
        TableWarm warm = new TableWarm();
        warm.setTemperature(4);
        warm.setDuration(30);
        warm.setStartTime(new Date(1_700_000_000_000L));
        warm.setUpdate(false);
        LocalDataSource.getInstance().saveTableWarm(warm);
        List<TableWarm> pending = LocalDataSource.getInstance().getUnUpdateWarm();
        assertEquals(1, pending.size());
        assertEquals(1_700_000_000_000L, pending.get(0).getStartTime().getTime());
        // Comparing ids shows that the saved object and the row read back share an id.
        assertEquals(warm.getId(), pending.get(0).getId());
    }

    @Test
    public void aConsumersSportTotalsAreKeptForEachDay() {
        // TableSport's @Id is the sport date, so two different days make two rows for the same
        // consumer.
        LocalDataSource.getInstance().saveTableSport(new TableSport("c1", "2024-03-04", "AA", 4321, 150, 3000, 40, false));
        LocalDataSource.getInstance().saveTableSport(new TableSport("c1", "2024-03-05", "AA", 6789, 210, 4500, 55, false));
        assertEquals(2, LocalDataSource.getInstance().getSportData("c1").size());
        assertEquals(4321, LocalDataSource.getInstance().getTodayTotalSport("2024-03-04", "c1").getStep().intValue());
        assertEquals(6789, LocalDataSource.getInstance().getTodayTotalSport("2024-03-05", "c1").getStep().intValue());
    }

    @Test
    public void todaysQuarterHoursAreSummedIntoHours() {
        String today = TrackDate.getToday();
        // Slots are quarter-hour indexes of the day: 36 and 37 fall in hour 9 and 40 in hour 10.
        // Each slot's steps are 100 times its index.
        for (int slot : new int[]{36, 37, 40}) {
            // A record's key is the day joined to its slot with "-".
            TableSportRecord record = new TableSportRecord(today + "-" + slot, today, "c1", "AA", 100 * slot, 0, 0, 0, false);
            LocalDataSource.getInstance().saveTableSportRecord(record);
        }
        List<Integer> hours = HealthyDataRepository.getInstance().getTodaySport();
        assertEquals(24, hours.size());
        // Only the total is checked: 3600 + 3700 + 4000 = 11300, spread over the 24 hourly
        // buckets.
        assertEquals(3600 + 3700 + 4000, hours.stream().mapToInt(Integer::intValue).sum());
    }

    @Test
    public void aQuarterHoursStepsCountInItsOwnHour() {
        String today = TrackDate.getToday();
        // A single record in slot 40 must land in bucket 10.
        LocalDataSource.getInstance().saveTableSportRecord(new TableSportRecord(today + "-40", today, "c1", "AA", 4000, 0, 0, 0, false));
        assertEquals(4000, HealthyDataRepository.getInstance().getTodaySport().get(10).intValue()); // quarter 40 is 10:00
    }
}
