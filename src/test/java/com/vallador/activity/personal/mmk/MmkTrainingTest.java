/*
 * Drives the biofeedback training screens under Robolectric, from the training menu through the
 * stage screen, a timed run, free training, the run records and the pelvic assessment. Each test
 * starts a server through ScreenTestSupport, writes the machine type preference and links the
 * Bluetooth device with linkDevice. Rows put into the server's "mmkExercises" table stand for
 * earlier runs, so a test seeds them before it builds a screen. It then advances the main looper
 * with idle or idleFor so timers, broadcasts and server answers arrive, and reads back the started
 * intents, dialogs and saved rows. tearDown idles the looper, finishes HeartBeat, disconnects the
 * device and stops the server, in that order.
 */
package com.vallador.activity.personal.mmk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.engine.ValladorApplication;
import com.vallador.service.BleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StandInServer;

/**
 * The biofeedback (stage) training: the training menu, the four-stage screen and a training run,
 * with the treatment device linked through Robolectric's bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class MmkTrainingTest {

    /**
     * The same hardware address goes to connectBle and to notifyConnection, so the connection that
     * gets reported belongs to the device the service asked for.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * Holds the tables the screens read and write; tests seed rows into it and check the rows it
     * saves.
     */
    private StandInServer server;
    /**
     * Kept so tearDown can disconnect it and tests can push device notifications through
     * broadcastUpdate.
     */
    private BleService device;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // Written before linkDevice and before any screen is built, so setup code that reads this
        // preference sees it; commit writes it at once instead of later.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("machineType", "20").commit();
        device = linkDevice();
    }

    /** Links the treatment device (Robolectric's GATT shadow) through the device service the application started. */
    static BleService linkDevice() {
        shadowOf(Looper.getMainLooper()).idle(); // the host creates and starts the service, as a phone does
        BleService device = ValladorApplication.getBleService();
        device.connectBle(ADDRESS);
        // Takes the first GATT opened on the shadow device, which is the one connectBle just
        // opened.
        BluetoothGatt gatt = shadowOf(BleService.device).getBluetoothGatts().get(0);
        // A primary service with the one characteristic, found by the service's UUIDs, that can be
        // written and sends notifications, so writes to the device and notifications from it both
        // have a target.
        BluetoothGattService serial = new BluetoothGattService(BleService.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        serial.addCharacteristic(new BluetoothGattCharacteristic(BleService.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Added before the connection is reported, so the service discovery that follows the
        // connection can find it.
        shadowOf(gatt).addDiscoverableService(serial);
        shadowOf(gatt).notifyConnection(ADDRESS);
        // Runs the posted connection callbacks so that BleService.isConnected already holds when a
        // test begins, as the first test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click debounce re-enable clicks for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        HeartBeat.finish();
        // The device is disconnected before the server stops; tests that never touch it still rely
        // on setUp having linked it.
        device.disConnectBle();
        ScreenTestSupport.stop(server);
    }

    /**
     * Adds one past run for member 100001 in mode "PDJ" at stage seq, day days; begin and end both
     * take the end text, so a null end leaves both as JSON null. Each row counts 600 of actualTime
     * and 80 of actualCount; one test overwrites actualTime later.
     */
    private void exercise(int seq, int days, String end) {
        JsonObject row = new JsonObject();
        row.addProperty("memberId", "100001");
        row.addProperty("mode", "PDJ");
        row.addProperty("seq", seq);
        row.addProperty("days", days);
        row.addProperty("begin", end);
        row.addProperty("end", end);
        row.addProperty("actualTime", 600);
        row.addProperty("actualCount", 80);
        server.table("mmkExercises").add(row);
    }

    @Test
    public void trainingMenuOpensStageTrainingAndItsRecords() {
        assertTrue(BleService.isConnected());
        ActivityController<MuscleTrainingActivity> controller =
                Robolectric.buildActivity(MuscleTrainingActivity.class).setup();
        MuscleTrainingActivity menu = controller.get();

        // The stage tile only records the start of StateTreatmentActivity; the screen itself is
        // not built here.
        menu.findViewById(R.id.rl_stage_tm).performClick();
        assertEquals(StateTreatmentActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // As in tearDown, idling lets the click debounce re-enable clicks, so the records tile's
        // click below is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.rl_check_record).performClick();
        Intent records = shadowOf(menu).getNextStartedActivity();
        assertEquals(StageRecordActivity.class.getName(), records.getComponent().getClassName());
        // The records screen gets the mode "PDJ" as its type, the same mode the seeded rows carry.
        assertEquals("PDJ", records.getStringExtra("type"));
        controller.destroy();
    }

    @Test
    public void stageScreenShowsTheDaysTrainedAndStartsTheFirstStage() throws Exception {
        // One earlier run at stage 1, day 2, so the stage screen should report two days trained.
        exercise(1, 2, "2020-01-01 08:00:00");
        StateTreatmentActivity stages = Robolectric.buildActivity(StateTreatmentActivity.class).setup().get();
        TextView trained = stages.findViewById(R.id.tv_train_count);

        // Polls until the server's answer has filled the counter; the result is not asserted here,
        // so the assertion below reports a wrong text.
        ScreenTestSupport.waitUntil(() -> "已经训练2天".equals(trained.getText().toString()));
        assertEquals("已经训练2天", trained.getText().toString());
        stages.findViewById(R.id.ll_btn_start).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(stages).peekNextStartedActivity() != null));
        Intent training = shadowOf(stages).getNextStartedActivity();
        assertEquals(StateTrainingActivity.class.getName(), training.getComponent().getClassName());
        // 320 is what startAFirstStageRun also sends, equal to (shrink 2 + relax 6) × count 40.
        assertEquals(320, training.getIntExtra("alltime", 0));
    }

    /** Opens the first stage's training screen and taps start. */
    private static ActivityController<StateTrainingActivity> startAFirstStageRun() {
        // Builds the same extras the stage screen sends for stage 1, so a run can start without
        // going through that screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StateTrainingActivity.class)
                .putExtra("title", "第一阶段").putExtra("shrink", 2).putExtra("relax", 6)
                .putExtra("count", 40).putExtra("alltime", 320);
        ActivityController<StateTrainingActivity> controller =
                Robolectric.buildActivity(StateTrainingActivity.class, intent).setup();
        // Lets setup's posted work finish before the start button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.btn_start).performClick();
        return controller;
    }

    @Test
    public void aFinishedTrainingRunSavesItsRecord() throws Exception {
        ActivityController<StateTrainingActivity> controller = startAFirstStageRun();
        StateTrainingActivity training = controller.get();
        assertEquals(View.VISIBLE, training.findViewById(R.id.btn_stop).getVisibility());
        // 610 seconds of looper time run every timer the run posts, well past the 320 given as
        // alltime, so the run ends and its end dialog is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(610));
        // The run is over: the end dialog's confirm saves the record (stage 1, day 1).
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The record is saved through a server request, so the table is polled rather than read at
        // once.
        assertTrue(ScreenTestSupport.waitUntil(() -> server.table("mmkExercises").size() == 1));
        JsonObject saved = server.table("mmkExercises").get(0).getAsJsonObject();
        assertEquals(1, saved.get("seq").getAsInt());
        assertEquals("swfkxl", saved.get("recoveryType").getAsString());
        controller.destroy();
    }

    @Test
    public void aRunOnTheStagesLastDayTellsTheStageScreenBeforeClosing() throws Exception {
        exercise(1, 3, "2020-01-01 08:00:00"); // days 1 to 3 of stage 1 are done: this run opens stage 2
        ActivityController<StateTrainingActivity> controller = startAFirstStageRun();
        StateTrainingActivity training = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(610));
        // While the monitor is held, the screen must still be open after confirm, which shows that
        // it waits for the save's answer before it closes with its result.
        synchronized (server) { // the save's answers are held back
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(training.isFinishing());
        }
        assertTrue(ScreenTestSupport.waitUntil(training::isFinishing));
        // The result code the training screen returns to the stage screen for a run that completes
        // a stage.
        assertEquals(10001, shadowOf(training).getResultCode());
        // Index 1 is the row this run saved, after the seeded row at index 0; its seq is 2 because
        // stage 1's three days were already done.
        assertEquals(2, server.table("mmkExercises").get(1).getAsJsonObject().get("seq").getAsInt());
        controller.destroy();
    }

    @Test
    public void backDuringATrainingRunAsksBeforeEnding() throws Exception {
        ActivityController<StateTrainingActivity> controller = startAFirstStageRun();
        StateTrainingActivity training = controller.get();

        // Both key events are sent because the activity handles back on key up; a down alone would
        // not reach the back handling.
        training.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        training.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(training.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.destroy();
    }

    @Test
    public void aRecordWithoutAnEndTimeStillLetsTheStageStart() throws Exception {
        exercise(1, 1, "2020-01-01 08:00:00");
        // A second stage 1 run, day 2, whose begin and end are JSON null.
        exercise(1, 2, null);
        StateTreatmentActivity stages = Robolectric.buildActivity(StateTreatmentActivity.class).setup().get();
        // The condition never holds, so this only waits out waitUntil's whole timeout to let the
        // records load.
        ScreenTestSupport.waitUntil(() -> false);

        stages.findViewById(R.id.ll_btn_start).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(stages).peekNextStartedActivity() != null));
        assertEquals(StateTrainingActivity.class.getName(),
                shadowOf(stages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStagePagesOpenOnceTheEarlierStagesAreDone() throws Exception {
        // One run at stage 4, day 2 counts stages 1 to 3 as done, so each later page's start
        // button should show.
        exercise(4, 2, "2020-01-01 08:00:00");
        StateTreatmentActivity stages = Robolectric.buildActivity(StateTreatmentActivity.class).setup().get();
        androidx.fragment.app.Fragment[] pages = {stages.secondStateFragment, stages.thirdStateFragment,
                stages.fourthStateFragment};
        String[] titles = {"第二阶段", "第三阶段", "第四阶段"};
        ScreenTestSupport.waitUntil(() -> false);
        // Pages 1 to 3 of the pager map to pages[page - 1] and titles[page - 1]; page 0 is the
        // first stage.
        for (int page = 1; page <= 3; page++) {
            stages.mViewPager.setCurrentItem(page);
            View start = pages[page - 1].getView().findViewById(R.id.ll_btn_start);
            // The start button becomes visible only once the records have arrived.
            assertTrue(ScreenTestSupport.waitUntil(() -> start.getVisibility() == View.VISIBLE));
            start.performClick();
            assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(stages).peekNextStartedActivity() != null));
            assertEquals(titles[page - 1], shadowOf(stages).getNextStartedActivity().getStringExtra("title"));
        }
    }

    @Test
    public void aStageDoesNotStartWithinEightHoursOfTheLastRun() throws Exception {
        // The last run ends now, so the stage cannot start until eight hours have passed.
        exercise(1, 1, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        StateTreatmentActivity stages = Robolectric.buildActivity(StateTreatmentActivity.class).setup().get();
        ScreenTestSupport.waitUntil(() -> false);

        stages.findViewById(R.id.ll_btn_start).performClick();
        // A dialog appears instead of the training screen; the check below proves nothing was
        // started.
        ScreenTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(stages).getNextStartedActivity());
    }
    @Test
    public void freeTrainingShowsTheDevicesStrengthUntilStopped() {
        ActivityController<FreeTrainingModelActivity> controller =
                Robolectric.buildActivity(FreeTrainingModelActivity.class).setup();
        FreeTrainingModelActivity free = controller.get();
        TextView strength = free.findViewById(R.id.tv_num);

        free.findViewById(R.id.btn_start).performClick();
        // Three seconds of looper time let the run send its first write to the GATT, which the
        // next line checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf(shadowOf(BleService.device).getBluetoothGatts().get(0)).getLatestWrittenBytes() != null);
        // Stands in for a reading of 75 from the device; the idle below delivers the broadcast to
        // the screen.
        device.broadcastUpdate(BleService.ACTION_NOTIFY_DATA, BleService.NOTIFY_KEY_NAME, 75);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("75", strength.getText().toString());
        free.findViewById(R.id.btn_stop).performClick();
        // Stop asks first; confirming resets the screen to its start button and the strength to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, free.findViewById(R.id.btn_start).getVisibility());
        assertEquals("0", strength.getText().toString());
        controller.destroy();
    }

    @Test
    public void backDuringFreeTrainingAsksFirstAndKeepsTheRunGoing() {
        ActivityController<FreeTrainingModelActivity> controller =
                Robolectric.buildActivity(FreeTrainingModelActivity.class).setup();
        FreeTrainingModelActivity free = controller.get();
        free.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        free.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        free.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The run's state is read after the dialog opens: the stop button still showing means the
        // run keeps going.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(free.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, free.findViewById(R.id.btn_stop).getVisibility());
        controller.destroy();
    }

    @Test
    public void trainingRecordsListTheRunsByStage() throws Exception {
        // Three runs over two stages, so the list groups them into 2 rows: stage 1 with two runs
        // and stage 2 with one.
        exercise(1, 1, "2020-01-01 08:00:00");
        exercise(1, 2, "2020-01-02 08:00:00");
        exercise(2, 1, "2020-01-03 08:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StageRecordActivity.class)
                .putExtra("title", "生物反馈训练记录").putExtra("type", "PDJ");
        StageRecordActivity records = Robolectric.buildActivity(StageRecordActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.rv);

        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aStagesRecordsShowTheirLengthInSecondsOrMinutes() throws Exception {
        exercise(1, 1, "2020-01-01 08:00:00");
        exercise(1, 2, "2020-01-02 08:00:00");
        server.table("mmkExercises").get(0).getAsJsonObject().addProperty("actualTime", 45); // a run cut short after 45 s
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StageRecordActivity.class)
                .putExtra("title", "生物反馈训练记录").putExtra("type", "PDJ");
        StageRecordActivity records = Robolectric.buildActivity(StageRecordActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.rv);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1));
        // The outer list only creates its rows once it is measured and laid out; without this
        // getChildAt(0) would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // The inner list holds stage 1's runs: child 0 is the 45 s run and child 1 keeps the row's
        // 600, shown as 600 / 60 = 10 minutes.
        androidx.recyclerview.widget.RecyclerView runs = list.getChildAt(0).findViewById(R.id.lv);
        assertEquals("时长:45秒", ((TextView) runs.getChildAt(0).findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("时长:10分钟", ((TextView) runs.getChildAt(1).findViewById(R.id.tv_duration)).getText().toString());
    }
    @Test
    public void pelvicAssessmentRunsAndSavesItsReport() throws Exception {
        ActivityController<MuscleTrainingActivity> controller =
                Robolectric.buildActivity(MuscleTrainingActivity.class).setup();
        MuscleTrainingActivity menu = controller.get();
        ((androidx.viewpager.widget.ViewPager) menu.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment assess = menu.getSupportFragmentManager().getFragments().get(1);
        assess.getView().findViewById(R.id.ll_btn_start).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(PelvicMuscleStartAsssActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<PelvicMuscleStartAsssActivity> run =
                Robolectric.buildActivity(PelvicMuscleStartAsssActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The probe is inflated first (half filled), then the assessment starts.
        run.get().findViewById(R.id.tv_air_contral).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("半充盈", ((TextView) run.get().findViewById(R.id.tv_air_value)).getText().toString());
        run.get().findViewById(R.id.btn_start).performClick();
        // Eighty readings cycling through 40 to 59 (40 + i % 20), each followed by one second of
        // looper time, so the assessment's timer moves 80 s in all.
        for (int i = 0; i < 80; i++) {
            device.broadcastUpdate(BleService.ACTION_NOTIFY_DATA, BleService.NOTIFY_KEY_NAME, 40 + i % 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Confirming the end dialog opens the report screen; the record is saved from there, not
        // from the assessment screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent report = shadowOf(run.get()).getNextStartedActivity();
        assertEquals(PelvicAssessResultActivity.class.getName(), report.getComponent().getClassName());

        PelvicAssessResultActivity result = Robolectric.buildActivity(PelvicAssessResultActivity.class, report).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.table("mmkRecords").size() == 1));
        JsonObject saved = server.table("mmkRecords").get(0).getAsJsonObject();
        assertEquals("pdjpg", saved.get("recoveryType").getAsString());
        String level = ((TextView) result.findViewById(R.id.tv_test_word)).getText().toString();
        // The level shown on the report must appear inside the saved report data; the level is
        // also the failure message.
        assertTrue(level, saved.get("reportsData").getAsString().contains(level));
        run.destroy();
        controller.destroy();
    }
}
