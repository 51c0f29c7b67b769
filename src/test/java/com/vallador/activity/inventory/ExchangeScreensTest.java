/*
 * Drives the inventory exchange screens under Robolectric against the in-process server from
 * ScreenTestSupport. Each test checks what the screens show and the rows the server's
 * "invTransfers" table holds after each action. Tests build an activity, poll with
 * ScreenTestSupport.waitUntil until asynchronous replies land, and click views. They then take the
 * started intent from the activity's shadow and build the next activity from that same intent, so
 * one test can walk list, apply, pick, success and detail in order. The transfer helper adds rows
 * to the shared table, and reviewList and tab find the review fragment's list. A few tests
 * exercise the filter adapter, or the lifecycle of a finished exchange screen, on their own.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.inventory.v3.ExchangeGoodsNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Exchanges ("调换货"): the member's applications with the badges, and an application's detail. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeScreensTest {

    /**
     * Server for the current test; transfer() adds rows to it, and assertions read the rows the
     * screens caused it to write.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // A new server per test, so rows added or changed by one test do not carry into the next.
        server = ScreenTestSupport.start();
    }

    @After
    public void stop() {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's debounce re-enable clicks
        // Runs after the main looper has drained its queued tasks, so nothing posted by the last
        // screen is left pending when the server is stopped.
        ScreenTestSupport.stop(server);
    }

    /**
     * Measures and lays the list out on a 1080 by 20000 area so the adapter binds rows; a
     * RecyclerView that is never laid out has no children. The tall area lets every row of these
     * short lists bind at once. Returns the first child, or null while the adapter has none, which
     * is why the waits call it repeatedly.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(0);
    }

    @Test
    public void myApplicationsShowAndOpenTheirDetail() throws Exception {
        // setup() runs create, start and resume, so the screen sends its list requests; the wait
        // then polls until the first row and its detail link have been bound.
        ExchangeGoodsNewActivity exchanges = Robolectric.buildActivity(ExchangeGoodsNewActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> exchanges.findViewById(R.id.rv_exchange_goods) != null
                && firstRow(exchanges.findViewById(R.id.rv_exchange_goods)) != null
                && firstRow(exchanges.findViewById(R.id.rv_exchange_goods)).findViewById(R.id.tv_see_detail) != null));
        TabLayout tabs = exchanges.findViewById(R.id.tl);
        // The first tab's custom view carries a count badge; the wait passes once it reads "1",
        // the single application in the member's own list.
        assertTrue(ScreenTestSupport.waitUntil(() -> "1".equals(((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_count)).getText().toString())));

        firstRow(exchanges.findViewById(R.id.rv_exchange_goods)).findViewById(R.id.tv_see_detail).performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once this way.
        Intent next = shadowOf(exchanges).getNextStartedActivity();
        assertEquals(ApplyExchnageGoodsExamineActivity.class.getName(), next.getComponent().getClassName());
        // The row passes the application's id under "id"; D2001 is the application already in the
        // server's table that the list shows first.
        assertEquals("D2001", next.getStringExtra("id"));
    }

    @Test
    public void applyingForGoodsFromAPartnerFilesTheApplication() throws Exception {
        ExchangeGoodsNewActivity exchanges = Robolectric.buildActivity(ExchangeGoodsNewActivity.class).setup().get();
        // Waiting for a click listener keeps performClick from landing on the view before the
        // screen has wired it.
        assertTrue(ScreenTestSupport.waitUntil(() -> exchanges.findViewById(R.id.tv_apply).hasOnClickListeners()));
        exchanges.findViewById(R.id.tv_apply).performClick();
        Intent next = shadowOf(exchanges).getNextStartedActivity();
        assertEquals(ApplyExchnageGoodsActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so the apply screen gets the extras the list screen put
        // on it.
        ApplyExchnageGoodsActivity apply = Robolectric.buildActivity(ApplyExchnageGoodsActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> apply.findViewById(R.id.tv_add_product).hasOnClickListeners()));
        ((android.widget.EditText) apply.findViewById(R.id.et_id)).setText("10000002");
        // Typing the member number makes the screen look the member up; the wait passes once the
        // returned name fills tv_name.
        assertTrue(ScreenTestSupport.waitUntil(() -> ((TextView) apply.findViewById(R.id.tv_name)).getText().toString().startsWith("Wang Fang")));

        apply.findViewById(R.id.tv_add_product).performClick();
        Intent toPick = shadowOf(apply).getNextStartedActivity();
        // Adding a product opens the picker; its intent is kept so its result can be handed back
        // below.
        assertEquals(SelectExchangeGoodsActivity.class.getName(), toPick.getComponent().getClassName());
        SelectExchangeGoodsActivity pick = Robolectric.buildActivity(SelectExchangeGoodsActivity.class, toPick).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> pick.findViewById(R.id.rv_select_product) != null
                && ((RecyclerView) pick.findViewById(R.id.rv_select_product)).getAdapter() != null));
        RecyclerView products = pick.findViewById(R.id.rv_select_product);
        assertEquals(3 + 1, products.getAdapter().getItemCount()); // three products, the load-more footer
        // Ticks the first product, then confirm sets result code 105 and the selection intent on
        // the picker.
        firstRow(products).findViewById(R.id.checkbox).performClick();
        pick.findViewById(R.id.tv_confirm).performClick();
        assertEquals(105, shadowOf(pick).getResultCode());
        // Separately built activities do not pass results to each other, so the picker's result is
        // handed to the apply screen's onActivityResult here, paired with the request intent
        // captured above.
        shadowOf(apply).receiveResult(toPick, 105, shadowOf(pick).getResultIntent());

        apply.findViewById(R.id.tv_apply).performClick();
        // Filing is asynchronous; the wait passes once the server's table holds a row with the id
        // D2003 that the test expects for the new application.
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("invTransfers", "id", "D2003") != null));
        com.google.gson.JsonObject filed = server.find("invTransfers", "id", "D2003");
        // The row records the counterpart as relationId "100002" rather than the number typed into
        // et_id, and a totalQty of 1 for the one ticked product.
        assertEquals("100002", filed.get("relationId").getAsString());
        assertEquals(1, filed.get("totalQty").getAsInt());
        // The success screen starts only after the reply, so peekNextStartedActivity polls without
        // consuming the intent and getNextStartedActivity takes it afterwards.
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null));
        next = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApplyExchnageGoodsSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D2003", next.getStringExtra("id"));

        // The success screen opens the new application's detail.
        ApplyExchnageGoodsSuccessActivity done = Robolectric.buildActivity(ApplyExchnageGoodsSuccessActivity.class, next).setup().get();
        // Same wiring wait as above, this time on the success screen's detail link.
        assertTrue(ScreenTestSupport.waitUntil(() -> done.findViewById(R.id.tv_see_detail).hasOnClickListeners()));
        done.findViewById(R.id.tv_see_detail).performClick();
        next = shadowOf(done).getNextStartedActivity();
        assertEquals(ApplyExchnageGoodsExamineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D2003", next.getStringExtra("id"));
    }

    /** An application from 100002 with one product (scanned when its codes are needed). */
    private com.google.gson.JsonObject transfer(String id, String status, String relationId, String zagent, boolean needsCodes) {
        // Deep-copies D2001 so the new row has its fields and products, but edits to it leave
        // D2001 unchanged. It then overrides id, applicant, status, counterpart and agent, and
        // sets zagentReviewStatus and reviewNum to fixed values. attributeValue12 on the first
        // product comes from needsCodes. The row is appended to the table, so screens opened
        // afterwards list it; tests keep the returned object and read its fields after the screens
        // act.
        com.google.gson.JsonObject row = server.find("invTransfers", "id", "D2001").deepCopy();
        row.addProperty("id", id);
        row.addProperty("applyMemberId", "100002");
        row.addProperty("applyName", "Wang Fang");
        row.addProperty("applyStatus", status);
        row.addProperty("relationId", relationId);
        row.addProperty("zagent", zagent);
        row.addProperty("zagentReviewStatus", "10");
        row.addProperty("reviewNum", 0);
        row.getAsJsonArray("products").get(0).getAsJsonObject().addProperty("attributeValue12", needsCodes);
        server.table("invTransfers").add(row);
        return row;
    }

    /** 我审核的: the review tab's list once it holds that many applications (and its footer). */
    private static RecyclerView reviewList(ExchangeGoodsNewActivity exchanges, int applications) throws Exception {
        // Selects the second tab, finds the review fragment and returns its list once the adapter
        // holds the given number of applications plus one footer row; if that count never appears,
        // the assertion fails the test.
        TabLayout tabs = exchanges.findViewById(R.id.tl);
        // getTabAt(1) would be null until the screen has added both tabs.
        assertTrue(ScreenTestSupport.waitUntil(() -> tabs.getTabCount() == 2));
        tabs.getTabAt(1).select();
        Class<com.vallador.activity.basicfouritems.fragment.TabFragmentExamineChilldExchangeGoods> review =
                com.vallador.activity.basicfouritems.fragment.TabFragmentExamineChilldExchangeGoods.class;
        // tab() is looked up on every poll because the fragment's view may appear only after
        // selection, and after a recreate a different fragment instance holds it.
        assertTrue(ScreenTestSupport.waitUntil(() -> tab(exchanges, review) != null
                && ((RecyclerView) tab(exchanges, review).findViewById(R.id.rv_exchange_goods)).getAdapter().getItemCount() == applications + 1));
        return tab(exchanges, review).findViewById(R.id.rv_exchange_goods);
    }

    /**
     * Scans the activity's fragments for the first instance of type that already has a view and
     * returns that view, or null if none. Skipping fragments whose view is null keeps the caller's
     * poll waiting instead of dereferencing null.
     */
    private static <T extends androidx.fragment.app.Fragment> View tab(ExchangeGoodsNewActivity exchanges, Class<T> type) {
        for (androidx.fragment.app.Fragment f : exchanges.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void reviewTabShowsAgainWhenTheScreenIsRecreated() throws Exception {
        // The controller is kept, not just the activity, so the same screen can be recreated from
        // its saved state below.
        org.robolectric.android.controller.ActivityController<ExchangeGoodsNewActivity> controller =
                Robolectric.buildActivity(ExchangeGoodsNewActivity.class).setup();
        // Before recreation the review tab lists its two applications.
        reviewList(controller.get(), 2);
        // As on turning the phone: the screen is built again from its saved state, then the user
        // swipes back to 我的申请 and taps 我审核的 again.
        controller.recreate();
        ((androidx.viewpager.widget.ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(0);
        // After recreate, controller.get() returns the new activity. With page 0 current again,
        // reviewList selects tab 1 once more and must see the same two applications.
        reviewList(controller.get(), 2);
    }

    @Test
    public void reviewTabAgreesAndDeliversWithTheScannedCodes() throws Exception {
        // Held so the test can watch this row's fields change once the agent agrees.
        com.google.gson.JsonObject toReview = server.find("invTransfers", "id", "D2000"); // Wang Fang's, waiting for the member
        // Adds D3002 with status "20", counterpart 100001 and agent 100009, with its product
        // marked as needing codes, so its row offers delivery.
        com.google.gson.JsonObject toDeliver = transfer("D3002", "20", "100001", "100009", true);
        ExchangeGoodsNewActivity exchanges = Robolectric.buildActivity(ExchangeGoodsNewActivity.class).setup().get();

        // The agent agrees: the application is agreed (the customer service still reviews it) and asks no more.
        RecyclerView list = reviewList(exchanges, 3);
        // Lays out again so children exist at their current positions before being read by index.
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        // Index 1 is the row the test expects for D2000, which shows both the agree and refuse
        // buttons before it is reviewed.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ll_confirm_and_refuse).getVisibility());
        list.getChildAt(1).findViewById(R.id.tv_confirm).performClick();
        // Agreeing is asynchronous; both applyStatus "20" and customerReviewStatus "10" must be
        // written before the wait passes.
        assertTrue(ScreenTestSupport.waitUntil(() -> "20".equals(toReview.get("applyStatus").getAsString())
                && "10".equals(toReview.get("customerReviewStatus").getAsString())));
        assertEquals("20", toReview.get("zagentReviewStatus").getAsString());
        // Lays out inside the poll because the list rebinds only after the reply; the agreed row
        // must then hide its agree and refuse buttons.
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            list.measure(1080, 20000);
            list.layout(0, 0, 1080, 20000);
            View agreed = list.getChildAt(1);
            return agreed != null && agreed.findViewById(R.id.ll_confirm_and_refuse).getVisibility() == View.GONE;
        }));

        // The counterpart delivers the product whose codes are scanned.
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        // Index 2 is D3002's row, the one whose delivery link is visible.
        View deliver = list.getChildAt(2).findViewById(R.id.tv_goto_delivery);
        assertEquals(View.VISIBLE, deliver.getVisibility());
        deliver.performClick();
        Intent next = shadowOf(exchanges).getNextStartedActivity();
        assertEquals(ExchangeDeliverActivity.class.getName(), next.getComponent().getClassName());
        // The delivery screen gets the application's id under "sn", not "id".
        assertEquals("D3002", next.getStringExtra("sn"));
        ExchangeDeliverActivity delivery = Robolectric.buildActivity(ExchangeDeliverActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> delivery.findViewById(R.id.tv_deliver).hasOnClickListeners()));
        // The bind-code link opens the scanner; its intent is kept so a scan result can be
        // returned for it.
        delivery.findViewById(R.id.tv_bind_code).performClick();
        Intent toScan = shadowOf(delivery).getNextStartedActivity();
        assertEquals(ScanQRCodeActivity.class.getName(), toScan.getComponent().getClassName());
        // Builds the scanner's reply by hand: one product carrying one code, C001, passed as a
        // Serializable ArrayList under "infos".
        com.vallador.activity.inventory.model.QRcodeInfo code = new com.vallador.activity.inventory.model.QRcodeInfo();
        code.setId("C001");
        java.util.ArrayList<com.vallador.activity.inventory.model.QRcodeInfo> codes = new java.util.ArrayList<>();
        codes.add(code);
        java.util.ArrayList<com.vallador.activity.inventory.model.ScanProductInfo> infos = new java.util.ArrayList<>();
        infos.add(new com.vallador.activity.inventory.model.ScanProductInfo(1, "Tea gift box", codes));
        shadowOf(delivery).receiveResult(toScan, 105, new Intent().putExtra("infos", infos));
        // The delivery list shows one row for the one scanned product.
        assertEquals(1, ((RecyclerView) delivery.findViewById(R.id.rv_item)).getAdapter().getItemCount());
        Thread.sleep(600); // the click filter
        delivery.findViewById(R.id.tv_deliver).performClick();
        // Delivering sets applyStatus to "50" and stores the scanned code C001 first in
        // deliveredCodes.
        assertTrue(ScreenTestSupport.waitUntil(() -> "50".equals(toDeliver.get("applyStatus").getAsString())));
        assertEquals("C001", toDeliver.getAsJsonArray("deliveredCodes").get(0).getAsString());
        // After delivering, the screen finishes itself with result code 106.
        assertTrue(ScreenTestSupport.waitUntil(delivery::isFinishing));
        assertEquals(106, shadowOf(delivery).getResultCode());
    }

    /** After a second page has been loaded, pulling the review list down shows page 1 again, not page 2 once more. */
    @Test
    public void pullingTheReviewListDownAfterLoadingMoreReloadsTheFirstPage() throws Exception {
        // Adds ten reviewable applications, D3010 to D3019. With the two already present that
        // makes twelve. The first page shows ten (adapter count 10 + 1 footer) and the second page
        // adds the other two (12 + 1).
        for (int i = 0; i < 10; i++) {
            transfer("D30" + (10 + i), "20", "100001", "100009", false);
        }
        ExchangeGoodsNewActivity exchanges = Robolectric.buildActivity(ExchangeGoodsNewActivity.class).setup().get();
        RecyclerView list = reviewList(exchanges, 10);

        // Scrolled to its footer, the list loads the second page (the last two applications).
        ScreenTestSupport.scrollToFooter(list);
        // The second page is appended to the first, not put in its place.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12 + 1));

        // Pulled down at its top, it shows the first page alone.
        list.scrollToPosition(0);
        // A short 400-pixel viewport with the list scrolled to its top is where the pull gesture
        // below starts.
        list.measure(1080, 400);
        list.layout(0, 0, 1080, 400);
        // A down at y 10 and an up at y 300, 100 ms later, make a 290-pixel downward drag, which
        // the test expects the list to take as a pull to refresh.
        list.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.onTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, 100, 300, 0));
        // The wait ends when the count leaves 13; it must then be 11, the first page alone, not a
        // repeat of page 2.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() != 12 + 1));
        assertEquals(10 + 1, list.getAdapter().getItemCount());
    }

    /** With exactly one page of applications to review, pulling up past it ends in "no more", not an endless load. */
    @Test
    public void loadingMorePastAFullLastPageSaysThereIsNoMore() throws Exception {
        // Eight added plus the two present make exactly ten, one full page, so the next page
        // request returns nothing.
        for (int i = 0; i < 8; i++) {
            transfer("D30" + (10 + i), "20", "100001", "100009", false);
        }
        ExchangeGoodsNewActivity exchanges = Robolectric.buildActivity(ExchangeGoodsNewActivity.class).setup().get();
        // Cast to XRecyclerView to reach its default footer view, whose text is checked below.
        com.jcodecraeer.xrecyclerview.XRecyclerView list = (com.jcodecraeer.xrecyclerview.XRecyclerView) reviewList(exchanges, 10);
        ScreenTestSupport.scrollToFooter(list);
        // The footer must switch to the "no more" text instead of staying in its loading state.
        assertTrue(ScreenTestSupport.waitUntil(() -> "没有更多数据了".equals(list.getDefaultFootView().getText().toString())));
    }

    /**
     * Opened straight onto 我审核的 (as the exchange push prompt opens it), the screen lists the applications to
     * review, and 我的申请 still gets the reply it asked for first.
     */
    @Test
    public void openedOnTheReviewTabBothTabsGetTheirReplies() throws Exception {
        // The isGotoMyExamine extra set to true opens the screen on the review tab.
        ExchangeGoodsNewActivity exchanges = Robolectric.buildActivity(ExchangeGoodsNewActivity.class,
                new Intent().putExtra("isGotoMyExamine", true)).setup().get();
        Class<com.vallador.activity.basicfouritems.fragment.TabFragmentExamineChilldExchangeGoods> review =
                com.vallador.activity.basicfouritems.fragment.TabFragmentExamineChilldExchangeGoods.class;
        Class<com.vallador.activity.basicfouritems.fragment.TabFragmentChilldExchangeGoods> mine =
                com.vallador.activity.basicfouritems.fragment.TabFragmentChilldExchangeGoods.class;
        // The review tab lists two applications and the own tab one, each plus its footer; both
        // lists load, although only one tab is in view.
        assertTrue(ScreenTestSupport.waitUntil(() -> tab(exchanges, review) != null
                && ((RecyclerView) tab(exchanges, review).findViewById(R.id.rv_exchange_goods)).getAdapter().getItemCount() == 2 + 1));
        assertTrue(ScreenTestSupport.waitUntil(() -> tab(exchanges, mine) != null
                && ((RecyclerView) tab(exchanges, mine).findViewById(R.id.rv_exchange_goods)).getAdapter().getItemCount() == 1 + 1));
        // Page 1, the review tab, is the current page.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) exchanges.findViewById(R.id.viewPager)).getCurrentItem());
        // A row of the own tab, though off screen, still opens D2001's detail.
        firstRow(tab(exchanges, mine).findViewById(R.id.rv_exchange_goods)).findViewById(R.id.tv_see_detail).performClick();
        assertEquals("D2001", shadowOf(exchanges).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void reviewTabRejectsWithTheTypedReason() throws Exception {
        com.google.gson.JsonObject toReview = server.find("invTransfers", "id", "D2000"); // Wang Fang's, waiting for the member
        ExchangeGoodsNewActivity exchanges = Robolectric.buildActivity(ExchangeGoodsNewActivity.class).setup().get();
        RecyclerView list = reviewList(exchanges, 2);
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        // Refusing opens a PopupWindow, and Robolectric's application shadow keeps the most recent
        // one.
        list.getChildAt(1).findViewById(R.id.tv_refuse).performClick();
        android.widget.PopupWindow prompt = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        // Without a reason the prompt asks for one and stays open; with one the application is rejected for it.
        prompt.getContentView().findViewById(R.id.btn_queding).performClick();
        // Confirming with an empty reason shows this toast and leaves the prompt open.
        assertEquals("请先输入拒绝原因", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isShowing());
        ((TextView) prompt.getContentView().findViewById(R.id.et_search)).setText("数量不对");
        prompt.getContentView().findViewById(R.id.btn_queding).performClick();
        // With a reason typed, the row gets applyStatus "30" and the typed text as rejectReason,
        // and the prompt closes.
        assertTrue(ScreenTestSupport.waitUntil(() -> "30".equals(toReview.get("applyStatus").getAsString())));
        assertEquals("数量不对", toReview.get("rejectReason").getAsString());
        assertTrue(!prompt.isShowing());
    }

    @Test
    public void aCrossRegionTransferIsFiledForBothCentresToReview() throws Exception {
        // Built without an intent, so the apply screen starts with no counterpart filled in.
        ApplyExchnageGoodsActivity apply = Robolectric.buildActivity(ApplyExchnageGoodsActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> apply.findViewById(R.id.ll_return_goods).hasOnClickListeners()));
        apply.findViewById(R.id.ll_return_goods).performClick(); // 跨区域调货
        // Tapping the row toggles its cross-region checkbox.
        assertTrue(((android.widget.CheckBox) apply.findViewById(R.id.cb_return_goods)).isChecked());
        ((android.widget.EditText) apply.findViewById(R.id.et_id)).setText("10000002");
        assertTrue(ScreenTestSupport.waitUntil(() -> ((TextView) apply.findViewById(R.id.tv_name)).getText().toString().startsWith("Wang Fang")));

        Thread.sleep(600); // the click filter
        apply.findViewById(R.id.tv_add_product).performClick();
        Intent toPick = shadowOf(apply).getNextStartedActivity();
        // The picker is told about the cross-region choice through the isCrossFlagShip extra.
        assertTrue(toPick.getBooleanExtra("isCrossFlagShip", false));
        SelectExchangeGoodsActivity pick = Robolectric.buildActivity(SelectExchangeGoodsActivity.class, toPick).setup().get();
        // Waits for more than the footer row, that is, for at least one product.
        assertTrue(ScreenTestSupport.waitUntil(() -> pick.findViewById(R.id.rv_select_product) != null
                && ((RecyclerView) pick.findViewById(R.id.rv_select_product)).getAdapter() != null
                && ((RecyclerView) pick.findViewById(R.id.rv_select_product)).getAdapter().getItemCount() > 1));
        firstRow(pick.findViewById(R.id.rv_select_product)).findViewById(R.id.checkbox).performClick();
        pick.findViewById(R.id.tv_confirm).performClick();
        // Result code 105 matches what the picker sets on confirm, as in the first apply test.
        shadowOf(apply).receiveResult(toPick, 105, shadowOf(pick).getResultIntent());

        apply.findViewById(R.id.tv_apply).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("invTransfers", "id", "D2003") != null));
        com.google.gson.JsonObject filed = server.find("invTransfers", "id", "D2003");
        assertEquals("100002", filed.get("relationId").getAsString());
        // The cross-region choice shows up on the stored row as sameCity false and a
        // centerReviewStatus of "10".
        assertEquals(false, filed.get("sameCity").getAsBoolean());
        assertEquals("10", filed.get("centerReviewStatus").getAsString());
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null));
        assertEquals(ApplyExchnageGoodsSuccessActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeliveredExchangeListsTheCodesItWasSentWith() throws Exception {
        // A delivered row (status "50") whose products need codes; deliveredCodes is added before
        // the detail screen is built, so the screen loads it.
        com.google.gson.JsonObject sent = transfer("D3003", "50", "100001", "100009", true);
        com.google.gson.JsonArray codes = new com.google.gson.JsonArray();
        codes.add("C001");
        sent.add("deliveredCodes", codes);
        // The detail screen reads the application's id from the "id" extra.
        ApplyExchnageGoodsExamineActivity detail = Robolectric.buildActivity(ApplyExchnageGoodsExamineActivity.class,
                new Intent().putExtra("id", "D3003")).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_status);
        // A one-element array lets the lambda record the view, since a lambda cannot assign a
        // local variable.
        View[] link = new View[1];
        // Lays out and scans every status row on each poll, because rows arrive after the reply;
        // the last row with a visible deliver-detail link is the one kept.
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            rows.measure(1080, 20000);
            rows.layout(0, 0, 1080, 20000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View see = rows.getChildAt(i).findViewById(R.id.tv_see_deliver_detail);
                if (see.getVisibility() == View.VISIBLE) {
                    link[0] = see;
                }
            }
            return link[0] != null;
        }));
        link[0].performClick();
        // The link opens a dialog whose message lists each delivered code with its product's name,
        // separated by two spaces.
        assertTrue(ScreenTestSupport.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView message = shown.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("C001  Tea gift box"));
    }

    @Test
    public void theFilterShowsTheGroupsItIsRefreshedWith() {
        // A plain Activity is enough as the adapter's context.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Starts with no groups; refreshAllDatas must replace them, so the count becomes the two
        // groups passed in.
        com.vallador.adapter.OrderFilterAdapter filter = new com.vallador.adapter.OrderFilterAdapter(activity, new java.util.ArrayList<>());
        java.util.List<com.vallador.model.FilterOrderBean> groups = new java.util.ArrayList<>();
        for (String type : new String[] {"CITY", "SSV"}) {
            com.vallador.model.FilterOrderBean group = new com.vallador.model.FilterOrderBean();
            group.setType(type);
            group.setTitle("筛选方式");
            group.setShowBeans(new java.util.ArrayList<>());
            groups.add(group);
        }
        filter.refreshAllDatas(groups);
        assertEquals(2, filter.getItemCount());
    }

    /** Each filter row shows the options of its own group's type, whatever order the groups come in; a group of another type shows none. */
    @Test
    public void eachFilterRowShowsTheOptionsOfItsOwnGroup() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        java.util.List<com.vallador.model.FilterOrderBean> groups = new java.util.ArrayList<>();
        // Each array gives a group's type followed by its option names; SSV comes first, although
        // it is not first on the screen.
        for (String[] options : new String[][] {{"SSV", "跨SSV"}, {"CITY", "同城市", "跨城市"}, {"AREA", "华东"}}) {
            com.vallador.model.FilterOrderBean group = new com.vallador.model.FilterOrderBean();
            group.setType(options[0]);
            group.setTitle("筛选方式");
            group.setShowBeans(new java.util.ArrayList<>());
            for (int i = 1; i < options.length; i++) {
                com.vallador.model.PayStyleBean option = new com.vallador.model.PayStyleBean();
                option.setName(options[i]);
                group.getShowBeans().add(option);
            }
            groups.add(group);
        }
        com.vallador.adapter.OrderFilterAdapter filter = new com.vallador.adapter.OrderFilterAdapter(activity, groups);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        // Creates and binds row 0 directly, without attaching the list to a window, the way the
        // RecyclerView itself would.
        com.vallador.ui.recyclerview.base.ViewHolder row = filter.createViewHolder(list, filter.getItemViewType(0));
        filter.bindViewHolder(row, 0);
        android.view.ViewGroup tags = row.itemView.findViewById(R.id.tfl_order_filter);
        // The tag layout holds one child per option shown; the SSV group has one option.
        assertEquals(1, tags.getChildCount());
        // Each tag is a ViewGroup whose first child is the TextView carrying the option's name.
        assertEquals("跨SSV", ((TextView) ((android.view.ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString());
        // The same row reused for the group of another type.
        filter.bindViewHolder(row, 2);
        assertEquals(0, tags.getChildCount());
    }

    /** The exchange screen, recording the replies that reach it. */
    public static class RecordingExchanges extends ExchangeGoodsNewActivity {
        /**
         * A CopyOnWriteArrayList lets waitUntil read the list while onNetworkAction adds to it,
         * without a ConcurrentModificationException.
         */
        final java.util.List<String> replies = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Override
        protected void onNetworkAction(com.melvetix.net.parse.Response<?> response) {
            // Recorded before calling super, so a reply is noted even if the screen's own handling
            // fails.
            replies.add(response.getCommand());
            super.onNetworkAction(response);
        }
    }

    @Test
    public void aClosedExchangeScreenSendsNoQueryWhenAShopApplicationIsFiled() throws Exception {
        // The screen is set up, then finished and taken through pause, stop and destroy, so it is
        // fully closed before the shop flow runs.
        org.robolectric.android.controller.ActivityController<RecordingExchanges> closed = Robolectric.buildActivity(RecordingExchanges.class).setup();
        closed.get().finish();
        closed.pause().stop().destroy();

        // Pressing back on the shop application's success screen is the action that the closed
        // exchange screen must not react to.
        Robolectric.buildActivity(com.vallador.activity.information.openshop.newStore.ApplySuccessActivity.class).setup().get()
                .findViewById(R.id.tv_back).performClick();
        // The wait must time out with waitUntil returning false: no queryOpenStoreCondition reply
        // may reach the destroyed screen.
        assertFalse(ScreenTestSupport.waitUntil(() -> closed.get().replies.contains("store/2.9.0/queryOpenStoreCondition")));
    }
}
