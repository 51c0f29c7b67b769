/*
 * Tests the health tab's period reports. FenxiAct analyses last month's saved calendar days into
 * pain, flow and cycle verdicts and a score shown on a WaveView. It links to PingFenAct, and both
 * that page and HealthRecordAct close with back. Each test clears the calendar table, saves days
 * with saveDay, and only then builds the activity, because the analysis reads the table during
 * setup. The scores are checked as sums of four parts: flow, pain, cycle and days.
 */
package com.bluetooth.bluetoothdemo.zyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.bluetooth.bluetoothdemo.MyApplication;
import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.data.DatabaseHelp;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;
import com.bluetooth.bluetoothdemo.main.data.CalendarDataRepository;
import com.bluetooth.bluetoothdemo.utils.TrackDate;
import com.bluetooth.bluetoothdemo.view.WaveView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The health tab's period reports: the analysis (FenxiAct), its score page and the health record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PeriodReportActsTest {

    @Before
    public void setUp() {
        // The ring's records live in one greenDAO database that outlasts a test.
        DatabaseHelp.getCalendarDao().deleteAll();
    }

    /**
     * Arguments map to the period mark, setDysmenorrhea and setLiuliang. The day is returned so a
     * caller can keep using it, though no test here does.
     */
    private static GregorianCalendar saveDay(GregorianCalendar day, int mark, int pain, int flow) {
        TableCalendar record = new TableCalendar(TrackDate.G2String(day));
        record.setIsMenstruation(mark);
        record.setDysmenorrhea(pain);
        record.setLiuliang(flow);
        CalendarDataRepository.getInstance().saveCalendar(record);
        return day;
    }

    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debounce re-enable clicks
    }

    @Test
    public void analysisScoresLastMonthsPeriodAndOpensTheScorePage() {
        // Nothing this month: last month's five days are scored, against a start 28 days before.
        GregorianCalendar first = new GregorianCalendar();
        // Setting day 1 before going back a month keeps the date from being clamped, such as 31
        // March becoming 29 February.
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.add(Calendar.MONTH, -1);
        GregorianCalendar earlier = (GregorianCalendar) first.clone();
        // A start exactly 28 days earlier makes last month's period arrive on time.
        earlier.add(Calendar.DATE, -28);
        saveDay(earlier, 1, 0, 3);
        for (int i = 0; i < 5; i++) {
            GregorianCalendar day = (GregorianCalendar) first.clone();
            day.add(Calendar.DATE, i);
            // The first day carries mark 1 and the next four carry mark 2, all with pain 2 and
            // flow 3.
            saveDay(day, i == 0 ? 1 : 2, 2, 3);
        }
        // The month is zero-padded and one-based, giving a range such as "03.01 - 03.05".
        String mm = String.format("%02d", first.get(Calendar.MONTH) + 1);

        FenxiAct act = Robolectric.buildActivity(FenxiAct.class).setup().get();
        assertEquals(mm + ".01 - " + mm + ".05", ((TextView) act.findViewById(R.id.fenxi_date)).getText().toString());
        assertEquals("轻度", ((TextView) act.findViewById(R.id.fenxi_p_tongjing)).getText().toString());
        assertEquals("正常", ((TextView) act.findViewById(R.id.fenxi_p_liuliang)).getText().toString());
        assertEquals("正常", ((TextView) act.findViewById(R.id.fenxi_p_zhouqi)).getText().toString());
        assertEquals("1项异常", ((TextView) act.findViewById(R.id.fenxi_yichang)).getText().toString());
        // flow 7 + mild pain 5 + cycle 70 + five days 16
        assertEquals(98, ((WaveView) act.findViewById(R.id.fenxi_wv)).getWaterProgress());

        click(act, R.id.fenxi_benci_layout);
        assertEquals(PingFenAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        click(act, R.id.fenxi_back);
        assertTrue(act.isFinishing());
    }

    @Test
    public void aCycleEightDaysEarlyCostsThreePoints() {
        GregorianCalendar first = new GregorianCalendar();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.add(Calendar.MONTH, -1);
        GregorianCalendar earlier = (GregorianCalendar) first.clone();
        // Twenty days before gives a 20-day cycle, eight days short of 28. The verdict is "提前" and
        // the cycle part drops from 70 to 67.
        earlier.add(Calendar.DATE, -20);
        saveDay(earlier, 1, 0, 3);
        saveDay(first, 1, 0, 3);

        FenxiAct act = Robolectric.buildActivity(FenxiAct.class).setup().get();
        assertEquals("提前", ((TextView) act.findViewById(R.id.fenxi_p_zhouqi)).getText().toString());
        // flow 7 + no pain 7 + cycle 67 + one day 0
        assertEquals(81, ((WaveView) act.findViewById(R.id.fenxi_wv)).getWaterProgress());
    }

    @Test
    public void withNoPeriodLastMonthTheCycleKeepsFullMarks() {
        // A period began two months ago; last month, the one analysed, has none.
        GregorianCalendar start = new GregorianCalendar();
        start.set(Calendar.DAY_OF_MONTH, 1);
        // Two months back puts the only start outside last month, so there is no cycle to judge.
        start.add(Calendar.MONTH, -2);
        saveDay(start, 1, 0, 3);

        FenxiAct act = Robolectric.buildActivity(FenxiAct.class).setup().get();
        assertEquals("正常", ((TextView) act.findViewById(R.id.fenxi_p_zhouqi)).getText().toString());
    }

    @Test
    public void scoreAndRecordPagesCloseWithBack() {
        // The score page uses the same back button id as the health record page.
        PingFenAct score = Robolectric.buildActivity(PingFenAct.class).setup().get();
        click(score, R.id.health_record_back);
        assertTrue(score.isFinishing());
        HealthRecordAct record = Robolectric.buildActivity(HealthRecordAct.class).setup().get();
        click(record, R.id.health_record_back);
        assertTrue(record.isFinishing());
    }
}
