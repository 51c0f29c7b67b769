/*
 * Drives the shipment screens end to end against the server that ScreenTestSupport starts. Each
 * test builds an activity with an Intent, polls until its asynchronously loaded views exist,
 * clicks a row or button, then takes the captured Intent and builds the next screen from it so the
 * extras carry over. Setup dates two bills to now so the month query finds them, and the
 * empty-month test moves them back to zero. Every test shares one server, created before it and
 * stopped after it.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.inventory.v3.OutProductLogsActivity;
import com.vallador.activity.inventory.v3.SelectMethodActivity;
import com.vallador.activity.inventory.v3.ShipmentDetailDetailActivity;
import com.vallador.activity.inventory.v3.ShipmentDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** What went out: this month's shipments by way (from the tab's total) and the shipment bills (from the way picker). */
@RunWith(RobolectricTestRunner.class)
public class ShipmentRecordsTest {

    /**
     * Reassigned by start() before each test and handed to ScreenTestSupport.stop() after it, so
     * row edits made in one test are set up again for the next.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The server must be running before any activity is built, because each screen starts
        // loading in setup().
        server = ScreenTestSupport.start();
        // The store shipment (B003) and the retail one (B002) went out today.
        server.find("invStock", "billCode", "B003").addProperty("createDate", System.currentTimeMillis());
        server.find("invStock", "billCode", "B002").addProperty("createDate", System.currentTimeMillis());
    }

    @After
    public void stop() {
        // The looper is drained before the server is stopped, so main-thread work queued by the
        // test still runs while the server is up.
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's debounce re-enable clicks
        ScreenTestSupport.stop(server);
    }

    private static View firstRow(RecyclerView list) {
        // A Robolectric RecyclerView has no window pass and creates no children until it is
        // measured and laid out; the 20000-pixel height lets every row bind. It returns null while
        // the adapter is empty, which the wait conditions below rely on.
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(0);
    }

    @Test
    public void monthsStoreShipmentsShowAndOpenTheirDetail() throws Exception {
        // The "totalCount" extra is a String, and the header check below compares against exactly
        // that value.
        ShipmentDetailsActivity months = Robolectric.buildActivity(ShipmentDetailsActivity.class,
                new Intent().putExtra("totalCount", "6")).setup().get();
        // Polls until the list holds at least one laid-out row with its count view, since the rows
        // arrive from a network call after setup().
        assertTrue(ScreenTestSupport.waitUntil(() -> months.findViewById(R.id.rv_exchange_goods) != null
                && ((RecyclerView) months.findViewById(R.id.rv_exchange_goods)).getAdapter().getItemCount() >= 1
                && firstRow(months.findViewById(R.id.rv_exchange_goods)) != null
                && firstRow(months.findViewById(R.id.rv_exchange_goods)).findViewById(R.id.tv_count) != null));
        assertEquals("累计出货：6", ((TextView) months.findViewById(R.id.tv_sum_shipment)).getText().toString());
        firstRow(months.findViewById(R.id.rv_exchange_goods)).performClick();
        // getNextStartedActivity removes the Intent from the shadow's queue, so it is read once
        // and reused for the detail screen.
        Intent next = shadowOf(months).getNextStartedActivity();
        assertEquals(ShipmentDetailDetailActivity.class.getName(), next.getComponent().getClassName());
        ShipmentDetailDetailActivity detail = Robolectric.buildActivity(ShipmentDetailDetailActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> detail.findViewById(R.id.tv_orderNo) != null));
        assertEquals("B003", ((TextView) detail.findViewById(R.id.tv_orderNo)).getText().toString());
        assertEquals("Tea gift box", ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void aMonthWithNoShipmentsShowsTheEmptyPageWithItsMessage() throws Exception {
        // A createDate of 0 puts both bills at the epoch, outside the current month, so the month
        // request comes back empty.
        server.find("invStock", "billCode", "B003").addProperty("createDate", 0L);
        server.find("invStock", "billCode", "B002").addProperty("createDate", 0L);
        ShipmentDetailsActivity months = Robolectric.buildActivity(ShipmentDetailsActivity.class,
                new Intent().putExtra("totalCount", "0")).setup().get();
        // The 404 page is read (not a parse failure with no message) and the screen stays open.
        assertTrue(ScreenTestSupport.waitUntil(() -> "暂无出库记录".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // An empty result must only toast; the screen staying open is the second half of the
        // contract.
        assertTrue(!months.isFinishing());
    }

    @Test
    public void shipmentBillsOpenFromTheWayPickerAndShowTheirCodes() throws Exception {
        SelectMethodActivity method = Robolectric.buildActivity(SelectMethodActivity.class,
                new Intent().putExtra("isScan", true)).setup().get();
        // The header button is clickable only once its listener is attached, so clicking earlier
        // would start nothing.
        assertTrue(ScreenTestSupport.waitUntil(() -> method.findViewById(R.id.btn_header_right).hasOnClickListeners()));
        method.findViewById(R.id.btn_header_right).performClick();
        Intent next = shadowOf(method).getNextStartedActivity();
        assertEquals(OutProductLogsActivity.class.getName(), next.getComponent().getClassName());

        OutProductLogsActivity logs = Robolectric.buildActivity(OutProductLogsActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> logs.findViewById(R.id.rv_out_product_logs) != null
                && firstRow(logs.findViewById(R.id.rv_out_product_logs)) != null
                && firstRow(logs.findViewById(R.id.rv_out_product_logs)).findViewById(R.id.rl_root) != null));
        // The retail bill B002: 3 boxes at 99.5 come to 298.5 (the line's unit price times its count).
        assertEquals("298.50", ((TextView) firstRow(logs.findViewById(R.id.rv_out_product_logs)).findViewById(R.id.tv_all_money)).getText().toString());
        firstRow(logs.findViewById(R.id.rv_out_product_logs)).findViewById(R.id.rl_root).performClick();
        next = shadowOf(logs).getNextStartedActivity();
        // ScanOutcomProductDetailActivity lives in this test's own package, which is why it has no
        // import.
        assertEquals(ScanOutcomProductDetailActivity.class.getName(), next.getComponent().getClassName());
        ScanOutcomProductDetailActivity bill = Robolectric.buildActivity(ScanOutcomProductDetailActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> bill.findViewById(R.id.tv_client_info) != null));
        assertEquals("Retail", ((TextView) bill.findViewById(R.id.tv_client_info)).getText().toString());
    }
}
