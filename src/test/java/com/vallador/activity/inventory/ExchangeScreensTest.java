package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.inventory.v3.ExchangeGoodsNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Exchanges ("调换货"): the member's applications with the badges, and an application's detail. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeScreensTest {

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

    private static View firstRow(RecyclerView list) {
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(0);
    }

    @Test
    public void myApplicationsShowAndOpenTheirDetail() throws Exception {
        ExchangeGoodsNewActivity exchanges = Robolectric.buildActivity(ExchangeGoodsNewActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> exchanges.findViewById(R.id.rv_exchange_goods) != null
                && firstRow(exchanges.findViewById(R.id.rv_exchange_goods)) != null
                && firstRow(exchanges.findViewById(R.id.rv_exchange_goods)).findViewById(R.id.tv_see_detail) != null));
        TabLayout tabs = exchanges.findViewById(R.id.tl);
        assertTrue(ScreenTestSupport.waitUntil(() -> "1".equals(((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_count)).getText().toString())));

        firstRow(exchanges.findViewById(R.id.rv_exchange_goods)).findViewById(R.id.tv_see_detail).performClick();
        Intent next = shadowOf(exchanges).getNextStartedActivity();
        assertEquals(ApplyExchnageGoodsExamineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D2001", next.getStringExtra("id"));
    }

    @Test
    public void applyingForGoodsFromAPartnerFilesTheApplication() throws Exception {
        ExchangeGoodsNewActivity exchanges = Robolectric.buildActivity(ExchangeGoodsNewActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> exchanges.findViewById(R.id.tv_apply).hasOnClickListeners()));
        exchanges.findViewById(R.id.tv_apply).performClick();
        Intent next = shadowOf(exchanges).getNextStartedActivity();
        assertEquals(ApplyExchnageGoodsActivity.class.getName(), next.getComponent().getClassName());

        ApplyExchnageGoodsActivity apply = Robolectric.buildActivity(ApplyExchnageGoodsActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> apply.findViewById(R.id.tv_add_product).hasOnClickListeners()));
        ((android.widget.EditText) apply.findViewById(R.id.et_id)).setText("10000002");
        assertTrue(ScreenTestSupport.waitUntil(() -> ((TextView) apply.findViewById(R.id.tv_name)).getText().toString().startsWith("Wang Fang")));

        apply.findViewById(R.id.tv_add_product).performClick();
        Intent toPick = shadowOf(apply).getNextStartedActivity();
        assertEquals(SelectExchangeGoodsActivity.class.getName(), toPick.getComponent().getClassName());
        SelectExchangeGoodsActivity pick = Robolectric.buildActivity(SelectExchangeGoodsActivity.class, toPick).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> pick.findViewById(R.id.rv_select_product) != null
                && ((RecyclerView) pick.findViewById(R.id.rv_select_product)).getAdapter() != null));
        RecyclerView products = pick.findViewById(R.id.rv_select_product);
        assertEquals(3 + 1, products.getAdapter().getItemCount()); // three products, the load-more footer
        firstRow(products).findViewById(R.id.checkbox).performClick();
        pick.findViewById(R.id.tv_confirm).performClick();
        assertEquals(105, shadowOf(pick).getResultCode());
        shadowOf(apply).receiveResult(toPick, 105, shadowOf(pick).getResultIntent());

        apply.findViewById(R.id.tv_apply).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("invTransfers", "id", "D2002") != null));
        com.google.gson.JsonObject filed = server.find("invTransfers", "id", "D2002");
        assertEquals("100002", filed.get("relationId").getAsString());
        assertEquals(1, filed.get("totalQty").getAsInt());
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null));
        next = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApplyExchnageGoodsSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D2002", next.getStringExtra("id"));

        // The success screen opens the new application's detail.
        ApplyExchnageGoodsSuccessActivity done = Robolectric.buildActivity(ApplyExchnageGoodsSuccessActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> done.findViewById(R.id.tv_see_detail).hasOnClickListeners()));
        done.findViewById(R.id.tv_see_detail).performClick();
        next = shadowOf(done).getNextStartedActivity();
        assertEquals(ApplyExchnageGoodsExamineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D2002", next.getStringExtra("id"));
    }
}
