/*
 * Robolectric tests that drive MainFemaleAct through its heating and health tabs, using a
 * simulated ring (TestRing) and a local HTTP server that records what the screen posts. setUp
 * starts the server, routes the module's host to it and empties the calendar, sport and sleep
 * tables. tearDown pauses and stops any screen still open and then stops the server. Tests open
 * the screen with openTab and press views with click. They poll with waitUntil or sleeps because
 * uploads, page subscriptions and ring traffic run off the main thread. Each test that links the
 * ring drops the link in a finally block.
 */
package com.bluetooth.bluetoothdemo.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bluetooth.bluetoothdemo.MyApplication;
import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.TestRing;
import com.bluetooth.bluetoothdemo.data.DatabaseHelp;
import com.bluetooth.bluetoothdemo.data.LocalDataSource;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSleep;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSport;
import com.bluetooth.bluetoothdemo.main.act.HelperAct;
import com.bluetooth.bluetoothdemo.main.act.MainFemaleAct;
import com.bluetooth.bluetoothdemo.main.data.CalendarDataRepository;
import com.bluetooth.bluetoothdemo.utils.TrackDate;
import com.bluetooth.bluetoothdemo.utils.bus.HealthySync;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.zyactivity.FenxiAct;
import com.bluetooth.bluetoothdemo.zyactivity.HealthRecordAct;
import com.google.gson.JsonObject;
import com.vallador.activity.ScreenTestSupport;
import com.bluetooth.bluetoothdemo.scan.act.BlueLaunchAct;
import com.bluetooth.bluetoothdemo.service.BlueDataRepository;
import com.bluetooth.bluetoothdemo.service.BlueService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainFemaleActTest {
    /**
     * Collects the requests the screen sends; find looks one up by request name and a field value.
     */
    private StandInServer server;
    /**
     * Kept so tearDown can stop the screen; tests that destroy it themselves set it to null, so it
     * is not stopped twice.
     */
    private ActivityController<MainFemaleAct> screen;

    @Before
    public void setUp() throws IOException {
        // A new server for each test, so find sees only the requests made during the current test.
        server = new StandInServer().start();
        // The module posts to its fixed host; the host's set-up carries it to the stand-in server.
        com.vallador.Host.setUp(server);
        // The ring's records live in one greenDAO database that outlasts a test.
        DatabaseHelp.getCalendarDao().deleteAll();
        DatabaseHelp.getSportDao().deleteAll();
        DatabaseHelp.getSleepDao().deleteAll();
    }

    /** The screen as the personal centre's "warman" entry opens it, with the tab given. */
    private MainFemaleAct openTab(int tab) {
        // setup() runs create, start, post-create, resume and visible, so the tab buttons exist
        // before the click.
        screen = Robolectric.buildActivity(MainFemaleAct.class).setup();
        MainFemaleAct act = screen.get();
        click(act, tab);
        return act;
    }

    /** Idles after each click: ButterKnife's debounce re-enables clicks from the main looper. */
    private static void click(android.app.Activity act, int id) {
        act.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String today() {
        // Today's date in TrackDate's format, used as the calendar record key in the assertions.
        return TrackDate.G2String(new GregorianCalendar());
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop(); // its heating presenter stops listening to the ring
        }
        server.stop();
    }

    @Test
    public void opensOnTheHeatingTabSendsThePeriodRecordAndAsksToConnect() throws Exception {
        screen = Robolectric.buildActivity(MainFemaleAct.class).setup();
        MainFemaleAct act = screen.get();
        TextView title = act.findViewById(R.id.tv_tittle);
        assertEquals("未连接", title.getText().toString());
        // Opening with no ring connected starts the scan screen next.
        Intent next = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(BlueLaunchAct.class.getName(), next.getComponent().getClassName());
        // Polls up to 50 times at 100 ms, about five seconds in all, idling the main looper each
        // round so posted callbacks can deliver the upload.
        for (int i = 0; i < 50 && server.find("warmanMenstruation", "phoneNumber", "10000000000") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(server.find("warmanMenstruation", "phoneNumber", "10000000000"));
        // The posted period record carries a cycle of 28.
        assertEquals(28, server.find("warmanMenstruation", "phoneNumber", "10000000000").get("cycle").getAsInt());
    }

    @Test
    public void healthTabMarksTodayAsAPeriodDayAndOpensTheReports() {
        MainFemaleAct act = openTab(R.id.tab_female_healthy);
        TextView range = act.findViewById(R.id.tv_rangeTime);
        // Before marking, the header shows a countdown to the next period; the regex only requires
        // some whole number of days.
        assertTrue(range.getText().toString(), range.getText().toString().matches("距离下次经期还有\\d+天"));
        // One tap on health_dym stores today as a period day (isMenstruation 1) and switches the
        // header text.
        click(act, R.id.health_dym);
        assertEquals(1, CalendarDataRepository.getInstance().getCalendarRecord(today()).getIsMenstruation().intValue());
        assertEquals("正处于大姨妈的洗礼", range.getText().toString());

        // The report, record and help buttons each start their own screen. getNextStartedActivity
        // takes one intent per call, so each check follows its own click.
        click(act, R.id.health_fenxi);
        assertEquals(FenxiAct.class.getName(), Shadows.shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        click(act, R.id.health_record);
        assertEquals(HealthRecordAct.class.getName(), Shadows.shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        click(act, R.id.imageView1);
        assertEquals(HelperAct.class.getName(), Shadows.shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void healthTabPicksTodaysDiscomfortsFromThePopupGrid() {
        MainFemaleAct act = openTab(R.id.tab_female_healthy);
        click(act, R.id.bt_feel_bad);
        PopupWindow pop = Shadows.shadowOf(act.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView grid = pop.getContentView().findViewById(R.id.rv_pop_comfortable);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000); // lays the popup's grid out, so its buttons exist
        // Index 1 is the second cell and is stored as ".2", so positions in the record count from
        // 1.
        grid.getChildAt(1).performClick();
        // Confirming the popup saves the choice; idling lets posted work finish before the checks.
        pop.getContentView().findViewById(R.id.bt_uncomfortable_ok).performClick();
        ShadowLooper.idleMainLooper();
        // the grid shows names and the day keeps their positions
        assertEquals(".腰酸", ((TextView) act.findViewById(R.id.iv_sus_uncomfortable)).getText().toString());
        assertEquals(".2", CalendarDataRepository.getInstance().getCalendarRecord(today()).getUncomfortable());
    }

    @Test
    public void healthTabTakingBackTodaysPeriodKeepsItsDiscomforts() {
        // Today starts as a non-period day that already has a discomfort, so the test can check
        // that the toggle leaves other fields alone.
        TableCalendar day = new TableCalendar(today());
        day.setIsMenstruation(0);
        day.setUncomfortable(".2");
        CalendarDataRepository.getInstance().saveCalendar(day);
        MainFemaleAct act = openTab(R.id.tab_female_healthy);
        click(act, R.id.health_dym); // today starts the period
        click(act, R.id.health_dym); // and is taken back
        TableCalendar saved = CalendarDataRepository.getInstance().getCalendarRecord(today());
        // After two taps the flag is back at 0 and the discomfort is still ".2".
        assertEquals(0, saved.getIsMenstruation().intValue());
        assertEquals(".2", saved.getUncomfortable());
    }

    @Test
    public void healthTabSurvivesTheScreenBeingRecreated() {
        openTab(R.id.tab_female_healthy);
        screen.recreate(); // as after a rotation
        ShadowLooper.idleMainLooper();
        // tab_healthy holds the health pages; a second child would mean the calendar page was
        // added again on recreation.
        android.view.ViewGroup pages = screen.get().findViewById(R.id.tab_healthy);
        assertEquals(1, pages.getChildCount()); // the calendar page, once
        TextView range = screen.get().findViewById(R.id.tv_rangeTime);
        assertTrue(range.getText().toString(), range.getText().toString().matches("距离下次经期还有\\d+天"));
    }

    /** Pulls the page down with no ring bound, then closes the screen before the page's one-second answer. */
    private void pullWithoutARingThenClose(int button, int page) {
        SpDateSource.getInstance().saveCount("1"); // the heating tab's guide was seen on an earlier run
        MainFemaleAct act = openTab(R.id.tab_female_healthy);
        click(act, button);
        SwipeRefreshLayout pull = act.findViewById(page);
        // Setting refreshing first matches the state a real pull leaves. The private mListener is
        // then called directly, so the page's refresh runs without a touch gesture.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        screen.pause().stop().destroy();
        screen = null;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // no toast for a closed screen, and no crash
    }

    @Test
    public void sportTabPulledWithoutARingThenClosedDoesNotCrash() {
        pullWithoutARingThenClose(R.id.bt_sport, R.id.swipe_container_sport);
    }

    @Test
    public void sleepTabPulledWithoutARingThenClosedDoesNotCrash() {
        pullWithoutARingThenClose(R.id.bt_sleep, R.id.swipe_container_sleep);
    }

    @Test
    public void aSecondLaunchKeepsThePeriodStartTheUserMarked() {
        MainFemaleAct act = openTab(R.id.tab_female_healthy);
        click(act, R.id.health_dym); // today starts the period
        screen.pause().stop().destroy();
        // A new screen is built after the old one is destroyed. The saved last day must still be
        // today, so start-up has not overwritten the user's mark.
        screen = Robolectric.buildActivity(MainFemaleAct.class).setup();
        assertEquals(today(), SpDateSource.getInstance().getLastDay());
    }

    @Test
    public void sportTabClosedWhileShownStopsListeningForSyncs() {
        MainFemaleAct act = openTab(R.id.tab_female_healthy);
        click(act, R.id.bt_sport);
        // The health tab is a platform fragment tagged "healthy"; its child fragment "sport" holds
        // a presenter whose private CompositeSubscription is read by reflection.
        android.app.Fragment sport = act.getFragmentManager().findFragmentByTag("healthy").getChildFragmentManager().findFragmentByTag("sport");
        CompositeSubscription listening = ReflectionHelpers.getField(ReflectionHelpers.getField(sport, "presenter"), "compositeSubscription");
        screen.pause().stop().destroy();
        screen = null;
        // After destroy the subscription set must be empty, meaning the presenter has unsubscribed
        // from its bus events.
        assertFalse(listening.hasSubscriptions());
    }

    /** How many toasts one finished sync brings, once the pages have subscribed (on an io thread). */
    private static int toastsForAFinishedSync(MainFemaleAct act) throws InterruptedException {
        // The sleep gives the pages time to subscribe on their io thread before the event is
        // posted; without it the post could go unheard and waitUntil would fail.
        Thread.sleep(300);
        int before = Shadows.shadowOf(act.getApplication()).getShownToasts().size();
        RxBus.getDefault().post(new HealthySync(HealthySync.FINISH));
        assertTrue(ScreenTestSupport.waitUntil(() -> Shadows.shadowOf(act.getApplication()).getShownToasts().size() > before));
        // Only toasts added after the post are counted, so toasts from earlier steps do not change
        // the result.
        return Shadows.shadowOf(act.getApplication()).getShownToasts().size() - before;
    }

    @Test
    public void sleepTabPausedAndResumedShowsAFinishedSyncOnce() throws Exception {
        MainFemaleAct act = openTab(R.id.tab_female_healthy);
        click(act, R.id.bt_sleep);
        int once = toastsForAFinishedSync(act);
        // Pause and resume must not leave a second subscription behind; if they did, the second
        // count would be larger than the first.
        screen.pause().resume();
        assertEquals(once, toastsForAFinishedSync(act));
    }

    @Test
    public void sportTabShowsTodaysTotalsAndSetsTheStepGoal() {
        // Today in yyyy-MM-dd, the form of the sport record's date key.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String me = SpDateSource.getInstance().getConsumerId();
        // Positional fields: consumer, date, device, 4321 steps, 150 energy, 3000 distance, 40
        // activity minutes, not yet uploaded.
        LocalDataSource.getInstance().saveTableSport(new TableSport(me, day, "AA", 4321, 150, 3000, 40, false));
        MainFemaleAct act = openTab(R.id.tab_female_healthy);
        click(act, R.id.bt_sport);
        assertEquals("4321步", ((TextView) act.findViewById(R.id.tv_sport_step)).getText().toString());
        assertEquals("3000米", ((TextView) act.findViewById(R.id.tv_sport_distance)).getText().toString());

        click(act, R.id.bt_target_step);
        PopupWindow pop = Shadows.shadowOf(act.getApplication()).getLatestPopupWindow();
        ((NumberPicker) pop.getContentView().findViewById(R.id.np_set_step)).setValue(7);
        // Value 7 on the step picker confirms as a goal of 8000, shown and saved, so picker values
        // are not step counts themselves.
        pop.getContentView().findViewById(R.id.bt_set_step_ok).performClick();
        assertEquals("8000", ((TextView) act.findViewById(R.id.tv_target_step)).getText().toString());
        assertEquals(8000, SpDateSource.getInstance().getStepGoal());
    }

    @Test
    public void sleepTabShowsLastNight() {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String me = SpDateSource.getInstance().getConsumerId();
        // 450 minutes shows as 7 hours 30 minutes, and 150 minutes shows as the deep-sleep line's
        // 2 hours 30 minutes.
        LocalDataSource.getInstance().saveTableSleep(new TableSleep(day, me, "AA", "23:30", "07:00", 450, 300, 150, false));
        MainFemaleAct act = openTab(R.id.tab_female_healthy);
        click(act, R.id.bt_sleep);
        assertEquals("7小时30分", ((TextView) act.findViewById(R.id.tv_sleepTotalTime)).getText().toString());
        assertEquals("深睡2小时30分", ((TextView) act.findViewById(R.id.tv_deepSleep)).getText().toString());
        assertEquals("23:30", ((TextView) act.findViewById(R.id.tv_startTime)).getText().toString());
    }

    @Test
    public void heatingTabBackUploadsTheNewestCalendarDay() throws Exception {
        TableCalendar day = new TableCalendar(today());
        day.setIsMenstruation(1);
        day.setDysmenorrhea(2);
        day.setLiuliang(3);
        CalendarDataRepository.getInstance().saveCalendar(day);
        MainFemaleAct act = openTab(R.id.tab_female_fire);
        click(act, R.id.back);
        // Back finishes the screen and uploads the newest calendar day; the upload is awaited
        // because it runs off the main thread.
        assertTrue(act.isFinishing());
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("warmanCalendar", "phoneNumber", "00000000000") != null));
        JsonObject sent = server.find("warmanCalendar", "phoneNumber", "00000000000");
        assertEquals(today(), sent.get("currentDate").getAsString());
        // liuliang 3 travels to the server as the string "3" in the flow field.
        assertEquals("3", sent.get("flow").getAsString());
    }

    @Test
    public void helperScreenShowsItsTitleAndCloses() {
        HelperAct act = Robolectric.buildActivity(HelperAct.class).setup().get();
        assertEquals("修改经期日期", ((TextView) act.findViewById(R.id.tv_tittle)).getText().toString());
        click(act, R.id.back);
        assertTrue(act.isFinishing());
    }

    @Test
    public void heatingTabConnectsTheRingStartsHeatingAndRecordsTheSession() throws Exception {
        TestRing ring = TestRing.inRange();
        MainFemaleAct act = openTab(R.id.tab_female_fire);
        try {
            click(act, R.id.scan_btn);
            ring.acceptConnection();
            assertEquals(200, BlueService.mBlueDataRepository.getConnect());
            assertEquals("蓝牙已连接", ShadowToast.getTextOfLatestToast());

            click(act, R.id.bt_start_fire);
            assertEquals("已连接", ((TextView) act.findViewById(R.id.tv_tittle)).getText().toString());
            assertEquals("热灸中...", ((TextView) act.findViewById(R.id.tv_is_start)).getText().toString());
            // The first frame the ring sees is the switch command; the heating settings are sent
            // only after the ring answers it.
            assertArrayEquals(new byte[]{(byte) 0x90, 0x01, 0x55}, ring.lastCommand());
            // The ring answers the switch; the app then sends 35℃ for the wheel's 50 minutes and records the session.
            ring.answer(0x90, 0x01, 0x00);
            assertArrayEquals(new byte[]{(byte) 0x90, 0x03, 0x5E, 0x01, 0x00, 0x32, 0x00}, ring.lastCommand());
            assertTrue(ScreenTestSupport.waitUntil(() -> server.find("warmanWarm", "phoneNumber", "13800000000") != null));
            assertEquals("50", server.find("warmanWarm", "phoneNumber", "13800000000").get("duration").getAsString());
        } finally {
            BlueService.mBlueDataRepository.stopScan(); // drops the link, so later tests start unconnected
        }
    }

    /** Links the bound ring, taps the health tab's page buttons in order, pulls the page down and waits for the sync request. */
    private static SwipeRefreshLayout pullWithLinkedRing(MainFemaleAct act, TestRing ring, int page, int... buttons) throws Exception {
        BlueService.mBlueDataRepository.connectBlue(); // as BlueService does when it starts
        ring.acceptConnection();
        for (int button : buttons) {
            click(act, button);
        }
        SwipeRefreshLayout pull = act.findViewById(page);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // The sync request is recognised by its first two bytes; waiting for it ensures the ring's
        // answers come after the app has asked.
        assertTrue(ScreenTestSupport.waitUntil(() -> ring.lastCommand()[0] == 0x06 && ring.lastCommand()[1] == 0x01));
        return pull;
    }

    @Test
    public void sportTabPulledDownSyncsTodaysTotalsFromTheRing() throws Exception {
        TestRing ring = TestRing.inRange();
        SpDateSource.getInstance().saveWareAddress("AA:BB:CC:DD:EE:01"); // bound in the scan flow
        MainFemaleAct act = openTab(R.id.tab_female_healthy);
        try {
            SwipeRefreshLayout pull = pullWithLinkedRing(act, ring, R.id.swipe_container_sport, R.id.bt_sport);
            // today's totals: 5000 steps, 200 kcal, 3500 m, 60 minutes; then the ring reports it is done
            Calendar today = Calendar.getInstance();
            // The year goes as an offset from 2000 and the month as 1-based, so the record is
            // dated today and the sport page shows it.
            ring.answer(0x06, 0x10, today.get(Calendar.YEAR) - 2000, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH),
                    0x88, 0x13, 0, 0, 0xC8, 0, 0xAC, 0x0D, 0, 0, 0x3C, 0);
            // The answer with 9 lets the page update and stop refreshing while the sync is still
            // open; only the later answer with 10 clears isSync.
            ring.answer(0x06, 0x00, 9);
            TextView steps = act.findViewById(R.id.tv_sport_step);
            assertTrue(ScreenTestSupport.waitUntil(() -> "5000步".equals(steps.getText().toString())));
            assertEquals("3500米", ((TextView) act.findViewById(R.id.tv_sport_distance)).getText().toString());
            assertFalse(pull.isRefreshing());
            ring.answer(0x06, 0x00, 10); // the ring ends the sync
            // isSync is a static flag, so the test waits for it to clear before the finally block
            // drops the link.
            assertTrue(ScreenTestSupport.waitUntil(() -> !BlueDataRepository.isSync));
        } finally {
            BlueService.mBlueDataRepository.stopScan(); // drops the link, so later tests start unconnected
        }
    }

    @Test
    public void sleepTabShownAgainRefreshesAfterAPull() throws Exception {
        TestRing ring = TestRing.inRange();
        SpDateSource.getInstance().saveWareAddress("AA:BB:CC:DD:EE:01"); // bound in the scan flow
        MainFemaleAct act = openTab(R.id.tab_female_healthy);
        // Tapping sleep, sport and sleep again hides and reshows the sleep page before the pull,
        // which checks that a reshown page still reacts to the refresh.
        try {
            // the sleep page is hidden, then shown again
            SwipeRefreshLayout pull = pullWithLinkedRing(act, ring, R.id.swipe_container_sleep,
                    R.id.bt_sleep, R.id.bt_sport, R.id.bt_sleep);
            // last night: woke at 07:00 after 300 deep and 150 light minutes; then the ring reports it is done
            Calendar today = Calendar.getInstance();
            ring.answer(0x06, 0x20, today.get(Calendar.YEAR) - 2000, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH),
                    7, 0, 0x2C, 0x01, 0x96, 0);
            ring.answer(0x06, 0x00, 9);
            TextView total = act.findViewById(R.id.tv_sleepTotalTime);
            assertTrue(ScreenTestSupport.waitUntil(() -> "7小时30分".equals(total.getText().toString())));
            // The start time follows from the record: waking at 07:00 after 300 + 150 = 450
            // minutes of sleep gives 23:30 on the night before.
            assertEquals("23:30", ((TextView) act.findViewById(R.id.tv_startTime)).getText().toString());
            assertFalse(pull.isRefreshing());
            ring.answer(0x06, 0x00, 10); // the ring ends the sync
            assertTrue(ScreenTestSupport.waitUntil(() -> !BlueDataRepository.isSync));
        } finally {
            BlueService.mBlueDataRepository.stopScan(); // drops the link, so later tests start unconnected
        }
    }
}
