/*
 * Checks inventory flows that read and write the server's invStock, invPartners and invCodes
 * tables. Covered are the team stock list and its card-number search, a loss report sent from
 * FrmLossActivity, and the buy screen's flagship store. Tests that need more data add rows to the
 * tables before building the screen. The loss test then opens the month detail, so that screen's
 * totals rest on the trade just written.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.inventory.model.ManagerProductBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The team's stock (小伙伴库存), a loss report (报损) and the month's stock detail (明细) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TeamAndMonthStockTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void stop() {
        // Runs pending main-looper work before the server is stopped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ScreenTestSupport.stop(server);
    }

    @Test
    public void partnerStockListsTheTeamAndFindsAPartner() throws Exception {
        PartnerStoreActivity1 team = Robolectric.buildActivity(PartnerStoreActivity1.class).setup().get();
        TextView total = team.findViewById(R.id.tv_house_products);
        RecyclerView rows = team.findViewById(R.id.rv_content);
        // Wang Fang (100002), whose regional agent is the member, holds one code in stock.
        assertTrue(ScreenTestSupport.waitUntil(() -> "1".equals(total.getText().toString())));
        assertEquals(1, rows.getAdapter().getItemCount());

        // Searching by card number finds her.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> shown = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The data list object is kept so the wait below can tell the search's reply from the
        // first load.
        Object teamRows = shown.getData();
        ((EditText) team.findViewById(R.id.et_content)).setText("10000002");
        team.findViewById(R.id.tv_search).performClick();
        // Needs a new list object as well as one row, since the first load also had exactly one
        // row.
        assertTrue(ScreenTestSupport.waitUntil(() -> shown.getData() != teamRows && shown.getData().size() == 1));
        rows.measure(1080, 20000);
        rows.layout(0, 0, 1080, 20000);
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(team).getNextStartedActivity();
        assertEquals(InHouseProductActivity.class.getName(), next.getComponent().getClassName());
        // The partner's stock opens in the same InHouseProductActivity, given the clicked row as a
        // Parcelable under content.
        assertEquals("100002", ((com.vallador.activity.inventory.model.PartnerHouseBean.TeamStockListBean) next.getParcelableExtra("content")).getMemberId());
    }

    @Test
    public void aLossReportTakesTheCountOutAndTheMonthShowsIt() throws Exception {
        FrmLossActivity loss = Robolectric.buildActivity(FrmLossActivity.class).setup().get();
        loss.findViewById(R.id.ll_select_product).performClick();
        Intent toPick = shadowOf(loss).getNextStartedActivity();
        assertEquals(ChangeProductActivity.class.getName(), toPick.getComponent().getClassName());
        ManagerProductBean tea = new ManagerProductBean();
        tea.setProductId("P01");
        tea.setProductName("Tea gift box");
        // Result code 105 and the managerProductBean extra match what ChangeProductActivity
        // returns.
        shadowOf(loss).receiveResult(toPick, 105, new Intent().putExtra("managerProductBean", tea));
        ((EditText) loss.findViewById(R.id.et_count)).setText("2");
        loss.findViewById(R.id.tv_ls).performClick(); // 报损
        // The size is taken just before submit, so the wait counts only the trade this submit
        // adds.
        int before = server.table("invStock").size();
        loss.findViewById(R.id.tv_submit).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.table("invStock").size() == before + 1));
        JsonArray stock = server.table("invStock");
        // The new trade is the table's last element and must be P01, 2 packages, outgoing, with
        // stockType 40.
        JsonObject trade = stock.get(stock.size() - 1).getAsJsonObject();
        assertEquals("P01", trade.get("productId").getAsString());
        assertEquals(2, trade.get("packageQuantity").getAsInt());
        assertTrue(trade.get("isOut").getAsBoolean());
        assertEquals("40", trade.get("stockType").getAsString());
        assertTrue(ScreenTestSupport.waitUntil(loss::isFinishing));

        // This month's detail: the 2 boxes gone out, by product and one by one.
        InventoryDetailActivity month = Robolectric.buildActivity(InventoryDetailActivity.class).setup().get();
        // The month detail must now show 2 out and 0 in, the loss just written.
        assertTrue(ScreenTestSupport.waitUntil(() -> "2".equals(((TextView) month.findViewById(R.id.tv_outcome_sum)).getText().toString())));
        assertEquals("0", ((TextView) month.findViewById(R.id.tv_income_sum)).getText().toString());
        RecyclerView items = month.findViewById(R.id.recyclerview);
        assertTrue(ScreenTestSupport.waitUntil(() -> items.getAdapter().getItemCount() >= 1));
    }

    @Test
    public void buyingShowsTheFlagshipStoreTheMemberBuysFrom() throws Exception {
        JsonObject store = new JsonObject();
        store.addProperty("id", "100005");
        store.addProperty("memberCardno", "10000005");
        store.addProperty("realname", "Zhou Qi");
        store.addProperty("levelname", "Flagship");
        store.addProperty("levelnum", "40");
        server.table("invPartners").add(store);
        JsonObject self = new JsonObject();
        self.addProperty("id", "100001");
        self.addProperty("memberCardno", "10000001");
        self.addProperty("realname", "Li Ming");
        self.addProperty("levelnum", "3");
        self.addProperty("zagent", "100005");
        server.table("invPartners").add(self);
        // deepCopy makes C009 a separate row so C004 stays as seeded; its memberId puts the copy
        // with store 100005.
        JsonObject held = server.find("invCodes", "id", "C004").deepCopy();
        held.addProperty("id", "C009");
        held.addProperty("memberId", "100005");
        server.table("invCodes").add(held);

        InventoryBuyActivity buy = Robolectric.buildActivity(InventoryBuyActivity.class).setup().get();
        // The store panel shows once the screen has found the member's zagent store, 100005, and
        // its stock counts C009 as 1 set.
        assertTrue(ScreenTestSupport.waitUntil(() -> buy.findViewById(R.id.ll_qjd).getVisibility() == android.view.View.VISIBLE));
        assertEquals("Zhou Qi", ((TextView) buy.findViewById(R.id.tv_name2)).getText().toString());
        assertEquals("1套(库存总套数)", ((TextView) buy.findViewById(R.id.tv_qjd_sum)).getText().toString());
        assertEquals(3, ((android.widget.ListView) buy.findViewById(R.id.lv2)).getAdapter().getCount());
    }
}
