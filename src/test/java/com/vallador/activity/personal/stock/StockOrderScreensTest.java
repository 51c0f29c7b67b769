package com.vallador.activity.personal.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.model.ValladorProductBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import server.StandInServer;

/** Stock purchase: the product list with the member's cart, checkout, and placing the order. */
@RunWith(RobolectricTestRunner.class)
public class StockOrderScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    /** The checkout screen as the product list's settle button opens it, with the cart's line. */
    private Intent checkout() throws Exception {
        CommodityListActivityChange products = Robolectric.buildActivity(CommodityListActivityChange.class).setup().get();
        RecyclerView list = products.findViewById(R.id.rv_product);
        // The two products of the category, after the list's header row.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        products.findViewById(R.id.btn_settlement).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent checkout = shadowOf(products).getNextStartedActivity();
        assertEquals(MakeSureOrderActivity.class.getName(), checkout.getComponent().getClassName());
        return checkout;
    }

    @Test
    public void theCartsLineGoesToCheckout() throws Exception {
        ArrayList<ValladorProductBean> lines = (ArrayList<ValladorProductBean>) checkout().getSerializableExtra("datas");
        assertEquals(1, lines.size());
        assertEquals("P2001", lines.get(0).getId());
        assertEquals(2, lines.get(0).getCount());
    }
}
