/*
 * Places stock orders by calling ConnectionManager.requestCreateOrder directly, with no screen.
 * Each call blocks on a latch until the listener reports back. setUp starts a server per test,
 * points the connection hosts at it and installs member 100001 as the signed-in member; tearDown
 * clears the member again, so later tests do not inherit it. Only the cart JSON and the freight
 * change between tests.
 */
package com.vallador.activity.personal.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.net.HandlerException;
import com.melvetix.net.NetWorkTask;
import com.melvetix.net.parse.Response;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCartBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/**
 * Placing a stock order as MakeSureOrderActivity submits it (its cart lines as JSON, the freight,
 * the receiver): the order comes back unpaid with the items priced and the totals summed.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceStockOrderTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // The login host is set to the server's url first; SERVER_HOST is then given
        // ConnectionManager.LOGIN.
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url()).setSERVER_HOST(ConnectionManager.LOGIN);
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        member.setMemberCardno("10000001");
        ValladorApplication.setMember(member);
    }

    @After
    public void tearDown() {
        ValladorApplication.setMember(null);
        server.stop();
    }

    /**
     * Only onFinished stores a response. If onError fires, or the 10-second wait runs out, the
     * latch is released with result[0] still null, and the caller's getCode throws
     * NullPointerException.
     */
    private Response<?> place(String carts, String freight) throws InterruptedException {
        final Response<?>[] result = new Response<?>[1];
        final CountDownLatch done = new CountDownLatch(1);
        ConnectionManager.getInstance().requestCreateOrder(RuntimeEnvironment.getApplication(), "", "", "", carts,
                "R3001", "", freight, "1", 0, "", "", false, new ICommuDataListener() {
                    @Override
                    public void showConnectionProgress(NetWorkTask task) {
                    }

                    @Override
                    public void closeConnectionProgress(NetWorkTask task) {
                    }

                    @Override
                    public void onFinished(NetWorkTask task, Response<?> response) {
                        result[0] = response;
                        done.countDown();
                    }

                    @Override
                    public void onError(HandlerException e) {
                        done.countDown();
                    }

                    @Override
                    public boolean checkNetworkState() {
                        return true;
                    }
                }, null);
        // The await's boolean is ignored; a timeout shows up only as a null return.
        done.await(10, TimeUnit.SECONDS);
        return result[0];
    }

    @Test
    public void orderComesBackUnpaidWithItsTotals() throws Exception {
        // Two cart lines are sent: P2001 ×3 at 128.00 and P2002 ×1 at 86.50.
        String carts = JSON.toJSONString(Arrays.asList(
                new ValladorCartBean("P2001", "修护精华", "128.00", 3, "", ""),
                new ValladorCartBean("P2002", "保湿面霜", "86.50", 1, "", "")));

        Response<?> response = place(carts, "10.00");

        assertEquals(200, response.getCode());
        ValladorOrderBean order = (ValladorOrderBean) response.getContent();
        // 3 × 128.00 + 1 × 86.50 + 10.00 freight = 384.00 + 86.50 + 10.00 = 480.50, so moneyTotal
        // includes the freight.
        assertEquals(0, new BigDecimal("480.50").compareTo(order.getMoneyTotal()));
        assertEquals(0, BigDecimal.ZERO.compareTo(order.getAmountpaidTotal()));
        // Status "0" with nothing paid: a new order always starts unpaid.
        assertEquals("0", order.getStatus());
        assertEquals(2, order.getOrderItems().size());
        assertEquals("Li Ming", order.getConsigneeName());
    }

    @Test
    public void moreThanTheStockIsRefused() throws Exception {
        // A single line of 21 × P2002, more than the server stocks of that product.
        String carts = JSON.toJSONString(Arrays.asList(new ValladorCartBean("P2002", "保湿面霜", "86.50", 21, "", "")));

        Response<?> response = place(carts, "0");

        // The refusal comes back as code 400 with no order content, rather than through onError.
        assertEquals(400, response.getCode());
        assertNull(response.getContent());
    }
}
