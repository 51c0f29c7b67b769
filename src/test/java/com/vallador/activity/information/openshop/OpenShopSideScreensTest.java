/*
 * Exercises screens reached from the side of the main open-shop flow against the StandInServer
 * that ScreenTestSupport starts and stops around each test. Every test builds one activity with
 * Robolectric, waits with ScreenTestSupport.waitUntil for the server's answer to reach the views,
 * then acts through clicks, faked activity results or popups. It checks either what the screen
 * shows or the row the server stored for member 100001. Picking an area and pressing a dialog
 * button reuse static helpers from ApplyStepsScreensTest, and laidOut forces a layout pass so
 * RecyclerView rows exist as child views.
 */
package com.vallador.activity.information.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.information.StoreZMDMeasureDistance;
import com.vallador.activity.information.openshop.branchstore.CloudChainActivity;
import com.vallador.activity.information.openshop.newStore.InterviewInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The open-shop side screens: cloud chain, the lock-address form, and others reached from the main ones. */
@RunWith(RobolectricTestRunner.class)
public class OpenShopSideScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The returned server is the one the tests later query with find and seed with table.
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void cloudChainSeeDataShowsTheSharedRegisteredAndPaidCounts() throws Exception {
        CloudChainActivity activity = Robolectric.buildActivity(CloudChainActivity.class).setup().get();
        // Clicking before the listener is set would do nothing, so the test waits for it first.
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_see_data).hasOnClickListeners()));
        activity.findViewById(R.id.tv_see_data).performClick();
        // A one-element array lets the lambda below store the popup it finds, because a lambda may
        // only capture effectively final locals.
        PopupWindow[] pop = new PopupWindow[1];
        // Waits for both the popup and its inflated content, since the counts are only filled once
        // the data has arrived.
        assertTrue(ScreenTestSupport.waitUntil(() ->
                (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                        && pop[0].getContentView().findViewById(R.id.tv_shared_count) != null));
        // The three counts, 3, 2 and 1, come from the data the server holds for this member.
        assertEquals("3", ((TextView) pop[0].getContentView().findViewById(R.id.tv_shared_count)).getText().toString());
        assertEquals("2", ((TextView) pop[0].getContentView().findViewById(R.id.tv_register_count)).getText().toString());
        assertEquals("1", ((TextView) pop[0].getContentView().findViewById(R.id.tv_payed_count)).getText().toString());
    }

    @Test
    public void lockAddressPicksTheMapPointAndTheAreaAndLocksTheAddress() throws Exception {
        NewOpenShopLockAddressActivity activity = Robolectric.buildActivity(NewOpenShopLockAddressActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_select_addr).hasOnClickListeners()));
        activity.findViewById(R.id.tv_select_addr).performClick();
        // The address button opens the map screen; the test plays that screen's part instead of
        // running it.
        Intent map = ScreenTestSupport.nextStarted(activity);
        assertEquals(StoreZMDMeasureDistance.class.getName(), map.getComponent().getClassName());
        // receiveResult delivers the map point and address with request code 101, as if the
        // started map screen had returned it.
        shadowOf(activity).receiveResult(map, 101, new Intent().putExtra("lat", 30.25).putExtra("lon", 120.16)
                .putExtra("locationAddress", "西湖区湖滨路1号"));
        ((TextView) activity.findViewById(R.id.et_store_phone)).setText("13900000003");
        ((TextView) activity.findViewById(R.id.et_store_name)).setText("张伟");
        // This first submit comes before an area is picked, so it is refused with a toast and
        // nothing is sent.
        activity.findViewById(R.id.btn_sumit).performClick();
        assertEquals("请选择省市区街道", ShadowToast.getTextOfLatestToast());
        ApplyStepsScreensTest.pickArea(activity.findViewById(R.id.tv_addr_select));
        ((TextView) activity.findViewById(R.id.et_addr)).setText("湖滨路1号");
        activity.findViewById(R.id.btn_sumit).performClick();
        // Submitting with an area raises a confirm dialog; only pressing its button sends the
        // lock, after which the screen finishes.
        ApplyStepsScreensTest.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        // The stored row holds the area that pickArea selected, 330106, plus the name and street
        // address typed in.
        com.google.gson.JsonObject lock = server.find("openshop_lock_addresses", "userId", "100001");
        assertEquals("330106", lock.get("area").getAsString());
        assertEquals("张伟", lock.get("name").getAsString());
        assertEquals("湖滨路1号", lock.get("shopAddress").getAsString());
    }

    @Test
    public void storeMessagesShowNewestFirstAndOpenTheServiceCentre() throws Exception {
        InterviewInfoActivity activity = Robolectric.buildActivity(InterviewInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Child views exist only after a layout pass, so each poll lays the list out before
        // counting. More than one child and a tv_status in the first row mean the rows are bound.
        assertTrue(ScreenTestSupport.waitUntil(() -> laidOut(list).getChildCount() > 1
                && list.getChildAt(0).findViewById(R.id.tv_status) != null));
        View first = list.getChildAt(0);
        // The first row is the newest message, so its status is the one asserted.
        assertEquals("选址待审核", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        first.findViewById(R.id.tv_see_detail).performClick();
        assertEquals(NewOpenStoreManageActivity.class.getName(), ScreenTestSupport.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void boundCommunityStoresOfTheMonthRankByTheirOrders() throws Exception {
        // The current month as year and two-digit month, so the seeded binds fall in the month the
        // screen asks for.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        // Two binds with counts 12 and 30. The screen ranks by count, so the second row added,
        // with 30, must come out first with rank 1.
        for (String[] row : new String[][] {{"XQD0101", "Lakeside", "12"}, {"XQD0102", "Garden", "30"}}) {
            com.google.gson.JsonObject bind = new com.google.gson.JsonObject();
            bind.addProperty("userId", "100001");
            bind.addProperty("month", month);
            bind.addProperty("id", row[0]);
            bind.addProperty("name", row[1]);
            bind.addProperty("count", Integer.parseInt(row[2]));
            server.table("openshop_community_binds").add(bind);
        }
        BindedXQDListActivity activity = Robolectric.buildActivity(BindedXQDListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        // Waiting for exactly two items ensures both seeded binds were served before the first row
        // is read.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        View first = laidOut(list).getChildAt(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("Garden", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("30", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void interviewSignUpNeedsACityAndIsKeptOnce() throws Exception {
        com.vallador.activity.information.openshop.newStore.InterviewApplyActivity activity = Robolectric.buildActivity(
                com.vallador.activity.information.openshop.newStore.InterviewApplyActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_submit).hasOnClickListeners()));
        activity.findViewById(R.id.tv_submit).performClick();
        // The toast comes from the submit handler after a city check, so the test polls for it
        // rather than reading it at once.
        assertTrue(ScreenTestSupport.waitUntil(() -> "请选择面试城市".equals(ShadowToast.getTextOfLatestToast())));
        activity.findViewById(R.id.tv_select_city).performClick();
        PopupWindow[] pop = new PopupWindow[1];
        assertTrue(ScreenTestSupport.waitUntil(() ->
                (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                        && pop[0].getContentView().findViewById(R.id.lv) != null));
        // The popup's city list holds three entries from the server. Clicking position 1 picks the
        // second, whose shown name and id ic2 are then checked.
        android.widget.ListView cities = pop[0].getContentView().findViewById(R.id.lv);
        assertEquals(3, cities.getAdapter().getCount());
        cities.performItemClick(null, 1, 1);
        assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_select_city)).getText().toString());
        activity.findViewById(R.id.tv_submit).performClick();
        // With a city chosen, the submit sends the sign-up and the screen finishes. The stored row
        // for memberId 100001 then carries the chosen city's id.
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        assertEquals("ic2", server.find("openshop_interviews", "memberId", "100001").get("interviewCityId").getAsString());
    }

    @Test
    public void fitUpPackageAndRevivalProductsComeFromTheStoresLevelAndTopic() throws Exception {
        // The fit-up screen is given store 300001 as both id and storeId; its package block
        // becomes visible only after the server answers.
        com.vallador.activity.information.openshop.newStore.PuchaseStoreProductActivity fitUp = Robolectric.buildActivity(
                com.vallador.activity.information.openshop.newStore.PuchaseStoreProductActivity.class,
                new Intent().putExtra("id", "300001").putExtra("storeId", "300001")).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> fitUp.findViewById(R.id.ll_fix_bag).getVisibility() == View.VISIBLE));
        // The revival screen is given the same store with store type and target level 2, and lists
        // exactly two products for it.
        BuyRebirthMealActivity revive = Robolectric.buildActivity(BuyRebirthMealActivity.class,
                new Intent().putExtra("storeId", "300001").putExtra("storetype", "2").putExtra("targetStoreLevel", "2")).setup().get();
        android.widget.ListView products = revive.findViewById(R.id.lv_sub_up);
        assertTrue(ScreenTestSupport.waitUntil(() -> products.getAdapter() != null && products.getAdapter().getCount() == 2));
    }

    /**
     * Measures at exactly 1080 wide and at most 1920 tall, then lays out at the measured height,
     * so the RecyclerView creates child views for the rows that fit. It returns the same list so
     * calls can chain.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }
}
