/*
 * Starts a local StandInServer before each test, points ConnectionManager at its url and signs in
 * a member with id 100001, then builds PurchaseOrdersActivity and checks that its order list fills
 * with the three orders the server returns. tearDown clears the member and stops the server, so
 * each test starts with no member and no running server.
 */
package com.vallador.activity.personal.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The purchase orders: the "all" tab lists the member's orders from the server. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrdersActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // The setters chain on the one ConnectionManager instance, so both host values are set
        // before any activity is built.
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url()).setSERVER_HOST(ConnectionManager.LOGIN);
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        ValladorApplication.setMember(member);
    }

    @After
    public void tearDown() {
        ValladorApplication.setMember(null);
        server.stop();
    }

    @Test
    public void listsTheMembersOrders() throws Exception {
        PurchaseOrdersActivity activity = Robolectric.buildActivity(PurchaseOrdersActivity.class).setup().get();
        RecyclerView orders = activity.findViewById(R.id.rv_orders);
        // The orders arrive asynchronously, so this polls at most 50 times 100 ms apart, about 5
        // seconds in all. Idling the main looper runs the posted callbacks that update the
        // adapter, and the loop stops early once 3 items show.
        for (int i = 0; i < 50 && orders.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, orders.getAdapter().getItemCount());
    }
}
