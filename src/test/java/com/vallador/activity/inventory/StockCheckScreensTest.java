/*
 * Drives the monthly stock-check screens under Robolectric against a server started by
 * ScreenTestSupport, whose invStockChecks table the tests seed and read back. Each test builds an
 * activity with setup() and polls with ScreenTestSupport.waitUntil until replies arrive. It then
 * clicks views and checks the shown text, the next intent recorded by the activity's shadow, or
 * the row the server saved. A new server and the member's card number are set before every test,
 * and the main looper is drained before the server stops after each one.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.inventory.stockcheck.StockCheckActivity;
import com.vallador.activity.inventory.stockcheck.StockCheckStatusActivity;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.StandInServer;

/**
 * The monthly stock check: its history, the add button that opens this month's check, a new
 * check's stock to count with its local draft, a counted difference submitted, the success screen. (The
 * inventory tab offers no tile for it: see the report.)
 */
@RunWith(RobolectricTestRunner.class)
public class StockCheckScreensTest {

    /**
     * Created in start() and stopped in stop() for each test, so rows seeded by one test never
     * reach another.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = ScreenTestSupport.start();
        // Set before any activity is built; the same number is the mciroId of every row the tests
        // seed.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberCardno("10000001");
    }

    @After
    public void stop() {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's debounce re-enable clicks
        // Runs after the looper is idle, so pending main-thread work finishes before the server is
        // torn down.
        ScreenTestSupport.stop(server);
    }

    @Test
    public void historyShowsAndAddOpensThisMonthsCheck() throws Exception {
        // A check made this month that passed review (status 1).
        JsonObject open = new JsonObject();
        open.addProperty("id", "K-NOW");
        open.addProperty("mciroId", "10000001");
        // Formatted from the current date, so the row is this month's check whatever day the test
        // runs.
        open.addProperty("checkMonth", new SimpleDateFormat("yyyy-MM").format(new Date()));
        open.addProperty("status", "1");
        // offlineStockTotal 14 equals the tea's checkStock, one less than its currentStock of 15.
        open.addProperty("offlineStockTotal", 14);
        JsonObject tea = new JsonObject();
        tea.addProperty("productId", "P01");
        tea.addProperty("productName", "Tea gift box");
        tea.addProperty("currentStock", 15);
        tea.addProperty("checkStock", 14);
        tea.addProperty("radix", 1);
        tea.addProperty("sourceProduct", true);
        com.google.gson.JsonArray products = new com.google.gson.JsonArray();
        products.add(tea);
        open.add("products", products);
        // Added before the activity is built, so the row exists for the screen's first load.
        server.table("invStockChecks").add(open);

        StockCheckActivity checks = Robolectric.buildActivity(StockCheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockCheckActivity.class)).setup().get();
        // The item count 2 + 1 is compared exactly, so a missing or extra row fails; the listener
        // check keeps the click below from landing before the button is wired.
        assertTrue(ScreenTestSupport.waitUntil(() -> checks.findViewById(R.id.iv_add).hasOnClickListeners()
                && ((RecyclerView) checks.findViewById(R.id.xrv_stock_check)).getAdapter().getItemCount() == 2 + 1));
        checks.findViewById(R.id.iv_add).performClick();
        // peekNextStartedActivity leaves the intent queued, so polling with it doesn't consume the
        // intent that getNextStartedActivity takes next.
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(checks).peekNextStartedActivity() != null));
        Intent next = shadowOf(checks).getNextStartedActivity();
        assertEquals(StockCheckStatusActivity.class.getName(), next.getComponent().getClassName());
        // The seeded row's id travels in the alloctId extra, the same extra the withdrawal test
        // uses to open a check.
        assertEquals("K-NOW", next.getStringExtra("alloctId"));

        // The check passed: its quantities and its product with codes show.
        StockCheckStatusActivity check = Robolectric.buildActivity(StockCheckStatusActivity.class, next).setup().get();
        // The null check covers polls made before tv_stockQuantity exists; 15 is the tea's
        // currentStock.
        assertTrue(ScreenTestSupport.waitUntil(() -> check.findViewById(R.id.tv_stockQuantity) != null
                && "15".equals(((android.widget.TextView) check.findViewById(R.id.tv_stockQuantity)).getText().toString())));
        // 14 is the seeded checkStock.
        assertEquals("14", ((android.widget.TextView) check.findViewById(R.id.tv_calculateQuantity)).getText().toString());
    }

    @Test
    public void newCheckShowsTheStockToCountAndKeepsADraft() throws Exception {
        com.vallador.activity.inventory.stockcheck.StockCheckCreateActivity create = Robolectric.buildActivity(
                com.vallador.activity.inventory.stockcheck.StockCheckCreateActivity.class).setup().get();
        // The member holds 15 tea gift boxes, with codes in stock.
        assertTrue(ScreenTestSupport.waitUntil(() -> "15".equals(((android.widget.TextView) create.findViewById(R.id.tv_stockQuantity)).getText().toString())));
        RecyclerView coded = create.findViewById(R.id.xrv_stock_check);
        assertEquals(1 + 1, coded.getAdapter().getItemCount()); // the product, the list's footer

        create.findViewById(R.id.tv_staging).performClick();
        // Only the presence of the P01 id in the saved draft text is checked, so field order and
        // other fields don't affect the result.
        assertTrue(com.vallador.activity.inventory.stockcheck.utils.SpManager.getTempInventoryData().contains("\"productId\":\"P01\""));
    }

    @Test
    public void aRowItsAdapterReportsChangedShowsTheNewCount() throws Exception {
        com.vallador.activity.inventory.stockcheck.StockCheckCreateActivity create = Robolectric.buildActivity(
                com.vallador.activity.inventory.stockcheck.StockCheckCreateActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> "15".equals(((android.widget.TextView) create.findViewById(R.id.tv_stockQuantity)).getText().toString())));
        // The first fragment holds the coded products' list; the test drives its beans and adapter
        // directly.
        com.vallador.activity.inventory.stockcheck.fragment.StockCheckFragment coded = create.fragments.get(0);
        // findViewHolderForAdapterPosition returns null for a row with no bound holder, so the
        // list is laid out first.
        ScreenTestSupport.scrollToFooter(coded.xrv_stock_check);
        android.widget.EditText count = coded.xrv_stock_check.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_input);
        // A new check starts with an empty count field.
        assertEquals("", count.getText().toString());

        // The tea's count of 12 is reported by the list's own adapter, row by row.
        coded.stockCheckBeans.get(0).setCount("12");
        // Changing the bean alone leaves the row's view as it was; notifyItemChanged makes the
        // adapter rebind row 0 from stockCheckBeans.
        coded.stockCheckAdapter.notifyItemChanged(0);
        ScreenTestSupport.scrollToFooter(coded.xrv_stock_check);
        // Looked up again, because the rebind may give row 0 a different view holder.
        count = coded.xrv_stock_check.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_input);
        assertEquals("12", count.getText().toString());
    }

    @Test
    public void successScreenLeadsToTheStockOrToANewCheck() throws Exception {
        JsonObject passed = new JsonObject();
        passed.addProperty("id", "K-OK");
        passed.addProperty("mciroId", "10000001");
        passed.addProperty("checkMonth", new SimpleDateFormat("yyyy-MM").format(new Date()));
        passed.addProperty("status", "1");
        // An empty products array is enough; this screen is only checked for its status text and
        // where its button leads.
        passed.add("products", new com.google.gson.JsonArray());
        server.table("invStockChecks").add(passed);

        // A check that passed: its stock.
        com.vallador.activity.inventory.stockcheck.AllotSuccessActivity done = Robolectric.buildActivity(
                com.vallador.activity.inventory.stockcheck.AllotSuccessActivity.class,
                new Intent().putExtra("alloctId", "K-OK")).setup().get();
        // Compared literally with the text the screen sets for a passed check.
        assertTrue(ScreenTestSupport.waitUntil(() -> "本次盘点成功".equals(((android.widget.TextView) done.findViewById(R.id.tv_status_des)).getText().toString())));
        done.findViewById(R.id.tv_see_check_info).performClick();
        // For a passed check, tv_see_check_info opens InHouseProductActivity.
        assertEquals(InHouseProductActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        // A check withdrawn: a new one.
        Thread.sleep(600); // the click filter
        // Built with cancel set to true and no alloctId; here the same button starts a new check
        // instead.
        com.vallador.activity.inventory.stockcheck.AllotSuccessActivity withdrawn = Robolectric.buildActivity(
                com.vallador.activity.inventory.stockcheck.AllotSuccessActivity.class, new Intent().putExtra("cancel", true)).setup().get();
        withdrawn.findViewById(R.id.tv_see_check_info).performClick();
        assertEquals(com.vallador.activity.inventory.stockcheck.StockCheckCreateActivity.class.getName(),
                shadowOf(withdrawn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCountAboveTheStockIsSubmittedAsAProfit() throws Exception {
        // No row is seeded: the counted data reaches the result screen through the mData extra.
        com.vallador.activity.inventory.stockcheck.bean.ProductStockBo tea = new com.vallador.activity.inventory.stockcheck.bean.ProductStockBo();
        tea.setProductId("P01");
        tea.setProductName("Tea gift box");
        tea.setCurrentStock(15);
        // A count of 17 against a current stock of 15 gives 17 − 15 = 2 boxes over.
        tea.setCount("17");
        tea.setSourceProduct(true);
        com.vallador.activity.inventory.stockcheck.bean.StockCheckCreateBean counted = new com.vallador.activity.inventory.stockcheck.bean.StockCheckCreateBean();
        // The check-level totals mirror the tea's 15 in stock and 17 counted.
        counted.setStockQuantity(15);
        counted.setCalculateQuantity(17);
        counted.setSourceProductStockList(new java.util.ArrayList<>(java.util.Collections.singletonList(tea)));
        counted.setProductStockList(new java.util.ArrayList<>());
        // Points Api.BASE_URL at the connection manager's SERVER_HOST before the screen is built,
        // so the submit request goes there.
        com.vallador.net.Api.BASE_URL = com.vallador.net.ConnectionManager.getInstance().SERVER_HOST;

        com.vallador.activity.inventory.stockcheck.StockCheckResultActivity result = Robolectric.buildActivity(
                com.vallador.activity.inventory.stockcheck.StockCheckResultActivity.class,
                new Intent().putExtra("mData", counted)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the lists bind after 200 ms
        // The profit: two boxes more than the stock, the tea listed under it.
        android.view.View profit = result.fragments.get(0).getView();
        // 2 is the surplus: 17 counted minus 15 in stock.
        assertEquals("2", ((android.widget.TextView) profit.findViewById(R.id.tv_overflow_count)).getText().toString());
        // One row: the only product, which is also the one over its stock.
        assertEquals(1, ((RecyclerView) profit.findViewById(R.id.xrv_stock_check)).getAdapter().getItemCount());

        result.findViewById(R.id.tv_submit).performClick();
        // The next screen starts only after the submission is handled, hence the poll rather than
        // a direct read.
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(result).peekNextStartedActivity() != null));
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(com.vallador.activity.inventory.stockcheck.AllotSuccessActivity.class.getName(), next.getComponent().getClassName());
        // isInventoryProfit must be true, since the count ended above the stock.
        assertTrue(next.getBooleanExtra("isInventoryProfit", false));
        // Found by the id the result screen put in the intent, so the test needn't know which id
        // the server assigned.
        JsonObject check = server.find("invStockChecks", "id", next.getStringExtra("alloctId"));
        // A submitted check is saved with status 0, the status the withdrawal test seeds, and
        // offlineStockTotal holds the counted 17, not the stock of 15.
        assertEquals("0", check.get("status").getAsString());
        assertEquals(17, check.get("offlineStockTotal").getAsInt());
    }

    @Test
    public void aCheckInReviewIsWithdrawn() throws Exception {
        JsonObject waiting = new JsonObject();
        waiting.addProperty("id", "K-WAIT");
        waiting.addProperty("mciroId", "10000001");
        waiting.addProperty("checkMonth", new SimpleDateFormat("yyyy-MM").format(new Date()));
        // Status 0 is the state in which the screen labels its left action as a withdrawal.
        waiting.addProperty("status", "0");
        waiting.addProperty("offlineStockTotal", 15);
        waiting.add("products", new com.google.gson.JsonArray());
        server.table("invStockChecks").add(waiting);

        StockCheckStatusActivity check = Robolectric.buildActivity(StockCheckStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockCheckStatusActivity.class).putExtra("alloctId", "K-WAIT")).setup().get();
        // Held outside the lambda, so each poll rereads the same view's text.
        android.widget.TextView withdraw = check.findViewById(R.id.tv_left);
        assertTrue(ScreenTestSupport.waitUntil(() -> "撤回审批".equals(withdraw.getText().toString())));
        withdraw.performClick();
        // The withdraw click opens a confirmation PopupWindow, which the application's shadow
        // records as the latest one.
        android.widget.PopupWindow asked = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        asked.getContentView().findViewById(R.id.tv_confirm).performClick(); // 点击撤回将需要重新进行盘点: 确定
        // Reads status from the very object added to the table, so this passes only if the server
        // updates that row in place to 3.
        assertTrue(ScreenTestSupport.waitUntil(() -> "3".equals(waiting.get("status").getAsString())));
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(check).peekNextStartedActivity() != null));
        Intent next = shadowOf(check).getNextStartedActivity();
        // After the withdrawal the screen moves on to AllotSuccessActivity.
        assertEquals(com.vallador.activity.inventory.stockcheck.AllotSuccessActivity.class.getName(), next.getComponent().getClassName());
    }
}
