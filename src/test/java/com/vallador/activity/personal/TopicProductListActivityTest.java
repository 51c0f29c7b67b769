/*
 * Loads TopicProductListActivity against a StandInServer, binds its first row by hand, ticks that
 * product and checks that the screen total becomes ¥100. Pressing settlement then shows a rule
 * dialog. Only after that dialog's positive button is clicked does the activity record the
 * MakeSureOrderActivity intent, whose topicType must be DEPOSIT. setUp gives the current member a
 * card number before the activity is built.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** 定金商品 (the home tab's deposit ad): pick a product, read the rule, go to the order. */
@RunWith(RobolectricTestRunner.class)
public class TopicProductListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The card number is set on the member object that getMember(null) returns before any
        // screen is built.
        ValladorApplication.getMember(null).setMemberCardno("10000001");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void aPickedProductIsTotalledAndOrderedAfterTheRule() throws Exception {
        TopicProductListActivity topic = Robolectric.buildActivity(TopicProductListActivity.class).setup().get();
        RecyclerView list = topic.findViewById(R.id.recyclerview);
        // one product row and the load-more footer
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // A holder is created and bound by hand for position 0. Using that position's view type
        // means the product layout is inflated, not the footer's.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("定金礼盒", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());

        // The checkbox lives in the row, but the total is read from the activity, so the click
        // must reach the activity's own state.
        row.itemView.findViewById(R.id.checkbox).performClick();
        assertEquals("¥100", ((TextView) topic.findViewById(R.id.txt_total_price)).getText().toString());
        topic.findViewById(R.id.btn_settlement).performClick();
        // The dialog is awaited rather than read at once, and its positive button is what records
        // the order intent.
        assertTrue(ScreenTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent order = shadowOf(topic).getNextStartedActivity();
        assertEquals(MakeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("DEPOSIT", order.getStringExtra("topicType"));
    }
}
