package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.model.ReviewBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The stock-overflow applications: the member's own (withdrawn while waiting) and those the member reviews. */
@RunWith(RobolectricTestRunner.class)
public class OverflowApplicationsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        JsonObject mine = server.find("invTransfers", "id", "D2001").deepCopy();
        mine.addProperty("id", "D2002");
        mine.addProperty("applyStatus", "10");
        mine.addProperty("zagent", "100002");
        mine.addProperty("zagentName", "Wang Fang");
        mine.addProperty("zagentReviewStatus", "10");
        server.table("invTransfers").add(mine);
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void aWaitingApplicationOfMineIsWithdrawn() throws Exception {
        Activity detail = openRow(MyInitiatedActivity.class, "D2002", MyInitiatedDetailActivity.class);
        TextView submit = detail.findViewById(R.id.tv_submit);
        // The screen fills its views once its data has loaded (BaseActivity's worker, then the main thread).
        assertTrue(ScreenTestSupport.waitUntil(() -> "撤销报溢".equals(submit.getText().toString())));
        submit.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button1).performClick(); // 确定
        assertTrue(ScreenTestSupport.waitUntil(detail::isFinishing));
        assertEquals("40", server.find("invTransfers", "id", "D2002").get("applyStatus").getAsString());
    }

    @Test
    public void anApplicationWaitingForMeIsAgreed() throws Exception {
        // Nothing in the program opens MyReviewActivity; its list is opened here directly.
        Activity detail = openRow(MyReviewActivity.class, "D2000", MyReviewDetailActivity.class);
        detail.findViewById(R.id.tv_agree).performClick();
        assertTrue(ScreenTestSupport.waitUntil(detail::isFinishing));
        JsonObject row = server.find("invTransfers", "id", "D2000");
        assertEquals("20", row.get("zagentReviewStatus").getAsString());
        assertEquals("10", row.get("customerReviewStatus").getAsString());
    }

    /** An application the agent passed but the centre still reviews shows as waiting, not as passed. */
    @Test
    public void anApplicationTheCentreStillReviewsShowsAsWaiting() throws Exception {
        server.find("invTransfers", "id", "D2001").addProperty("centerReviewStatus", "10");
        Activity activity = Robolectric.buildActivity(MyReviewActivity.class).setup().get();
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> (rows[0] = activity.findViewById(R.id.rv_product)) != null
                && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() == 3));
        rows[0].measure(1080, 20000);
        rows[0].layout(0, 0, 1080, 20000);
        assertEquals("待审核", ((TextView) rows[0].getChildAt(0).findViewById(R.id.tv_wait_review)).getText().toString());
    }

    /** 待审核's reply, arriving after the user has already moved on to 审核通过, still fills 待审核. */
    @Test
    public void myApplicationsTabKeepsItsReplyAfterAQuickSwitch() throws Exception {
        assertEquals("D2002", firstIdOfTabOneAfterAQuickSwitch(MyInitiatedActivity.class));
    }

    /** 待我审核的's reply, arriving after the user has already moved on to 我已审核的, still fills 待我审核的. */
    @Test
    public void reviewTabKeepsItsReplyAfterAQuickSwitch() throws Exception {
        assertEquals("D2000", firstIdOfTabOneAfterAQuickSwitch(MyReviewActivity.class));
    }

    /** The search on 全部 lists the applications whose id holds the typed text. */
    @Test
    public void searchingTheReviewListByIdShowsThatApplication() throws Exception {
        Activity activity = Robolectric.buildActivity(MyReviewActivity.class).setup().get();
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> (rows[0] = activity.findViewById(R.id.rv_product)) != null
                && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() == 3));
        activity.findViewById(R.id.btn_header_right).performClick(); // 搜索ID
        android.app.Dialog search = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) search.findViewById(R.id.edit)).setText("D2001");
        search.findViewById(R.id.btn_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> rows[0].getAdapter().getItemCount() == 2));
        rows[0].measure(1080, 20000);
        rows[0].layout(0, 0, 1080, 20000);
        rows[0].getChildAt(0).performClick();
        assertEquals("D2001", ((ReviewBean) shadowOf(activity).getNextStartedActivity().getParcelableExtra("ReviewBean")).getId());
    }

    /**
     * Opens the list, moves to its second tab and at once, before that tab's reply is in, on to the third;
     * waits for the second tab to show one application and gives that application's id.
     */
    private static String firstIdOfTabOneAfterAQuickSwitch(Class<? extends androidx.fragment.app.FragmentActivity> list) throws Exception {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(list).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.rv_product) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_product)).getAdapter().getItemCount() == 3));
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // FragmentPagerAdapter's tag for the second page.
        RecyclerView rows = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1")
                .getView().findViewById(R.id.rv_product);
        // One application and the list's "loading more" footer.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2));
        rows.measure(1080, 20000);
        rows.layout(0, 0, 1080, 20000);
        rows.getChildAt(0).performClick();
        return ((ReviewBean) shadowOf(activity).getNextStartedActivity().getParcelableExtra("ReviewBean")).getId();
    }

    /** Opens the list, waits for its two applications and clicks the second (the one with that id); opens its detail. */
    private static Activity openRow(Class<? extends Activity> list, String id, Class<? extends Activity> detail) throws Exception {
        Activity activity = Robolectric.buildActivity(list).setup().get();
        RecyclerView[] rows = new RecyclerView[1];
        // Two applications and the list's "loading more" footer.
        assertTrue(ScreenTestSupport.waitUntil(() -> (rows[0] = activity.findViewById(R.id.rv_product)) != null
                && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() == 3));
        rows[0].measure(1080, 20000);
        rows[0].layout(0, 0, 1080, 20000);
        rows[0].getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(detail.getName(), next.getComponent().getClassName());
        assertEquals(id, ((ReviewBean) next.getParcelableExtra("ReviewBean")).getId());
        return Robolectric.buildActivity(detail, next).setup().get();
    }
}
