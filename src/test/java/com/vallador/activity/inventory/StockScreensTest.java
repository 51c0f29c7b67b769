/*
 * Drives the member's stock screens under Robolectric, using a StandInServer that
 * ScreenTestSupport.start gives each test and @After stops. Each test builds one activity and
 * compares view text with what the server's rows produce. It then follows the Intent that screen
 * starts into the next activity, so the screens are checked as a chain. Some tests read server
 * rows back with find after an action. The two order tests build their input beans by hand and
 * pass them as extras.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.engine.ValladorApplication;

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

/** The member's own stock ("我的溯源码"): stock by product, the near-expiry codes, closing the entry. */
@RunWith(RobolectricTestRunner.class)
public class StockScreensTest {

    /**
     * A new server comes from ScreenTestSupport.start for each test, and tests edit its rows
     * directly through find and addProperty before building a screen.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = ScreenTestSupport.start();
        // A member always has a level; these screens name it.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setLevelnum("30");
    }

    @After
    public void stop() {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's debounce re-enable clicks
        ScreenTestSupport.stop(server);
    }

    /**
     * Reads a TextView's text by id. A missing view gives a NullPointerException, which is why the
     * waitUntil conditions check findViewById for null before calling this.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myStockShowsProductsAndOpensNearExpiryAndClosesTheEntry() throws Exception {
        InHouseProductActivity stock = Robolectric.buildActivity(InHouseProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InHouseProductActivity.class)).setup().get();
        // The total's text appears once the stock reply is handled, so the test waits for its
        // prefix before comparing the whole string.
        assertTrue(ScreenTestSupport.waitUntil(() -> stock.findViewById(R.id.tv_total_count) != null
                && text(stock, R.id.tv_total_count).startsWith("总溯源码")));
        // P01: 20 in, 5 out; P02: 1 out.
        assertEquals("总溯源码 14.0", text(stock, R.id.tv_total_count));
        // One row per product, P01 and P02, so two rows; the total above is 20 − 5 − 1 = 14,
        // written as a decimal, 14.0.
        RecyclerView products = stock.findViewById(R.id.rv_outin_record);
        assertEquals(2, products.getAdapter().getItemCount());
        // The near-expiry count fills in apart from the total, so it gets its own wait; "1 套"
        // matches the single row the detail screen lists below.
        assertTrue(ScreenTestSupport.waitUntil(() -> text(stock, R.id.tv_near_expire).contains("1 套")));

        stock.findViewById(R.id.tv_near_expire).performClick();
        // Robolectric records the start instead of launching, so the test takes the recorded
        // intent and builds the next activity from it.
        Intent next = shadowOf(stock).getNextStartedActivity();
        assertEquals(NearExpireProductDetailActivity.class.getName(), next.getComponent().getClassName());
        NearExpireProductDetailActivity near = Robolectric.buildActivity(NearExpireProductDetailActivity.class, next).setup().get();
        // Waits for the list view and its single row together, because the detail screen fills its
        // adapter after its own request returns.
        assertTrue(ScreenTestSupport.waitUntil(() -> near.findViewById(R.id.rv_product) != null
                && ((RecyclerView) near.findViewById(R.id.rv_product)).getAdapter().getItemCount() == 1));
        assertEquals("临期总套数：1套", text(near, R.id.tv_near_expire));

        // "All codes entered": confirmed, the member's entry closes and the button goes.
        stock.findViewById(R.id.btn_header_right).performClick();
        // Confirms the latest dialog, the one the header button opened; the server then shows the
        // closing as a registerAll property on member 100001's invMembers row.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("invMembers", "userId", "100001").has("registerAll")));
        // A code scanned for entry after that is refused with the server's reason and stays out of stock.
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeActivity.class).putExtra("isInputStock", true)).setup().get();
        // Hands the code in as if scanned, with no camera; with isInputStock the screen asks the
        // server to enter it, which is now refused.
        scan.onScanQRCodeSuccess("C001");
        assertTrue(ScreenTestSupport.waitUntil(() -> "已确认全部录入，录入库存端口已关闭".equals(ShadowToast.getTextOfLatestToast())));
        // The refusal must leave C001's registered flag false, so the closed entry added nothing
        // to stock.
        assertFalse(server.find("invCodes", "id", "C001").get("registered").getAsBoolean());
    }

    /**
     * Opens HouseProductActivity directly with member and product extras, then follows its first
     * trade row into HouseProductDetailActivity.
     */
    @Test
    public void productTradesOpenATradesDetail() throws Exception {
        // The retail trade B002 of P01 was made today.
        server.find("invStock", "billCode", "B002").addProperty("createDate", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseProductActivity.class)
                .putExtra("userId", "100001").putExtra("productId", "P01").putExtra("productName", "Tea gift box")
                .putExtra("name", "Li Ming").putExtra("shopType", "Partner");
        HouseProductActivity product = Robolectric.buildActivity(HouseProductActivity.class, intent).setup().get();
        // The screen posts its first search 200 ms after its views are built.
        assertTrue(ScreenTestSupport.waitUntil(() -> product.findViewById(R.id.rv_product) != null));
        // The main looper is paused under Robolectric, so it is run 300 ms ahead to fire the
        // search posted at 200 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // At least two rows must show; B002 was moved to today above so that it is among them.
        assertTrue(ScreenTestSupport.waitUntil(() -> product.findViewById(R.id.rv_product) != null
                && ((RecyclerView) product.findViewById(R.id.rv_product)).getAdapter().getItemCount() >= 1 + 1));
        RecyclerView trades = product.findViewById(R.id.rv_product);
        // Robolectric does not draw, so the list is measured and laid out by hand, 20000 px tall
        // so its rows exist as children before getChildAt.
        trades.measure(1080, 20000);
        trades.layout(0, 0, 1080, 20000);
        // Row 0 leads to trade B002, whose detail must read 出货, an outgoing trade.
        trades.getChildAt(0).performClick();
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(HouseProductDetailActivity.class.getName(), next.getComponent().getClassName());
        HouseProductDetailActivity detail = Robolectric.buildActivity(HouseProductDetailActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> "B002".equals(text(detail, R.id.tv_trade_num))));
        assertEquals("出货", text(detail, R.id.tv_stock));
    }

    /** Picking the product a loss or a shipment changes to (OutcomeProductActivity, FrmLossActivity). */
    @Test
    public void changeProductReturnsTheProductPicked() throws Exception {
        // Built with no extras; the product list comes from the server, two products in all.
        ChangeProductActivity change = Robolectric.buildActivity(ChangeProductActivity.class).setup().get();
        RecyclerView products = change.findViewById(R.id.recyclerview);
        assertTrue(ScreenTestSupport.waitUntil(() -> products.getAdapter().getItemCount() == 2)); // the tea, the honey
        products.measure(1080, 20000);
        products.layout(0, 0, 1080, 20000);
        // Child 1 is the second row; its name is checked before the click so a reordered list
        // fails here and not at the result.
        assertEquals("Honey", ((TextView) products.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        products.getChildAt(1).performClick();
        // The pick is read only after tv_submit, as the test expects submit to return it.
        change.findViewById(R.id.tv_submit).performClick();
        // 105 with the bean under managerProductBean is the same result FrmLossActivity's test
        // delivers back.
        assertEquals(105, shadowOf(change).getResultCode());
        com.vallador.activity.inventory.model.ManagerProductBean picked = (com.vallador.activity.inventory.model.ManagerProductBean)
                shadowOf(change).getResultIntent().getSerializableExtra("managerProductBean");
        assertEquals("P02", picked.getProductId());
    }

    /** The order of goods for the stock (InventoryBuyActivity's submit): its total, its address. */
    @Test
    public void confirmOrderShowsTheTotalAndTakesTheAddressPicked() throws Exception {
        // Member level 3 is set before the screen reads it; the locale test below shows that at
        // this level a goods row carries the micro price, 80.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberLevel("3");
        com.vallador.model.ValladorProductBean tea = new com.vallador.model.ValladorProductBean();
        tea.setPname("Tea gift box");
        tea.setSalesPrice("99.5");
        tea.setMciroPrice(new java.math.BigDecimal("80"));
        tea.setCount(2);
        java.util.ArrayList<com.vallador.model.ValladorProductBean> products = new java.util.ArrayList<>();
        products.add(tea);
        com.vallador.activity.inventory.model.BuyProductBean.StoreBean store = new com.vallador.activity.inventory.model.BuyProductBean.StoreBean();
        store.setRealname("Wang Fang");
        store.setLevelname("Partner");
        store.setLinkagePhone("13800000002");
        // Products and store travel as Serializable extras, and the total is passed as a
        // ready-made string.
        MakeSureOrderActivity order = Robolectric.buildActivity(MakeSureOrderActivity.class,
                new Intent().putExtra("products", products).putExtra("price", "199.00").putExtra("store", store)).setup().get();
        // The label shows the price extra, 199.00, which is also 99.5 × 2.
        assertEquals("应付总额：¥199.00", ((TextView) order.findViewById(R.id.tv_price)).getText().toString());

        // choiceAddress is called straight with a null View, and it must start
        // AddressManagerActivity for a result.
        order.choiceAddress(null);
        Intent pick = shadowOf(order).getNextStartedActivity();
        assertEquals(com.vallador.activity.AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
        com.vallador.model.ValladorReceiptAddrBean home = new com.vallador.model.ValladorReceiptAddrBean();
        home.setConsignee("李明");
        home.setPhone("13800000001");
        home.setAreaName("Hangzhou ");
        home.setAddress("1 West Lake Road");
        // Delivers the picked address as if AddressManagerActivity had finished with RESULT_OK and
        // the bean under addr.
        shadowOf(order).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("addr", home));
        assertEquals("李明", ((TextView) order.findViewById(R.id.txt_name)).getText().toString());
        // Area and address are joined with no separator, so the trailing space in the area name
        // gives the gap.
        assertEquals("Hangzhou 1 West Lake Road", ((TextView) order.findViewById(R.id.tv_center_area)).getText().toString());
    }

    /** A device locale that writes a decimal comma: the order's goods still list with their prices. */
    @Test
    public void confirmOrderListsTheGoodsUnderADecimalCommaLocale() throws Exception {
        // Locale.setDefault is JVM-wide, so the old default is kept and restored in finally;
        // otherwise later tests would format with a decimal comma too.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberLevel("3");
            com.vallador.model.ValladorProductBean tea = new com.vallador.model.ValladorProductBean();
            tea.setPname("Tea gift box");
            tea.setSalesPrice("99.5");
            tea.setMciroPrice(new java.math.BigDecimal("80"));
            tea.setUnit("盒");
            tea.setCount(2);
            java.util.ArrayList<com.vallador.model.ValladorProductBean> products = new java.util.ArrayList<>();
            products.add(tea);
            com.vallador.activity.inventory.model.BuyProductBean.StoreBean store = new com.vallador.activity.inventory.model.BuyProductBean.StoreBean();
            store.setRealname("Wang Fang");
            MakeSureOrderActivity order = Robolectric.buildActivity(MakeSureOrderActivity.class,
                    new Intent().putExtra("products", products).putExtra("price", "160.00").putExtra("store", store)).setup().get();
            // The outer list (lv) holds one row per store, and each store row has its own goods
            // ListView, also id lv. The rows are therefore made through the adapters by hand.
            android.widget.ListView stores = order.findViewById(R.id.lv);
            android.widget.ListView goods = stores.getAdapter().getView(0, null, stores).findViewById(R.id.lv);
            android.view.View row = goods.getAdapter().getView(0, null, goods);
            // At level 3 the goods row shows the micro price 80 in German form, 80,00, followed by
            // the unit 盒.
            assertEquals("￥80,00/盒", ((TextView) row.findViewById(R.id.tv_product_price)).getText().toString());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }
}
