/*
 * Robolectric tests for the record screens, run against a StandInServer whose mmkRecords table
 * setUp fills with two p1 treatments and one pdjpg assessment, all dated today for member 100001.
 * Tests build the overview, programme, assessment-list and report screens, wait for counts or rows
 * to show, then tap views and check the started Intent's extras or the rows shown. Some tests add
 * rows dated in the previous month to check month switching. Main-looper tasks are run with idle()
 * before clicks and before the server stops, so queued work does not run against a stopped server.
 */
package com.vallador.activity.personal.mmk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import server.StandInServer;

/** The device's record screens: the overview's two groups, a programme's records, an assessment report. */
@RunWith(RobolectricTestRunner.class)
public class MmkRecordsTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets fresh tables.
     */
    private StandInServer server;
    /**
     * Today's date as yyyy-MM-dd with Locale.US, so the digits are ASCII. JUnit builds a new
     * instance per test, so each test formats it again.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // Two p1 rows (30 and 20) give the treatment count of 2. The pdjpg row carries a report
        // JSON that the report screen reads.
        record("p1", 30, "");
        record("p1", 20, "");
        record("pdjpg", 10, "{\"resting_pressure\":12,\"pd_shrink\":40,\"rank_i\":3,\"rank_ii\":2,"
                + "\"result\":\"良好\",\"cyzt\":\"正常\",\"list1\":[1,2],\"list2\":[3,4]}");
    }

    @After
    public void tearDown() {
        // Runs the main-thread tasks still queued before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTestSupport.stop(server);
    }

    /**
     * Adds a row dated today at 09:30 with maxStrength 30. The id is "rec-" plus type plus length,
     * for example "rec-p130", so the same type and length twice give two rows with one id.
     */
    private void record(String type, int useTime, String report) {
        JsonObject row = new JsonObject();
        row.addProperty("id", "rec-" + type + useTime);
        row.addProperty("memberId", "100001");
        row.addProperty("recoveryType", type);
        row.addProperty("startTimeYMD", today);
        row.addProperty("startTimeHS", "09:30");
        row.addProperty("recoveryUseTime", useTime);
        row.addProperty("maxStrength", 30);
        row.addProperty("reportsData", report);
        server.table("mmkRecords").add(row);
    }

    private static Intent clickOpens(Activity activity, int id) {
        // Posted main-thread work must finish before the click, or the click may meet a view that
        // is not ready yet.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        // Null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void treatmentRecordsShowEachProgrammesCountAndOpenItsList() throws Exception {
        // The controller is kept so the overview can be destroyed at the end of the test.
        ActivityController<AllRecordActivity> overview = Robolectric.buildActivity(AllRecordActivity.class).setup();
        TextView treatments = overview.get().findViewById(R.id.tv_times_3);
        // The treatment count is filled asynchronously and must read 2 for the two p1 rows.
        assertTrue(ScreenTestSupport.waitUntil(() -> "2".equals(treatments.getText().toString())));

        Intent byProgramme = clickOpens(overview.get(), R.id.rl_check_record_3);
        MuscleAdjustActivity programmes = Robolectric.buildActivity(MuscleAdjustActivity.class, byProgramme).setup().get();
        // The programme screen shows p1's count as "2次" and opens p1's list with type "p1".
        assertEquals("2次", ((TextView) programmes.findViewById(R.id.tv_p1)).getText().toString());
        Intent p1 = clickOpens(programmes, R.id.rl_p1);
        assertEquals(PostpartumLacationRecordActivity.class.getName(), p1.getComponent().getClassName());
        assertEquals("p1", p1.getStringExtra("type"));
        overview.destroy();
    }

    /** A p1 treatment on the first of last month. */
    private void recordLastMonth() {
        // One month back. If today is the 31st, Calendar moves to the previous month's last day,
        // which is still the right month.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        record("p1", 40, "");
        // The row just appended is the table's last one, and its date is replaced with the first
        // day of last month.
        JsonObject row = server.table("mmkRecords").get(server.table("mmkRecords").size() - 1).getAsJsonObject();
        // The pattern's "01" is a literal, so the day is always the 1st.
        row.addProperty("startTimeYMD", new SimpleDateFormat("yyyy-MM-01", Locale.US).format(last.getTime()));
    }

    /** Taps the calendar's "‹" (previous month). */
    private static void previousMonth(Activity activity) {
        ViewGroup picker = activity.findViewById(R.id.date_picker);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(0).performClick();
    }

    @Test
    public void turningTheOverviewBackAMonthShowsThatMonthsCounts() throws Exception {
        // Adds a p1 row last month: this month still counts 2, and last month counts 1.
        recordLastMonth();
        ActivityController<AllRecordActivity> overview = Robolectric.buildActivity(AllRecordActivity.class).setup();
        TextView treatments = overview.get().findViewById(R.id.tv_times_3);
        assertTrue(ScreenTestSupport.waitUntil(() -> "2".equals(treatments.getText().toString())));

        previousMonth(overview.get());
        // Turning the calendar back reloads the count for that month.
        assertTrue(ScreenTestSupport.waitUntil(() -> "1".equals(treatments.getText().toString())));
        overview.destroy();
    }

    @Test
    public void pelvicRecordsShowTheGroupCountsAndOpenTheirLists() throws Exception {
        ActivityController<AllRecordActivity> overview = Robolectric.buildActivity(AllRecordActivity.class).setup();
        TextView assessments = overview.get().findViewById(R.id.tv_times_4);
        // One pdjpg assessment is seeded, so the assessment count reads 1.
        assertTrue(ScreenTestSupport.waitUntil(() -> "1".equals(assessments.getText().toString())));

        Intent groups = clickOpens(overview.get(), R.id.rl_check_record_4);
        PelvicFloorMuscleRecordActivity pelvic =
                Robolectric.buildActivity(PelvicFloorMuscleRecordActivity.class, groups).setup().get();
        // The three rows open the same list with the types "pdjpg", "PDJ" and "INITIATIVE".
        assertEquals("1次", ((TextView) pelvic.findViewById(R.id.tv_pdjpg)).getText().toString());
        assertEquals("pdjpg", clickOpens(pelvic, R.id.rl_lactation_2).getStringExtra("type"));
        assertEquals("PDJ", clickOpens(pelvic, R.id.rl_lactation_1).getStringExtra("type"));
        assertEquals("INITIATIVE", clickOpens(pelvic, R.id.rl_lactation_3).getStringExtra("type"));
        overview.destroy();
    }

    /** Opens a programme's records with the extras that MuscleAdjustActivity's rows pass. */
    private static PostpartumLacationRecordActivity openProgrammeRecords(String title, String type) {
        // An explicit component, with the title and type that the programme rows pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostpartumLacationRecordActivity.class)
                .putExtra("title", title).putExtra("type", type);
        return Robolectric.buildActivity(PostpartumLacationRecordActivity.class, intent).setup().get();
    }

    @Test
    public void programmeRecordsListTheMonthsTreatments() throws Exception {
        PostpartumLacationRecordActivity records = openProgrammeRecords("P1记录", "p1");
        RecyclerView list = records.findViewById(R.id.rv);

        // Both of this month's p1 rows are listed, and the empty-state view stays hidden.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(View.GONE, records.findViewById(R.id.ll_no_record).getVisibility());
    }

    @Test
    public void afterPickingADayTheMonthBeforeListsAllItsRecords() throws Exception {
        recordLastMonth();
        PostpartumLacationRecordActivity records = openProgrammeRecords("P1记录", "p1");
        RecyclerView list = records.findViewById(R.id.rv);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));

        // Taps today's day in the calendar (7 columns of 100 px, 6 rows of 100 px).
        View days = ((ViewGroup) records.findViewById(R.id.date_picker)).getChildAt(1);
        // The calendar grid is given a fixed 700 × 600 size so that touch coordinates map to
        // cells.
        days.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 700, 600);
        Calendar now = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Index of today's cell. The leading blank cells equal the 1st's DAY_OF_WEEK − 1 (Sunday =
        // 1), plus day − 1. For example, if the 1st is a Wednesday (4) and today is the 10th, the
        // index is 3 + 9 = 12, which is column 5, row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + now.get(Calendar.DAY_OF_MONTH) - 1;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Touches the cell's centre. Index 12 gives x = 550 and y = 150.
            days.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell % 7 * 100 + 50, cell / 7 * 100 + 50, 0));
        }
        // Picking today still lists both of today's p1 rows.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));

        previousMonth(records);
        // After a day has been picked, going back a month lists all of that month's records, here
        // the one dated the 1st.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(View.GONE, records.findViewById(R.id.ll_no_record).getVisibility());
    }

    @Test
    public void aCustomProgrammesRecordsListUnderItsLongKey() throws Exception {
        // A zdy1 row is added, and the zdy1 list must show exactly that one row.
        record("zdy1", 15, "");
        PostpartumLacationRecordActivity records = openProgrammeRecords("自定义1记录", "zdy1");
        RecyclerView list = records.findViewById(R.id.rv);

        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1));
    }

    /** Opens the assessment records and taps the month's record, as a user does; returns its report. */
    private PDjResultActivity openReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDJRecordActivity.class)
                .putExtra("title", "盆底肌评估记录").putExtra("type", "pdjpg");
        PDJRecordActivity records = Robolectric.buildActivity(PDJRecordActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.rv);
        // Only the setUp pdjpg row exists, so one row is listed.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1));
        // Measured and laid out so the RecyclerView creates its child row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Tapping the row's R.id.ll view opens the report, and the report screen is built from
        // that Intent.
        list.getChildAt(0).findViewById(R.id.ll).performClick();
        Intent report = shadowOf(records).getNextStartedActivity();
        return Robolectric.buildActivity(PDjResultActivity.class, report).setup().get();
    }

    @Test
    public void anAssessmentRecordOpensItsReport() throws Exception {
        PDjResultActivity result = openReport();
        // The report shows resting_pressure 12 as "12mmHg" and the result text "良好".
        assertEquals("12mmHg", ((TextView) result.findViewById(R.id.resting_pressure)).getText().toString());
        assertEquals("良好", ((TextView) result.findViewById(R.id.test_result)).getText().toString());
    }

    @Test
    public void eachAssessmentRecordShowsItsOwnLength() throws Exception {
        // 70 s is shown as 70/60 = 1 minute and 70 % 60 = 10 seconds.
        record("pdjpg", 70, "{\"result\":\"一般\"}"); // 70 s, as the assessment saves it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDJRecordActivity.class)
                .putExtra("title", "盆底肌评估记录").putExtra("type", "pdjpg");
        PDJRecordActivity records = Robolectric.buildActivity(PDJRecordActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.rv);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // The first row is setUp's 10-second assessment, and the second row is the 70-second one
        // added here.
        assertEquals("时长: 0分10秒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("时长: 1分10秒", ((TextView) list.getChildAt(1).findViewById(R.id.tv_duration)).getText().toString());
    }

    @Test
    public void theReportIsSavedAsAPicture() throws Exception {
        PDjResultActivity result = openReport();
        // Runs queued work so the report has finished drawing before it is saved.
        shadowOf(Looper.getMainLooper()).idle();

        // The right header button saves the report, and success shows the toast "保存成功!".
        result.findViewById(R.id.right_btn).performClick();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
    }
}
