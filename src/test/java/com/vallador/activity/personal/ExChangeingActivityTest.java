/*
 * Drives the exchange-review list screen against a StandInServer that is started in setUp and
 * stopped in tearDown, so each test begins with the server's own rows. One test waits for the
 * single waiting exchange to load, passes it and its list position to the reject-reason screen,
 * picks a reason and submits, then checks the stored review row. The other recreates the list
 * screen and checks that the exchange and the list footer come back.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.model.ExchangeInfoListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** 置换消息: the exchanges waiting for my review, and rejecting one with a reason. */
@RunWith(RobolectricTestRunner.class)
public class ExChangeingActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void aWaitingExchangeIsListedAndRejected() throws Exception {
        // setup() takes the activity through create, start and resume, but the list fills
        // asynchronously, so the public list field is polled rather than read at once.
        ExChangeingActivity messages = Robolectric.buildActivity(ExChangeingActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> messages.exchangeInfoListBeans.size() == 1));
        ExchangeInfoListBean waiting = messages.exchangeInfoListBeans.get(0);
        assertEquals("Zhao Lei", waiting.getAgencyName());

        // The reject screen reads the exchange and its list position from these extras; setClass
        // on the next line gives the intent its component, so Robolectric builds that activity
        // with these extras.
        Intent reject = new Intent().putExtra("item", waiting).putExtra("position", 0);
        SelectExchangeRefuseReasonActivity reason = Robolectric.buildActivity(SelectExchangeRefuseReasonActivity.class,
                reject.setClass(messages, SelectExchangeRefuseReasonActivity.class)).setup().get();
        // Its listeners come with its views, once BaseActivity's worker has loaded.
        assertTrue(ScreenTestSupport.waitUntil(() -> reason.findViewById(R.id.ll_reason3).hasOnClickListeners()));
        reason.findViewById(R.id.ll_reason3).performClick();
        reason.findViewById(R.id.tv_submit).performClick();
        // The screen finishes only after its submit has been handled, so isFinishing is used as
        // the signal to go and read row X1 on the server.
        assertTrue(ScreenTestSupport.waitUntil(reason::isFinishing));
        assertEquals(105, shadowOf(reason).getResultCode());
        assertEquals("30", server.find("personalChangeReviews", "id", "X1").get("reviewStatus").getAsString());
        assertEquals("其他", server.find("personalChangeReviews", "id", "X1").get("rejectReason").getAsString());
    }

    @Test
    public void theWaitingExchangeShowsAgainWhenTheScreenIsRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<ExChangeingActivity> controller = Robolectric.buildActivity(ExChangeingActivity.class).setup();
        assertTrue(ScreenTestSupport.waitUntil(() -> controller.get().exchangeInfoListBeans.size() == 1));
        // As on turning the phone: the screen is built again from its saved state.
        controller.recreate();
        ExChangeingActivity messages = controller.get();
        assertTrue(ScreenTestSupport.waitUntil(() -> messages.exchangeInfoListBeans.size() == 1));
        // The RecyclerView belongs to the activity's first fragment, so it is looked up in that
        // fragment's view after recreation.
        androidx.recyclerview.widget.RecyclerView list = messages.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        assertEquals(1 + 1, list.getAdapter().getItemCount()); // the exchange, the load-more footer
    }
}
