/*
 * Walks the code-trace and product-correction flows by handing code C002 to ScanQRCodeActivity and
 * following each screen the last one starts. The correction run ends when the server's invCodes
 * row names the new product. The helper started links the steps: it waits until a start is queued,
 * then takes it, so each next activity is built from the real intent.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** A code's trace ("溯源查询") and the correction of the product a code was entered under ("产品纠错"). */
@RunWith(RobolectricTestRunner.class)
public class TraceScreensTest {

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
     * peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity that follows
     * returns that same one; starts made after a server reply would be missed by an immediate get.
     */
    private static Intent started(android.app.Activity from) throws InterruptedException {
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void traceQueryShowsTheCodesHistory() throws Exception {
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeActivity.class).putExtra("isQueryTrace", true)).setup().get();
        // With isQueryTrace the scanned code leads to the trace screen instead of stock entry.
        scan.onScanQRCodeSuccess("C002");
        Intent next = started(scan);
        assertEquals(QrcodeTraceActivity.class.getName(), next.getComponent().getClassName());
        QrcodeTraceActivity trace = Robolectric.buildActivity(QrcodeTraceActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> trace.findViewById(R.id.tv_qrcode) != null));
        assertEquals("C002", ((TextView) trace.findViewById(R.id.tv_qrcode)).getText().toString());
        assertEquals("Tea gift box", ((TextView) trace.findViewById(R.id.tv_product_name)).getText().toString());
        // C002's trace has a single history row.
        assertEquals(1, ((RecyclerView) trace.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void correctionMovesTheCodeToAnotherProductOfItsSeries() throws Exception {
        InventoryStoresEnteringScanActivity entry = Robolectric.buildActivity(InventoryStoresEnteringScanActivity.class,
                new Intent().putExtra("isErrorToCorrect", true)).setup().get();
        // The test waits for ll_scan to have a listener before clicking, because a click on a view
        // without one does nothing.
        assertTrue(ScreenTestSupport.waitUntil(() -> entry.findViewById(R.id.ll_scan).hasOnClickListeners()));
        entry.findViewById(R.id.ll_scan).performClick();
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, started(entry)).setup().get();
        scan.onScanQRCodeSuccess("C002");

        Intent next = started(scan);
        assertEquals(CheckErrorProductActivity.class.getName(), next.getComponent().getClassName());
        CheckErrorProductActivity wrong = Robolectric.buildActivity(CheckErrorProductActivity.class, next).setup().get();
        // Waits for tv_refuse's listener; the wrong product shown is the tea at 6 x 50g.
        assertTrue(ScreenTestSupport.waitUntil(() -> wrong.findViewById(R.id.tv_refuse).hasOnClickListeners()));
        assertEquals("Tea gift box", ((TextView) wrong.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("规格：6 x 50g", ((TextView) wrong.findViewById(R.id.tv_product_spec)).getText().toString());
        wrong.findViewById(R.id.tv_refuse).performClick();

        ProductSelctActivity select = Robolectric.buildActivity(ProductSelctActivity.class, started(wrong)).setup().get();
        RecyclerView products = select.findViewById(R.id.rv_product_select);
        // The select screen offers exactly one other product of the series, the one checked below
        // at 12 x 50g.
        assertTrue(ScreenTestSupport.waitUntil(() -> products.getAdapter().getItemCount() == 1));
        products.measure(1080, 20000);
        products.layout(0, 0, 1080, 20000);
        products.getChildAt(0).performClick();
        select.findViewById(R.id.tv_agree).performClick();

        CheckProductCorrectActivity correct = Robolectric.buildActivity(CheckProductCorrectActivity.class, started(select)).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> correct.findViewById(R.id.tv_agree).hasOnClickListeners()));
        assertEquals("规格：12 x 50g", ((TextView) correct.findViewById(R.id.tv_product_spec_correct)).getText().toString());
        correct.findViewById(R.id.tv_agree).performClick();
        // Agreeing must rewrite C002's proid to P03 on the server and then return to the entry
        // scan screen.
        assertTrue(ScreenTestSupport.waitUntil(() -> "P03".equals(server.find("invCodes", "id", "C002").get("proid").getAsString())));
        assertEquals(InventoryStoresEnteringScanActivity.class.getName(), started(correct).getComponent().getClassName());
    }
}
