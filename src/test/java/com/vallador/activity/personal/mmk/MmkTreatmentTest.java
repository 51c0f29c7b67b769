package com.vallador.activity.personal.mmk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.personal.mmk.frament.RecoveryTreatmentActivity;
import com.vallador.service.BleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import server.StandInServer;

/**
 * The pelvic-floor treatment programmes (P1..P10, custom 1..3): each page shows its chosen course,
 * the course picker lists the seed's plans and saves the one tapped, and start opens the treatment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MmkTreatmentTest {

    /**
     * Each index is a pager position and matches findPage's class-name array. Indexes 0 to 9 are
     * the P1 to P10 pages and 10 to 12 the three custom pages, and each value is also sent as that
     * page's recoveryType.
     */
    private static final String[] TYPES = {"p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8", "p9", "p10",
            "zdy1", "zdy2", "zdy3"};
    /**
     * A new server is made in every setUp, so rows added by one test never reach another.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        // Runs whatever the screens still have queued on the main looper while the server is still
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTestSupport.stop(server);
    }

    /**
     * Seeds one course for a programme as an mmkPlans row plus an mmkModels row, with ids derived
     * from the type. For example, plan("p5", "x", 1) adds plan "plan-p5" and model "m-p5". useDay
     * 10 is the course total and recovered is the count done, which a page shows as "(1/10次)" when
     * recovered is 1.
     */
    private void plan(String type, String model, int recovered) {
        JsonObject row = new JsonObject();
        row.addProperty("id", "plan-" + type);
        row.addProperty("memberId", "100001");
        row.addProperty("recoveryType", type);
        row.addProperty("recoveryName", type);
        row.addProperty("modelName", model);
        row.addProperty("intervalDay", 1);
        row.addProperty("useDay", 10);
        row.addProperty("dayTimes", 1);
        row.addProperty("recoveredDay", recovered);
        row.addProperty("startTimeYMD", "2020-01-01");
        row.addProperty("startTimeHS", "08:00:00");
        server.table("mmkPlans").add(row);
        JsonObject model1 = new JsonObject();
        model1.addProperty("id", "m-" + type);
        model1.addProperty("name", model);
        model1.addProperty("recoveryType", type);
        model1.addProperty("intervalDay", 1);
        model1.addProperty("useDay", 10);
        // For p1 only the plan row is seeded, with no model row.
        if (!"p1".equals(type)) {
            server.table("mmkModels").add(model1);
        }
    }

    /**
     * Needs the page's view to exist, so the pager must already have created the fragment.
     */
    private static TextView treatment(Fragment page) {
        return page.getView().findViewById(R.id.tv_treatment);
    }

    @Test
    public void p1PageStartsTheTreatmentWithItsCourse() throws Exception {
        // Only the p1 plan is seeded here, with two runs already recovered.
        plan("p1", "常规康复", 2);
        PelvicFloorMuscleActivity pelvic = Robolectric.buildActivity(PelvicFloorMuscleActivity.class).setup().get();
        Fragment p1 = pelvic.getSupportFragmentManager().getFragments().get(0);

        // Start opens the treatment screen once the plan has arrived (before it: "请选择疗程").
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            // The click is repeated inside the poll because it starts nothing until the plan has
            // arrived. peekNextStartedActivity leaves the intent queued for the read below.
            p1.getView().findViewById(R.id.ll_btn_start).performClick();
            return shadowOf(pelvic).peekNextStartedActivity() != null;
        }));
        // getNextStartedActivity consumes the intent the poll saw, so the later checks see only
        // newer starts.
        Intent adjust = shadowOf(pelvic).getNextStartedActivity();
        assertEquals(PostpartumAdjustActivity.class.getName(), adjust.getComponent().getClassName());
        // The bundle carries the plan's modelName as modeName, its useDay of 10 and the page's
        // recoveryType.
        assertEquals("常规康复", adjust.getBundleExtra("bundle").getString("modeName"));
        assertEquals(10, adjust.getBundleExtra("bundle").getInt("useDay"));
        assertEquals("p1", adjust.getBundleExtra("bundle").getString("recoveryType"));
        // Lets the page settle before the record button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        p1.getView().findViewById(R.id.rl_check_record).performClick();
        assertEquals(PostpartumLacationRecordActivity.class.getName(),
                shadowOf(pelvic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTreatmentRunDrivesTheDeviceAndSavesItsRecord() throws Exception {
        // A linked device is needed because the run writes to its GATT connection. It is
        // disconnected in the finally block.
        BleService device = MmkTrainingTest.linkDevice();
        PelvicFloorMuscleActivity pelvic = Robolectric.buildActivity(PelvicFloorMuscleActivity.class).setup().get();
        Fragment p1 = findPage(pelvic, 0);
        // P1's 常规康复 reads as once in 3 days, as its start button enforces after this run.
        assertEquals("常规康复 3天1次,整个疗程10次,用时30天", choose(pelvic, p1, 0));
        // The recorded intent is used to build the real treatment screen, so the run happens with
        // the same extras the page sent.
        Intent intent = start(pelvic, p1, "常规康复");
        ActivityController<PostpartumAdjustActivity> controller =
                Robolectric.buildActivity(PostpartumAdjustActivity.class, intent).setup();
        PostpartumAdjustActivity adjust = controller.get();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // The first tv_start click starts the run, and the bytes written to the device's first
            // GATT prove that something was sent.
            adjust.findViewById(R.id.tv_start).performClick();
            assertTrue(shadowOf(shadowOf(BleService.device).getBluetoothGatts().get(0)).getLatestWrittenBytes() != null);
            // Advances the looper clock by 120 seconds so the run's timed steps pass without
            // waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
            // A second tv_start click ends the run. The confirm button of the dialog that follows
            // lets the record be saved.
            adjust.findViewById(R.id.tv_start).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            // The record is posted asynchronously, so the test waits for exactly one mmkRecords
            // row.
            assertTrue(ScreenTestSupport.waitUntil(() -> server.table("mmkRecords").size() == 1));
            JsonObject saved = server.table("mmkRecords").get(0).getAsJsonObject();
            assertEquals("p1", saved.get("recoveryType").getAsString());
            assertEquals("常规康复", saved.get("modelName").getAsString());
            assertEquals(2, saved.get("recoveryUseTime").getAsInt());
            // The "done" dialog's check opens this programme's records.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The records screen is started by the treatment screen itself, so its intent is read
            // from adjust and not from the pager.
            Intent records = shadowOf(adjust).getNextStartedActivity();
            assertEquals(PostpartumLacationRecordActivity.class.getName(), records.getComponent().getClassName());
            // Back on P1 right after a run, start is refused with a toast because the interval has
            // not passed yet.
            p1.getView().findViewById(R.id.ll_btn_start).performClick();
            assertEquals("常规康复3天一次", ShadowToast.getTextOfLatestToast());
            // Opened again, the page takes the plan's last start from the server and still holds the start.
            SharedPreferencesHelper.getSharedPreferences().edit().remove("p1常规康复").commit();
            PelvicFloorMuscleActivity again = Robolectric.buildActivity(PelvicFloorMuscleActivity.class).setup().get();
            assertTrue(ScreenTestSupport.waitUntil(() ->
                    !SharedPreferencesHelper.getSharedPreferences().getString("p1常规康复", "").isEmpty()));
            // Clears earlier toasts so the next assertion can only pass on a toast from this
            // click.
            ShadowToast.reset();
            findPage(again, 0).getView().findViewById(R.id.ll_btn_start).performClick();
            assertEquals("常规康复3天一次", ShadowToast.getTextOfLatestToast());
            // Three whole days after the last start (by the device's clock) the course starts again.
            SharedPreferencesHelper.getSharedPreferences().edit().putString("p1常规康复", new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 73 * 3600 * 1000L))).commit();
            // start() fails on a null intent if the page still refuses, so reaching the next line
            // proves the course starts again.
            start(again, findPage(again, 0), "常规康复");
        } finally {
            // The cleanup runs even when an assertion fails, so no treatment screen or linked
            // device outlives the test.
            controller.destroy();
            HeartBeat.finish();
            device.disConnectBle();
        }
    }

    @Test
    public void aProgrammeAndACustomCourseSaveAListedPlanAndStart() throws Exception {
        PelvicFloorMuscleActivity pelvic = Robolectric.buildActivity(PelvicFloorMuscleActivity.class).setup().get();
        // Indexes 4 and 11 map to TYPES "p5" and "zdy2", one numbered programme and one custom
        // course.
        for (int index : new int[]{4, 11}) { // P5, 自定义2
            ((ViewPager) pelvic.findViewById(R.id.view_pager)).setCurrentItem(index);
            // The condition never holds, so this only waits out waitUntil's own limit and lets the
            // pager build the page and load its data. The result is ignored.
            ScreenTestSupport.waitUntil(() -> false);
            Fragment page = findPage(pelvic, index);
            // Row 1 of the picker is the second seeded plan, and the returned text is the name and
            // description joined by a space.
            assertEquals("强化康复 1天1次,整个疗程14次,用时14天", choose(pelvic, page, 1));
            // Saving through the picker must have written the chosen model name into the server's
            // plan row for this type.
            assertEquals("强化康复", savedModel(TYPES[index]));
            // The started screen gets the type of the page it came from, which shows the start
            // button belongs to this page.
            assertEquals(TYPES[index], start(pelvic, page, "强化康复").getBundleExtra("bundle").getString("recoveryType"));
        }
    }

    /** 康复疗程 from a page: taps the listed plan at row and 保存; returns its name and text once the page shows it. */
    private static String choose(PelvicFloorMuscleActivity pelvic, Fragment page, int row) throws Exception {
        // This click only records the picker intent on the pager activity, and the next line takes
        // it.
        page.getView().findViewById(R.id.rl_recovery_treatment).performClick();
        Intent pick = shadowOf(pelvic).getNextStartedActivity();
        RecoveryTreatmentActivity picker = Robolectric.buildActivity(RecoveryTreatmentActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // The picker loads its plans from the server. The wait is for exactly two rows.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its row views.
        // Without it getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The list is laid out from the top, so child index row is also adapter position row.
        View plan = list.getChildAt(row);
        plan.findViewById(R.id.iv_check).performClick();
        ((ViewGroup) picker.findViewById(R.id.tb_title)).getChildAt(2).performClick(); // 保存
        // The save in the title bar must have closed the picker, or no result was set.
        assertTrue(picker.isFinishing());
        // Robolectric does not return results between activities, so the picker's code and intent
        // are delivered to the pager by hand.
        shadowOf(pelvic).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String name = ((TextView) plan.findViewById(R.id.tv_plan_name)).getText().toString();
        // The page updates after the result arrives, so the wait is for its course text to begin
        // with the chosen name.
        assertTrue(ScreenTestSupport.waitUntil(() -> treatment(page).getText().toString().startsWith(name)));
        // The plan view is read after the save, but it still holds the texts the row showed when
        // it was tapped.
        return name + " " + ((TextView) plan.findViewById(R.id.tv_plan_desc)).getText();
    }

    /** 开始 on a page: the treatment screen opens with the saved plan. */
    private static Intent start(PelvicFloorMuscleActivity pelvic, Fragment page, String plan) {
        // Queued UI work runs first, so the click sees the page's latest plan.
        shadowOf(Looper.getMainLooper()).idle();
        page.getView().findViewById(R.id.ll_btn_start).performClick();
        // Returns null if the click started nothing, and the class check below then fails with a
        // NullPointerException.
        Intent adjust = shadowOf(pelvic).getNextStartedActivity();
        assertEquals(PostpartumAdjustActivity.class.getName(), adjust.getComponent().getClassName());
        assertEquals(plan, adjust.getBundleExtra("bundle").getString("modeName"));
        return adjust;
    }

    @Test
    public void customSettingsShowTheDefaultsAndSendThemToTheDevice() throws Exception {
        BleService device = MmkTrainingTest.linkDevice();
        try {
            PelvicFloorMuscleActivity pelvic = Robolectric.buildActivity(PelvicFloorMuscleActivity.class).setup().get();
            ((ViewPager) pelvic.findViewById(R.id.view_pager)).setCurrentItem(10);
            // A fixed wait, with the condition never true, so the custom page at index 10 is
            // created before it is searched for.
            ScreenTestSupport.waitUntil(() -> false);
            findPage(pelvic, 10).getView().findViewById(R.id.rl_expert_setting).performClick();
            Intent open = shadowOf(pelvic).getNextStartedActivity();

            MuscleExpertSettingActivity settings = Robolectric.buildActivity(MuscleExpertSettingActivity.class, open).setup().get();
            // The settings screen opens with its defaults, the first of which is shown as "10Hz".
            assertEquals("10Hz", ((TextView) settings.findViewById(R.id.tv_treatment)).getText().toString());
            shadowOf(Looper.getMainLooper()).idle();
            // The save sends the settings to the linked device and also returns them to the
            // caller.
            settings.findViewById(R.id.tv_save).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(shadowOf(BleService.device).getBluetoothGatts().get(0)).getLatestWrittenBytes() != null);
            // The result carries the settings as one comma-joined string, here
            // "10Hz,200us,5s,5s,5s".
            assertEquals("10Hz,200us,5s,5s,5s", shadowOf(settings).getResultIntent().getStringExtra("setting"));
            assertTrue(settings.isFinishing());
        } finally {
            device.disConnectBle();
        }
    }

    @Test
    public void everyProgrammePageShowsItsOwnCourse() throws Exception {
        // The loop starts at 1, so p1 gets no plan here. Every other type gets a model named "方案"
        // plus its type and one recovered day.
        for (int i = 1; i < TYPES.length; i++) {
            plan(TYPES[i], "方案" + TYPES[i], 1);
        }
        PelvicFloorMuscleActivity pelvic = Robolectric.buildActivity(PelvicFloorMuscleActivity.class).setup().get();
        ViewPager pager = pelvic.findViewById(R.id.view_pager);
        // A fixed wait lets the pages load before the loop checks them.
        ScreenTestSupport.waitUntil(() -> false);

        for (int i = 1; i < TYPES.length; i++) {
            // Selecting the item makes the pager create and attach that page, so findPage can find
            // it.
            pager.setCurrentItem(i);
            // For i = 1 this is "方案p2 (1/10次)": the seeded name, then recoveredDay over useDay.
            String expected = "方案" + TYPES[i] + " (1/10次)";
            Fragment page = findPage(pelvic, i);
            // The type is the failure message, so a failing run names the page that showed the
            // wrong course.
            assertTrue(TYPES[i], ScreenTestSupport.waitUntil(() -> expected.equals(treatment(page).getText().toString())));
        }
    }

    /**
     * Takes the page for a pager index by matching the simple class names of the fragments
     * currently added, in the same order as TYPES. If the pager has not created that page yet, it
     * throws an AssertionError naming the page.
     */
    private static Fragment findPage(PelvicFloorMuscleActivity pelvic, int index) {
        List<Fragment> pages = pelvic.getSupportFragmentManager().getFragments();
        String name = new String[]{"MuscleP1Fragment", "MuscleP2Fragment", "MuscleP3Fragment", "MuscleP4Fragment",
                "MuscleP5Fragment", "MuscleP6Fragment", "MuscleP7Fragment", "MuscleP8Fragment", "MuscleP9Fragment",
                "MuscleP10Fragment", "MuscleCustomFragment", "MuscleCustom2Fragment", "MuscleCustom3Fragment"}[index];
        for (Fragment page : pages) {
            if (page.getClass().getSimpleName().equals(name)) {
                return page;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    /**
     * Returns the modelName of the first mmkPlans row whose recoveryType equals type, or null when
     * no row matches.
     */
    private String savedModel(String type) {
        for (JsonElement e : server.table("mmkPlans")) {
            JsonObject row = e.getAsJsonObject();
            if (type.equals(row.get("recoveryType").getAsString())) {
                return row.get("modelName").getAsString();
            }
        }
        return null;
    }
}
