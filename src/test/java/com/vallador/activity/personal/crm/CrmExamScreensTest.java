/*
 * Drives the certification exam screens and a few neighbouring pages under Robolectric, with a
 * fresh StandInServer per test and withText borrowed from CrmCustomerScreensTest. The main test
 * chains three screens (entry, questions, score) by reopening each captured intent with open,
 * answers every pager page in turn, and checks both the shown score and the stored crmExamResults
 * row. question() builds the one wrongly answered question that the wrong-answer list and detail
 * tests share. The remaining tests each open a single screen from hand-built extras and check what
 * it shows, starts or returns.
 */
package com.vallador.activity.personal.crm;

import static com.vallador.activity.personal.crm.CrmCustomerScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.vallador.R;
import com.vallador.activity.LauncherActivity;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.db.dao.ValladorTestBeanImpl;
import com.vallador.model.TestBean;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The certification exam (from the personal data page): entry, questions, result, wrong answers, certificate. */
@RunWith(RobolectricTestRunner.class)
public class CrmExamScreensTest {

    /**
     * Reassigned in every setUp. table(name) gives the stored rows as a JSON array.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Same helper as in CrmCustomerScreensTest. setClass overrides the captured intent's
        // component, so intents from the entry and exam screens can be reopened directly.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
    }

    private static TestBean question() {
        TestBean question = new TestBean();
        question.setId("Q3");
        question.setTitle("门店客户回访的周期建议为？");
        question.setOptionjson("{\"A\": \"每周\", \"B\": \"每月\", \"C\": \"每年\", \"D\": \"不回访\"}");
        question.setCorrectvalue("A");
        question.setErrorAnswer("B");
        return question;
    }

    /** The entry shows this week's attempts and starts the exam; 99 of its 100 questions right pass it. */
    @Test
    public void examEntryStartsTheExamWhichHandsInThePassingScore() throws Exception {
        ActivitGoToTest entry = open(ActivitGoToTest.class, new Intent().putExtra("type", "WB"));
        View start = entry.findViewById(R.id.btn_goto_test);
        // The start button is enabled only once this week's attempt count has loaded from the
        // server; the label then shows attempt 0.
        assertTrue(ScreenTestSupport.waitUntil(start::isEnabled));
        assertEquals("本周第0次考试", ((TextView) entry.findViewById(R.id.tv_name)).getText().toString());
        start.performClick();
        Intent toExam = shadowOf(entry).getNextStartedActivity();
        assertEquals(ActivityTesting.class.getName(), toExam.getComponent().getClassName());

        ActivityTesting exam = open(ActivityTesting.class, toExam);
        View root = exam.getWindow().getDecorView();
        assertTrue(ScreenTestSupport.waitUntil(() -> withText(root, "单选题\u3000门店客户回访的周期建议为？") != null));
        assertEquals("1/100", ((TextView) exam.findViewById(R.id.tv_count)).getText().toString());
        // Each page takes one answer and turns to the next: B (wrong) once, then A, the right one.
        ViewPager pager = exam.findViewById(R.id.vPager);
        // The pager's page views sit in a private field "views", read by reflection so the loop
        // can visit each page's option list.
        java.lang.reflect.Field pages = ActivityTesting.class.getDeclaredField("views");
        pages.setAccessible(true);
        java.util.List<?> views = (java.util.List<?>) pages.get(exam);
        for (int i = 0; i < views.size(); i++) {
            ListView options = ((View) views.get(pager.getCurrentItem())).findViewById(R.id.lv_test);
            // The first page gets option index 1 (B, wrong) and every later page gets index 0 (A).
            // That yields the 99 right answers out of 100 asserted below.
            int pick = i == 0 ? 1 : 0;
            // A fresh row view from the adapter stands in for the clicked child, and position and
            // id are both the option index.
            options.performItemClick(options.getAdapter().getView(pick, null, options), pick, pick);
            // The page turn after an answer is delayed, so the looper is idled before the next
            // pass reads getCurrentItem.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        exam.findViewById(R.id.tv_submit).performClick();
        // The hand-in prompt is a popup window.
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定")
                .performClick();
        // The score screen is reached through ScreenTestSupport.nextStarted rather than
        // getNextStartedActivity.
        Intent toScore = ScreenTestSupport.nextStarted(exam);
        TestCentActivity score = open(TestCentActivity.class, toScore);
        assertEquals("99", ((TextView) score.findViewById(R.id.tv_cent)).getText().toString());
        assertEquals("合格", ((TextView) score.findViewById(R.id.tv_grand)).getText().toString());
        assertEquals("做错1题,未做0题", ((TextView) score.findViewById(R.id.tv_collect)).getText().toString());
        // The score is also stored on the server: the first crmExamResults row records 99 rights.
        assertEquals(99, server.table("crmExamResults").get(0).getAsJsonObject().get("rights").getAsInt());
    }

    @Test
    public void failedScoreShowsTheCountsAndOpensTheWrongAnswers() {
        // The error and unanswered counts are passed as strings, while correctCount and gainCent
        // are ints.
        TestCentActivity activity = open(TestCentActivity.class, new Intent().putExtra("type", "WB")
                .putExtra("time", "00:06").putExtra("errorCount", "1").putExtra("notDoCount", "0")
                .putExtra("correctCount", 0).putExtra("gainCent", 0));
        // A score of 0 is shown as a fail.
        assertEquals("不合格", ((TextView) activity.findViewById(R.id.tv_grand)).getText().toString());
        assertEquals("做错1题,未做0题", ((TextView) activity.findViewById(R.id.tv_collect)).getText().toString());

        activity.findViewById(R.id.tv_see_error).performClick();
        assertEquals(ActivityErrorCollect.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongAnswersListTheMissedQuestionsAndOpenOne() throws Exception {
        // The wrong-answer list reads from the local database, so the question is inserted there
        // before the screen opens.
        new ValladorTestBeanImpl(RuntimeEnvironment.getApplication()).insert(question());
        ActivityErrorCollect activity = open(ActivityErrorCollect.class, new Intent());
        ListView rows = ((PullToRefreshListView) activity.findViewById(R.id.pull_listview)).getRefreshableView();
        // The list fills asynchronously and is ready once it has at least one data row beyond its
        // headers and footers.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter() != null
                && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount()));

        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityTestErrorDetail.class.getName(), started.getComponent().getClassName());
        // The whole question object is handed on as a serializable extra under "errorTestBean".
        assertEquals("Q3", ((TestBean) started.getSerializableExtra("errorTestBean")).getId());
    }

    @Test
    public void wrongAnswerPageShowsTheQuestionAndItsOptions() throws Exception {
        ActivityTestErrorDetail activity = open(ActivityTestErrorDetail.class,
                new Intent().putExtra("errorTestBean", question()));
        String title = ((TextView) activity.findViewById(R.id.tv_test_type)).getText().toString();
        // The title carries a type prefix, so only its ending is compared, and the full title is
        // shown if the check fails.
        assertTrue(title, title.endsWith("门店客户回访的周期建议为？"));
        ListView options = activity.findViewById(R.id.lv_test);
        assertEquals(4, options.getAdapter().getCount());
    }

    @Test
    public void certificateNeedsTheUploadedPhotoFirst() {
        ActivityMakeCertification activity = open(ActivityMakeCertification.class, new Intent().putExtra("type", "WB"));
        activity.findViewById(R.id.btn_make).performClick();
        // Without a certificate photo, the make button only shows a toast and sends nothing, so
        // crmAuthenPrints stays empty.
        assertEquals("请先上传证件照", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.table("crmAuthenPrints").size());
    }

    @Test
    public void friendPayShowsTheOrderAndItsAmount() {
        ActivityFriendPay activity = open(ActivityFriendPay.class,
                new Intent().putExtra("Sn", "SN2604001").putExtra("money", "256"));
        View root = activity.getWindow().getDecorView();
        // The order number is shown behind a label prefix, while the amount is shown on its own.
        assertNotNull(withText(root, "订单号：SN2604001"));
        assertNotNull(withText(root, "256"));
    }

    @Test
    public void certificationPageOpensTheCertificateMaker() {
        ActivityCertification activity = open(ActivityCertification.class, new Intent());
        activity.findViewById(R.id.tv_make_certification).performClick();
        Intent maker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMakeCertification.class.getName(), maker.getComponent().getClassName());
        // The maker reads the certificate type on open.
        assertEquals("AU", maker.getStringExtra("type"));
        // The maker opens with that intent as given and shows its make button.
        assertNotNull(open(ActivityMakeCertification.class, maker).findViewById(R.id.btn_make));
    }

    @Test
    public void myQrCodeShowsTheCodeOfTheUrl() {
        ActivityMyQrCode activity = open(ActivityMyQrCode.class, new Intent().putExtra("url", "http://127.0.0.1/m/100001"));
        ImageView code = activity.findViewById(R.id.iv_my_qr_code);
        // A bitmap drawable on the image view means the code image was generated from the url
        // extra during setup.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    @Test
    public void pushLandingPageHandsOverToTheLauncher() {
        // The push landing screen needs no extras. It starts the launcher with isMQReceive set and
        // finishes itself.
        MQInflateActivity activity = Robolectric.buildActivity(MQInflateActivity.class).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isMQReceive", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void certificatePreviewLoadsTheCertificatePage() throws Exception {
        // The page is served by the test's own server, so the load can be checked without outside
        // access.
        String url = server.url() + "/cert/10000001";
        ActivityCertificationPreview activity = open(ActivityCertificationPreview.class,
                new Intent().putExtra("url", url).putExtra("title", "证书预览"));
        android.webkit.WebView page = activity.findViewById(R.id.web_view);
        // The WebView's last loaded URL is checked through its shadow once the load has been
        // issued.
        assertTrue(ScreenTestSupport.waitUntil(() -> url.equals(shadowOf(page).getLastLoadedUrl())));
    }

    @Test
    public void photoCropCancelTellsTheCallerNothingWasCropped() throws Exception {
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Writes a 320 by 448 PNG into the cache dir for the crop screen to load by file uri.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(320, 448, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityMyCorp activity = open(ActivityMyCorp.class, new Intent().putExtra("uri", android.net.Uri.fromFile(photo)));
        // The crop view shows once the photo from the uri has loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cropView).getVisibility());

        activity.findViewById(R.id.cancelBtn).performClick();
        // Cancel sets result code 9164 and finishes the screen without a result intent being
        // checked.
        assertEquals(9164, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
