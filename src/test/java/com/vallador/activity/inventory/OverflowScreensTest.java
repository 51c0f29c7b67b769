/*
 * Tests the member's list of their own applications and where its detail leads, then a full report
 * of goods over the stock. nextStepOfTheFirstApplication opens the list, taps the first row,
 * builds its detail and returns the intent the detail's next step starts; the application's
 * applyStatus on the server decides which screen that is. The second test first sets that status
 * to 30. It then fills in the report's customer, reason, product and count, submits, and checks
 * both the filed row in invTransfers and the list that shows it.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.activity.personal.MyInitiatedActivity;
import com.vallador.activity.personal.MyInitiatedDetailActivity;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StandInServer;

/**
 * The member's own applications (reached from the recovery's finish screen, "我发起的"): an agreed one
 * opens the stock record, a rejected one a new report of goods over the stock (报溢).
 */
@RunWith(RobolectricTestRunner.class)
public class OverflowScreensTest {

    /**
     * Obtained from ScreenTestSupport.start and handed back to ScreenTestSupport.stop.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void stop() {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's debounce re-enable clicks
        ScreenTestSupport.stop(server);
    }

    /**
     * Lays the list out in a 1080 by 20000 px box so its rows exist, then returns the row at that
     * index, or null if the list has fewer children.
     */
    private static View row(RecyclerView list, int index) {
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(index);
    }

    /** Opens the first application of the list, and its detail's next step. */
    private Intent nextStepOfTheFirstApplication() throws Exception {
        MyInitiatedActivity mine = Robolectric.buildActivity(MyInitiatedActivity.class).setup().get();
        // Waits for more than one row and a laid-out first row before the click; each check lays
        // the list out again.
        assertTrue(ScreenTestSupport.waitUntil(() -> mine.findViewById(R.id.rv_product) != null
                && ((RecyclerView) mine.findViewById(R.id.rv_product)).getAdapter().getItemCount() > 1
                && row(mine.findViewById(R.id.rv_product), 0) != null));
        row(mine.findViewById(R.id.rv_product), 0).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyInitiatedDetailActivity.class.getName(), next.getComponent().getClassName());
        MyInitiatedDetailActivity detail = Robolectric.buildActivity(MyInitiatedDetailActivity.class, next).setup().get();
        // Calls the detail's click handler directly, without a view click. Where it leads depends
        // on the application's status.
        detail.onViewClicked();
        // Null if the handler started nothing; callers read the class name from the result at
        // once.
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void anAgreedApplicationOpensTheStockRecord() throws Exception {
        Intent next = nextStepOfTheFirstApplication(); // D2001 was agreed (20)
        assertEquals(OutInHouseRecordActivity.class.getName(), next.getComponent().getClassName());
        // Only checks that the record screen builds from this intent without throwing.
        Robolectric.buildActivity(OutInHouseRecordActivity.class, next).setup();
    }

    @Test
    public void aRejectedApplicationIsReportedAgainForACustomersReturn() throws Exception {
        // Edits the server's row in place before the list loads, so the detail sees status 30.
        server.find("invTransfers", "id", "D2001").addProperty("applyStatus", "30");
        Intent next = nextStepOfTheFirstApplication();
        assertEquals(ReportOverflowActivity.class.getName(), next.getComponent().getClassName());
        ReportOverflowActivity report = Robolectric.buildActivity(ReportOverflowActivity.class, next).setup().get();

        // An empty form is refused with this toast before any field is filled in.
        report.onViewClicked(report.findViewById(R.id.tv_comfirm_overflow));
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());

        // The customer who returns the goods, from the member's customers.
        Intent pick = null;
        // The customer list loads asynchronously. Until it has loaded, a tap may start nothing, or
        // a picker without the customers extra, so the tap is repeated every 100 ms for up to 30
        // rounds.
        for (int i = 0; i < 30 && (pick == null || pick.getParcelableArrayListExtra("customers") == null); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            report.onViewClicked(report.findViewById(R.id.tv_return_name));
            pick = shadowOf(report).getNextStartedActivity();
        }
        // If 30 rounds pass without the extra, customers is null and the next line throws, which
        // fails the test.
        ArrayList<CustomerInfo> customers = pick.getParcelableArrayListExtra("customers");
        // Hands the first customer back under request code 77, as if it had been chosen in the
        // picker.
        shadowOf(report).receiveResult(pick, 77, new Intent().putExtra("customerInfoSelected", customers.get(0)));
        ((EditText) report.findViewById(R.id.et_return_reason)).setText("Unopened");

        // The product and its count.
        RecyclerView lines = report.findViewById(R.id.rv_product_overflow);
        pick = null;
        // Same retry as above, this time waiting for the product list to reach the picker's
        // intent.
        for (int i = 0; i < 30 && (pick == null || pick.getParcelableArrayListExtra("productSelectBean") == null); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            row(lines, 0).findViewById(R.id.tv_product_name).performClick();
            pick = shadowOf(report).getNextStartedActivity();
        }
        SelectProductActivity1 products = Robolectric.buildActivity(SelectProductActivity1.class, pick).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> ((RecyclerView) products.findViewById(R.id.rv_product_type)).getAdapter() != null));
        // Taps the first series, then its first product, which sets the picker's result intent.
        row(products.findViewById(R.id.rv_product_type), 0).performClick();
        row(products.findViewById(R.id.rv_product_name), 0).performClick();
        // Returns the picker's own result intent to the report under request code 105.
        shadowOf(report).receiveResult(pick, 105, shadowOf(products).getResultIntent());
        ((EditText) row(lines, 0).findViewById(R.id.et_count)).setText("2");
        // Two of the chosen product total ¥199.0, that is 99.5 each.
        assertEquals("¥199.0", ((TextView) report.findViewById(R.id.tv_amount_sum)).getText().toString());

        report.onViewClicked(report.findViewById(R.id.tv_comfirm_overflow));
        // Waits until the submit has started the next screen.
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(report).peekNextStartedActivity() != null));
        Intent done = shadowOf(report).getNextStartedActivity();
        assertEquals(OverflowFinishActivity.class.getName(), done.getComponent().getClassName());
        com.google.gson.JsonArray transfers = server.table("invTransfers");
        // The report is taken to be the last row appended to invTransfers.
        JsonObject filed = transfers.get(transfers.size() - 1).getAsJsonObject();
        // overflowType 10 is the type this report is filed with. The other fields echo what was
        // entered above.
        assertEquals("10", filed.get("overflowType").getAsString());
        assertEquals(customers.get(0).getNickName(), filed.get("relationName").getAsString());
        assertEquals("Unopened", filed.get("overflowReason").getAsString());
        assertEquals(2, filed.get("totalQty").getAsInt());

        // 我发起的 lists the report, waiting for the service agent's review.
        ValladorApplication.getMember(report).setLevelnum("3"); // the seed member's level, as the sign-in gives it
        // Built from the intent the report started, the same way the user would reach it.
        OverflowFinishActivity finish = Robolectric.buildActivity(OverflowFinishActivity.class, done).setup().get();
        finish.onViewClicked(finish.findViewById(R.id.tv_mine_initiate));
        MyInitiatedActivity mine = Robolectric.buildActivity(MyInitiatedActivity.class, shadowOf(finish).getNextStartedActivity()).setup().get();
        // Waits for a third row, one more than the earlier wait needed.
        assertTrue(ScreenTestSupport.waitUntil(() -> mine.findViewById(R.id.rv_product) != null
                && ((RecyclerView) mine.findViewById(R.id.rv_product)).getAdapter().getItemCount() > 2));
        // Row 1's review label must read as waiting.
        assertEquals("待审核", ((TextView) row(mine.findViewById(R.id.rv_product), 1).findViewById(R.id.tv_wait_review)).getText().toString());
    }
}
