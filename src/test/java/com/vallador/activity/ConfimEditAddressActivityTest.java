/*
 * Checks the order-address confirmation screen against a local server. In setUp the server is
 * given one unshipped order SO1001 with freight 10. The test builds a TransOrder for that order
 * and a new address bean, then starts the screen with both as extras. It taps the header's right
 * button and waits for the screen to finish. It then checks the result code, the returned receiver
 * id and the consignee now stored on the server's order row.
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.model.TransOrder;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorReceiptAddrBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;

import server.StandInServer;

/** Confirming another address for an order whose freight does not change moves the order there. */
@RunWith(RobolectricTestRunner.class)
public class ConfimEditAddressActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The sn is the key the test later reads the row back by, and it matches the TransOrder's
        // last argument.
        JsonObject order = new JsonObject();
        order.addProperty("sn", "SO1001");
        order.addProperty("memberId", "100001");
        order.addProperty("shippingStatus", "unshipped");
        order.addProperty("consigneeName", "李明");
        order.addProperty("freight", 10);
        server.table("ordOrders").add(order);
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void movesTheOrderToTheChosenAddress() throws Exception {
        ArrayList<ValladorProductBean> products = new ArrayList<>();
        products.add(new ValladorProductBean());
        // Order type "91" keeps its freight.
        TransOrder order = new TransOrder("", "", "", "", products, "91", new BigDecimal("10"), "SO1001");
        ValladorReceiptAddrBean addr = new ValladorReceiptAddrBean();
        addr.id = "2";
        addr.consignee = "王芳";
        addr.phone = "13900000002";
        addr.areaName = "浙江省杭州市上城区";
        addr.address = "解放路8号";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfimEditAddressActivity.class)
                .putExtra("transOrder", order).putExtra("valladorReceiptAddrBean", addr);
        ConfimEditAddressActivity activity = Robolectric.buildActivity(ConfimEditAddressActivity.class, intent).setup().get();

        // The test waits for the header button's listener before tapping; the wait is not asserted
        // because the tap's effects are checked below.
        ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_header_right).hasOnClickListeners());
        activity.findViewById(R.id.btn_header_right).performClick();

        assertTrue(ScreenTestSupport.waitUntil(() -> activity.isFinishing()));
        // The result carries a custom code rather than RESULT_OK, and the chosen bean's id is
        // under the extra spelled reciverId.
        assertEquals(108, shadowOf(activity).getResultCode());
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("reciverId"));
        // Read straight from the server row, this proves the move was saved and not only handed
        // back to the caller.
        assertEquals("王芳", server.find("ordOrders", "sn", "SO1001").get("consigneeName").getAsString());
    }
}
