/*
 * Drives two inventory screens and one timeline builder under Robolectric, against a new
 * StandInServer for each test, with member 100001 set on ValladorApplication. Each screen test
 * builds its activity from an intent. It then polls with settle until the asynchronous answers
 * have reached the views, and reads either the views or the server's tables. The last test calls
 * the static timeline method directly on a hand-built bean, so it needs neither the server nor the
 * looper.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.R;
import com.vallador.activity.inventory.model.ExchangeExamineStatusBean;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ReviewBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Stock screens against the stand-in server: one product's trades, an exchange application's detail. */
@RunWith(RobolectricTestRunner.class)
public class InventoryScreensTest {

    /**
     * A new instance per test. It is started in start and stopped in stop, and both screen tests
     * read it through ConnectionManager.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Runs before the server, the hosts and the member are set up, so preferences are ready
        // under this name when the first screen starts.
        SharedPreferencesHelper.init(RuntimeEnvironment.getApplication(), "vallador");
        server = new StandInServer().start();
        // The setters chain left to right: first the login host is pointed at this server's URL,
        // then the other host is set from ConnectionManager.LOGIN.
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url()).setSERVER_HOST(ConnectionManager.LOGIN);
        // Id 100001 is the same value the first test passes as userId.
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        ValladorApplication.setMember(member);
    }

    @After
    public void stop() {
        // Clears the static member so the next test's setup starts without it.
        ValladorApplication.setMember(null);
        server.stop();
    }

    /**
     * Polls up to 100 times. Each round advances the paused main looper by 100 ms of virtual time,
     * checks the condition, then sleeps 50 ms of wall time so network threads can answer. After
     * about 5 s of sleeping it returns false, so the caller's assertTrue fails instead of hanging.
     */
    private static boolean settle(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (until.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void houseProductShowsTheProductsTotals() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseProductActivity.class)
                .putExtra("userId", "100001").putExtra("productId", "P01").putExtra("productName", "Tea gift box")
                .putExtra("name", "Li Ming").putExtra("shopType", "Partner");
        HouseProductActivity screen = Robolectric.buildActivity(HouseProductActivity.class, intent).setup().get();
        TextView total = screen.findViewById(R.id.tv_total_count);
        // The label's prefix is the sign that the totals answer has been applied; the exact texts
        // are compared only after it appears.
        assertTrue(settle(() -> total.getText().toString().startsWith("总溯源码")));
        assertEquals("总溯源码 15", total.getText().toString());
        assertEquals("进货:  20", ((TextView) screen.findViewById(R.id.tv_in_come)).getText().toString());
        assertEquals("出货:  5", ((TextView) screen.findViewById(R.id.tv_out_come)).getText().toString());
    }

    @Test
    public void exchangeDetailShowsProductsAndTimelineAndDelivers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyExchnageGoodsExamineActivity.class).putExtra("id", "D2001");
        ApplyExchnageGoodsExamineActivity screen = Robolectric.buildActivity(ApplyExchnageGoodsExamineActivity.class, intent).setup().get();
        RecyclerView status = screen.findViewById(R.id.rv_status);
        // An adapter on the status list means the detail answer has been bound, so both lists are
        // read only after this wait.
        assertTrue(settle(() -> status.getAdapter() != null));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_products)).getAdapter().getItemCount());
        // Five status rows for D2001, against the six the last test gets with sameCity false.
        assertEquals(5, status.getAdapter().getItemCount());

        // The shipper delivers: the application moves on to delivered (50) and the screen reloads.
        ConnectionManager.getInstance().transferDeliverGoods(screen, "D2001", "", false, screen.networkProcess, null);
        // Polls the server's invTransfers row, not the reloaded screen. applyStatus 50 is the
        // value the delivery is expected to set.
        assertTrue(settle(() -> "50".equals(server.find("invTransfers", "id", "D2001").get("applyStatus").getAsString())));
    }

    @Test
    public void timelineAddsTheCrossAreaReviewOutsideOneCity() {
        // Built by hand, so the timeline logic is checked without a server or a screen.
        ReviewBean bean = new ReviewBean();
        bean.setSameCity(false);
        bean.setZagentReviewStatus("20");
        bean.setCenterReviewStatus("30");
        bean.setApplyStatus("50");
        List<ExchangeExamineStatusBean> rows = ApplyExchnageGoodsExamineActivity.timeline(bean);
        // Six rows with sameCity false. Row 0 is not asserted, and each of the others has its own
        // expected state.
        assertEquals(6, rows.size());
        assertTrue(rows.get(1).isThrough());
        assertTrue(rows.get(2).isReject());
        assertTrue(rows.get(3).isWaiting());
        assertTrue(rows.get(4).isThrough());
        assertFalse(rows.get(5).isThrough());
    }
}
