/*
 * Walks the exchange screens under Robolectric against a local server, one screen at a time. Each
 * test builds an activity and polls with waitUntil until the asynchronous replies have filled its
 * views. It then takes the next started intent and builds the following screen from it, so a flow
 * such as hub, records, detail and retry form is followed step by step. Setup gives the member the
 * card number that the server's rows are matched on, and teardown clears the shared connection's
 * auth values. The helpers at the end lay out lists and search view trees so tests can click rows
 * and dialog buttons.
 */
package com.vallador.activity.exchageproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.activity.AddressManagerActivity;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.exchageproduct.model.ExchangeGoodsBean;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCheckBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** 换货 (nothing in the program opens the hub): the exchange records, one record's detail, choosing the goods, 护宫福 orders. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeProductScreensTest {

    /**
     * A fresh server is started for each test, and tests read and edit its tables directly through
     * table and find.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The card number 10000001 links the signed-in member to the server's rows, which is also
        // how the paging tests find the record they copy.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberCardno("10000001");
    }

    @After
    public void tearDown() {
        // ConnectionManager is reached through getInstance and so outlives a single test.
        // Resetting its values to empty strings keeps the auth set by the product-choice test from
        // reaching the next test.
        ConnectionManager.getInstance().setInspectionBean(new ValladorCheckBean("", "", ""), "");
        ScreenTestSupport.stop(server);
    }

    @Test
    public void protectHubShowsNoEmptyHeaderButtonAndItsRecordsListTheExchangedOrder() throws Exception {
        ExchangeProtectPalaceProductActivity hub = Robolectric.buildActivity(ExchangeProtectPalaceProductActivity.class).setup().get();
        // The hub has no right-hand action, so the header's right button stays hidden.
        assertTrue(ScreenTestSupport.waitUntil(() -> hub.findViewById(R.id.rl_exchage_goods_logs).hasOnClickListeners()));
        assertEquals(View.GONE, hub.findViewById(R.id.btn_header_right).getVisibility());
        hub.findViewById(R.id.rl_exchage_goods_logs).performClick();
        Intent logsIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(ExchangeProtectPalaceLogsActivity.class.getName(), logsIntent.getComponent().getClassName());

        ExchangeProtectPalaceLogsActivity logs = Robolectric.buildActivity(ExchangeProtectPalaceLogsActivity.class, logsIntent).setup().get();
        ListView list = ((com.melvetix.ui.pullrefresh.PullToRefreshListView) logs.findViewById(R.id.pull_listview)).getRefreshableView();
        // Only SN4088 has been exchanged ("1"); SN4101 is still open and stays out of the records.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        // Record rows start after the headers; with one header, the first record sits at adapter
        // position 1.
        int first = list.getHeaderViewsCount();
        View record = list.getAdapter().getView(first, null, list);
        assertEquals("换购单号：SN4088", ((TextView) record.findViewById(R.id.tv_no)).getText().toString());
        // Subtracting the footers leaves first + 1 positions, which means exactly one record row.
        assertEquals(first + 1, list.getAdapter().getCount() - list.getFooterViewsCount());
        // 查看详情 on the record opens the order it produced.
        record.findViewById(R.id.tv_see_detail).performClick();
        // The order screen starts only after a reply, so the test peeks until an intent exists
        // before consuming it.
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(logs).peekNextStartedActivity() != null));
        Intent orderIntent = shadowOf(logs).getNextStartedActivity();
        // The order arrives as the serializable extra "order", and its number identifies the order
        // the exchange produced.
        assertEquals("SN2604002", ((com.vallador.model.ValladorOrderBean) orderIntent.getSerializableExtra("order")).getSn());
    }

    @Test
    public void recordsListTheApplicationsAndOpenTheirDetail() throws Exception {
        ExchangeProductActivity hub = Robolectric.buildActivity(ExchangeProductActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> hub.findViewById(R.id.rl_exchage_goods_logs).hasOnClickListeners()));
        hub.findViewById(R.id.rl_exchage_goods_logs).performClick();
        Intent logsIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(ExchangeGoodsLogsActivity.class.getName(), logsIntent.getComponent().getClassName());

        ExchangeGoodsLogsActivity logs = Robolectric.buildActivity(ExchangeGoodsLogsActivity.class, logsIntent).setup().get();
        // The tab fragments are added asynchronously. The first one holds every record.
        assertTrue(ScreenTestSupport.waitUntil(() -> !logs.getSupportFragmentManager().getFragments().isEmpty()));
        Fragment all = logs.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = all.getView().findViewById(R.id.recyclerview);
        // At least two rows are needed: the newest record at position 0, and the refused one at
        // position 1 that is opened below.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 2));
        View newest = row(list, 0);
        assertEquals("修护精华", ((TextView) newest.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("正在审核", ((TextView) newest.findViewById(R.id.tv_staus)).getText().toString());
        row(list, 1).performClick();
        Intent detailIntent = shadowOf(logs).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        // The detail's fields fill in after its own reply, so the status text is polled for.
        assertTrue(ScreenTestSupport.waitUntil(() -> "审核驳回".equals(status.getText().toString())));
        assertEquals("Photos unclear", ((TextView) detail.findViewById(R.id.tv_des)).getText().toString());
        assertEquals("保湿面霜", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());

        // The refused main-goods application is sent again through its form, filled from the record.
        detail.findViewById(R.id.tv_submit).performClick();
        // The retry form is filled only from this intent, so the name, a count of 2 and the card
        // number are checked right after setup.
        Intent retry = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyExchangeGoodsActivity.class.getName(), retry.getComponent().getClassName());
        ApplyExchangeGoodsActivity form = Robolectric.buildActivity(ApplyExchangeGoodsActivity.class, retry).setup().get();
        assertEquals("保湿面霜", ((TextView) form.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("2", ((TextView) form.findViewById(R.id.et_count)).getText().toString());
        assertEquals("10000001", ((TextView) form.findViewById(R.id.tv_id)).getText().toString());
    }

    @Test
    public void recordsShowAgainWhenTheScreenIsRecreated() throws Exception {
        // The controller is kept because recreate is called on it, and get returns the activity
        // built anew.
        org.robolectric.android.controller.ActivityController<ExchangeGoodsLogsActivity> controller = Robolectric.buildActivity(ExchangeGoodsLogsActivity.class).setup();
        assertTrue(ScreenTestSupport.waitUntil(() -> !controller.get().getSupportFragmentManager().getFragments().isEmpty()));
        // As on turning the phone: the screen is built again from its saved state.
        controller.recreate();
        // After recreate, get returns the new activity, so its fragments and views must be looked
        // up again.
        ExchangeGoodsLogsActivity logs = controller.get();
        assertTrue(ScreenTestSupport.waitUntil(() -> !logs.getSupportFragmentManager().getFragments().isEmpty()));
        RecyclerView list = logs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 2));
        assertEquals("修护精华", ((TextView) row(list, 0).findViewById(R.id.tv_product_name)).getText().toString());
    }

    /** A tab that reached its last page loads its second page again after the member has looked at another tab. */
    @Test
    public void aTabShownAgainStillLoadsItsSecondPage() throws Exception {
        // Ten deep copies of the member's record are added as separate objects. The member then
        // owns 12 records: a first page of 10 and a second page of 2.
        for (int i = 0; i < 10; i++) {
            server.table("othReturns").add(server.find("othReturns", "memberCardno", "10000001").deepCopy());
        }
        ExchangeGoodsLogsActivity logs = Robolectric.buildActivity(ExchangeGoodsLogsActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> !logs.getSupportFragmentManager().getFragments().isEmpty()));
        RecyclerView list = logs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        // Ten rows plus the footer give an item count of 11.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10 + 1)); // and the footer
        // Bringing the footer into view loads page two, which brings the count to 12 rows plus the
        // footer, or 13.
        ScreenTestSupport.scrollToFooter(list);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12 + 1));

        com.google.android.material.tabs.TabLayout tabs = logs.findViewById(R.id.tl);
        // Selecting tab 1 and then tab 0 reloads tab 0 from page one, so the count drops back to
        // 11. The second scroll must then fetch page two again.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10 + 1));
        ScreenTestSupport.scrollToFooter(list);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12 + 1));
    }

    /** A tab shown again and scrolled before its first page is back: the list is empty meanwhile, then shows the page. */
    @Test
    public void aTabScrolledWhileItReloadsShowsItsPageAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            server.table("othReturns").add(server.find("othReturns", "memberCardno", "10000001").deepCopy());
        }
        ExchangeGoodsLogsActivity logs = Robolectric.buildActivity(ExchangeGoodsLogsActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> !logs.getSupportFragmentManager().getFragments().isEmpty()));
        RecyclerView list = logs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10 + 1));
        // A real 1080 by 400 layout gives the list a height, so the scroll by 600 px below has
        // rows to move through.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);

        com.google.android.material.tabs.TabLayout tabs = logs.findViewById(R.id.tl);
        // Holding the server's lock keeps its replies back. The tab switch and the scroll
        // therefore happen before the reloaded first page returns.
        synchronized (server) {
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
            list.scrollBy(0, 600);
        }
        // Once the lock is released, the list must settle on the first page alone: 10 rows plus
        // the footer.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10 + 1));
    }

    @Test
    public void productChoiceReturnsTheChosenGoods() throws Exception {
        // The goods come for the signed-in member, named by the request's auth headers.
        ConnectionManager.getInstance().setInspectionBean(new ValladorCheckBean("t100001",
                ConnectionManager.buildExpectedCheckCode("t100001", "100001"), "13800000001"), "100001");
        SelectProductActivity select = Robolectric.buildActivity(SelectProductActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerview);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // Submitting before any row is picked only shows a toast.
        select.findViewById(R.id.tv_submit).performClick();
        assertEquals("必须选择一个商品", ShadowToast.getTextOfLatestToast());

        // The second row holds goods P2002, which are the ones checked in the result.
        row(list, 1).performClick();
        select.findViewById(R.id.tv_submit).performClick();
        assertTrue(select.isFinishing());
        // Result code 105 is also the code the main-goods test feeds back through receiveResult.
        assertEquals(105, shadowOf(select).getResultCode());
        ExchangeGoodsBean.DataBean chosen = (ExchangeGoodsBean.DataBean) shadowOf(select).getResultIntent().getSerializableExtra("bean");
        assertEquals("P2002", chosen.getProductId());
    }

    @Test
    public void protectOrderIsLeftToWaitForDelivery() throws Exception {
        ExchangeProtectProductActivity orders = Robolectric.buildActivity(ExchangeProtectProductActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_item);
        // The one-element array lets the lambda hand out the row it found, since a lambda can only
        // capture effectively final locals.
        View[] rows = new View[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> (rows[0] = firstOrder(list)) != null));
        View order = rows[0];
        assertEquals("SN4101", ((TextView) order.findViewById(R.id.tv_no)).getText().toString());
        order.findViewById(R.id.tv_wait).performClick();
        // The dialog's positive button confirms the wait for delivery.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick(); // 确定
        // Success is read from the server's record: SN4101's status becomes "2".
        assertTrue(ScreenTestSupport.waitUntil(() -> "2".equals(server.find("othProtectOrders", "sn", "SN4101").get("status").getAsString())));
    }

    @Test
    public void mainGoodsApplicationNeedsAnAddressAndTakesTheChosenGoods() throws Exception {
        ExchangeProductActivity hub = Robolectric.buildActivity(ExchangeProductActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> hub.findViewById(R.id.rl_exchage_goods).hasOnClickListeners()));
        hub.findViewById(R.id.rl_exchage_goods).performClick();
        // The hub's dialog offers 主品 and 辅料, found by text in its decor view.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "主品").performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ApplyExchangeGoodsActivity.class.getName(), next.getComponent().getClassName());

        ApplyExchangeGoodsActivity apply = Robolectric.buildActivity(ApplyExchangeGoodsActivity.class, next).setup().get();
        // Submitting before an address is chosen is refused with a toast.
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
        // The address row (its area line's row) opens the address book.
        ((View) apply.findViewById(R.id.tv_center_area).getParent()).performClick();
        assertEquals(AddressManagerActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        apply.findViewById(R.id.tv_product_name).performClick();
        Intent pick = shadowOf(apply).getNextStartedActivity();
        assertEquals(SelectProductActivity.class.getName(), pick.getComponent().getClassName());
        // The goods bean is built from the server's P2002 row with fastjson. It is returned with
        // code 105, as the product choice screen would return it.
        ExchangeGoodsBean.DataBean goods = JSON.parseObject(server.find("othReturnProducts", "productId", "P2002").toString(), ExchangeGoodsBean.DataBean.class);
        shadowOf(apply).receiveResult(pick, 105, new Intent().putExtra("bean", goods));
        assertEquals("保湿面霜", ((TextView) apply.findViewById(R.id.tv_product_name)).getText().toString());
    }

    @Test
    public void accessoryApplicationTakesTheGoodsOfTheOrderNumber() throws Exception {
        ExchangeProductActivity hub = Robolectric.buildActivity(ExchangeProductActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> hub.findViewById(R.id.rl_exchage_goods).hasOnClickListeners()));
        hub.findViewById(R.id.rl_exchage_goods).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "辅料").performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ApplyExchangeGoodsSubsidiaryActivity.class.getName(), next.getComponent().getClassName());

        ApplyExchangeGoodsSubsidiaryActivity apply = Robolectric.buildActivity(ApplyExchangeGoodsSubsidiaryActivity.class, next).setup().get();
        apply.findViewById(R.id.lin_addr_choise).performClick();
        assertEquals(AddressManagerActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        apply.findViewById(R.id.tv_see_order).performClick();
        assertEquals("请先输入订单号", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.tv_order_no)).setText("SN2604002");
        // With an order number entered, the lookup opens a popup that lists that order's goods.
        apply.findViewById(R.id.tv_see_order).performClick();
        RecyclerView[] window = new RecyclerView[1];
        // The test polls until a popup exists and its content holds the goods list. The array
        // carries that list out of the lambda.
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && (window[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_item)) != null));
        RecyclerView goods = window[0];
        // Order SN2604002 holds one goods item, and picking it fills the form's product name.
        assertEquals(1, goods.getAdapter().getItemCount());
        row(goods, 0).performClick();
        assertEquals("保湿面霜", ((TextView) apply.findViewById(R.id.tv_product_name)).getText().toString());
    }

    /**
     * A depth-first search in child order that returns the first TextView whose text equals the
     * given text, or null when there is none. contentEquals compares against any CharSequence,
     * including styled text.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first laid-out order row (the list's refresh header comes before the rows). */
    private static View firstOrder(RecyclerView list) {
        // A list without an adapter is not ready yet. Returning null keeps waitUntil polling.
        if (list.getAdapter() == null) {
            return null;
        }
        // The call is made only to measure and lay out the list so that its child views exist. Its
        // return value is ignored.
        row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Order rows are told apart by their tv_no field, which the refresh header does not
            // have.
            if (list.getChildAt(i).findViewById(R.id.tv_no) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The list is measured and laid out at exactly 1080 by 1920 so the layout manager has child
     * views. Positions that do not fit in that height still come back null.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
