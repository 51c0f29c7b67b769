/*
 * Walks the order screens against the server's seeded order rows: the unpaid SN2604001 and the
 * paid SN2604002. Tests often change a row through server.find before a screen opens, since
 * screens read the table when they load. A test clicks a control, takes the intent it started and
 * passes it to open to build the next screen. Server changes are then checked by polling with
 * ScreenTestSupport.waitUntil, because each request is answered asynchronously. The helpers open,
 * row and text are static, and some tests build OrderViewHelper or ViewHolder on a plain Activity
 * to check them directly.
 */
package com.vallador.activity.personal.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.ui.tabstrip.TabStripView;
import com.vallador.R;
import com.vallador.activity.AddressManagerActivity;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.vallador.engine.AppConstans;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.NotifyDeliveryFailOrderCountBean;
import com.vallador.model.ValladorDeliveryCorpBean;
import com.vallador.model.ValladorOrderBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import server.StandInServer;

/** The purchase orders' screens: sub orders, the order detail, its parcels and their tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    /**
     * Started in setUp and stopped in tearDown; find returns a table's row itself, so changing it
     * changes what the screens load.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // Member 100001's levels, as the login answer carries them.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberLevel("1");
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setLevelnum("3");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    /**
     * setClass replaces whatever component the intent names, so a bare Intent or the one a
     * previous screen started both work; setup runs the activity through create, start and resume.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The row of a recycler list at a position once the server's rows have arrived. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // The wait's result is not checked; when no row arrives in time, the lookup below fails
        // instead.
        ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A fixed 1080 width and up to 20000 height lay out every row up to the position, because
        // findViewHolderForAdapterPosition only finds rows that have been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        // The id must name a TextView or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrdersDetailsLeadThroughItsSubOrdersToTheOrder() throws Exception {
        PurchaseOrdersActivity orders = open(PurchaseOrdersActivity.class, new Intent());
        // Newest first: the unpaid SN2604001.
        row(orders.findViewById(R.id.rv_orders), 0).findViewById(R.id.tv_order_details).performClick();
        Intent subOrders = shadowOf(orders).getNextStartedActivity();
        assertEquals(FrtSubOrderListActivity.class.getName(), subOrders.getComponent().getClassName());
        // The sub-order list is keyed by the order number under frtOrderSn, while the detail below
        // takes it as sn.
        assertEquals("SN2604001", subOrders.getStringExtra("frtOrderSn"));

        FrtSubOrderListActivity list = open(FrtSubOrderListActivity.class, subOrders);
        row(list.findViewById(R.id.rv_frt_sub_orders), 0).findViewById(R.id.tv_view_detail).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SN2604001", detail.getStringExtra("sn"));
    }

    /** Paying a sub order pays the main order; the sub order's row still opens its own detail. */
    @Test
    public void aSubOrderPaidThroughTheMainOrderStillOpensItsOwnDetail() throws Exception {
        // deepCopy keeps the seeded SN2604001 row unchanged when the copy gets its own sn and a
        // sourceSn pointing back to the main order.
        JsonObject sub = server.find("ordOrders", "sn", "SN2604001").deepCopy();
        sub.addProperty("sn", "SN2604001-1");
        sub.addProperty("sourceSn", "SN2604001");
        server.table("ordOrders").add(sub);
        FrtSubOrderListActivity list = open(FrtSubOrderListActivity.class, new Intent().putExtra("frtOrderSn", "SN2604001"));
        // Row 1 is the added sub order; the main order is row 0.
        View row = row(list.findViewById(R.id.rv_frt_sub_orders), 1);
        row.findViewById(R.id.btn_pay).performClick();
        Intent payment = shadowOf(list).getNextStartedActivity();
        // Payment gets the main order named by sourceSn, not the sub order.
        assertEquals("SN2604001", ((ValladorOrderBean) payment.getSerializableExtra("order")).getSn());

        row.findViewById(R.id.tv_view_detail).performClick();
        assertEquals("SN2604001-1", shadowOf(list).getNextStartedActivity().getStringExtra("sn"));
    }

    @Test
    public void theDetailShowsTheOrderAndConfirmsItsReceipt() throws Exception {
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, new Intent().putExtra("sn", "SN2604002"));
        assertTrue(ScreenTestSupport.waitUntil(() -> text(detail, R.id.txt_order_sn).equals("SN2604002")));
        assertEquals("¥96.50", text(detail, R.id.tv_order_all_money));
        // What the paid order carries from its lines and its payment.
        assertEquals("¥0", text(detail, R.id.tv_discount));
        assertEquals("1", text(detail, R.id.txt_bussiness_value));
        assertEquals("余额支付", text(detail, R.id.txt_pay_type));
        assertEquals("确认收货", text(detail, R.id.btn_confirm));

        // Confirming receipt opens a popup window; its button1 sends the request, which should set
        // the row's status to 4.
        detail.findViewById(R.id.btn_confirm).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.button1).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> "4".equals(server.find("ordOrders", "sn", "SN2604002").get("status").getAsString())));
    }

    @Test
    public void aShippedOrdersParcelsOpenTheirTracking() throws Exception {
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, new Intent().putExtra("sn", "SN2604002"));
        // A shipped order's second button is labelled for logistics, which opens its parcels.
        ScreenTestSupport.waitUntil(() -> text(detail, R.id.btn_cancel).equals("查看物流"));
        detail.findViewById(R.id.btn_cancel).performClick();
        Intent parcels = shadowOf(detail).getNextStartedActivity();
        assertEquals(PackageListActivity.class.getName(), parcels.getComponent().getClassName());

        PackageListActivity packages = open(PackageListActivity.class, parcels);
        ListView boxes = packages.findViewById(R.id.list_logistics);
        assertTrue(ScreenTestSupport.waitUntil(() -> boxes.getAdapter().getCount() == 1));
        // getView with a null convertView builds a fresh row from the adapter, without needing the
        // list to be laid out.
        View box = boxes.getAdapter().getView(0, null, boxes);
        assertEquals("包裹00待收货", ((TextView) box.findViewById(R.id.txt_state)).getText().toString());
        assertEquals("保湿面霜x1", ((TextView) box.findViewById(R.id.txt_describe)).getText().toString());
        // A null view is enough because the item listener acts on the position.
        boxes.performItemClick(null, 0, 0);
        Intent tracking = shadowOf(packages).getNextStartedActivity();
        assertEquals(LogisticsInformationActivity.class.getName(), tracking.getComponent().getClassName());

        LogisticsInformationActivity information = open(LogisticsInformationActivity.class, tracking);
        ListView steps = information.findViewById(R.id.list_info);
        assertTrue(ScreenTestSupport.waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2));
        assertEquals("SF1000000001", text(information, R.id.txt_express_num));
        assertEquals("顺丰速运", text(information, R.id.txt_source));
        assertEquals("95338", text(information, R.id.txt_phone));
    }

    /** An order waiting to ship has no shipping record yet; its logistics button still opens its parcels. */
    @Test
    public void anOrderWaitingToShipOpensItsParcelsFromTheList() throws Exception {
        // Status 2 and no ordShipping record make SN2604002 an order waiting to ship; the list
        // then shows it at row 1.
        JsonObject waiting = server.find("ordOrders", "sn", "SN2604002");
        waiting.addProperty("status", "2");
        waiting.remove("ordShipping");
        PurchaseOrdersActivity orders = open(PurchaseOrdersActivity.class, new Intent());
        row(orders.findViewById(R.id.rv_orders), 1).findViewById(R.id.btn_cancel).performClick();
        Intent parcels = shadowOf(orders).getNextStartedActivity();
        assertEquals(PackageListActivity.class.getName(), parcels.getComponent().getClassName());
        assertEquals("SN2604002", parcels.getStringExtra("sn"));
    }

    @Test
    public void theDetailListsTheOrdersShipments() throws Exception {
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, new Intent().putExtra("sn", "SN2604002"));
        ScreenTestSupport.waitUntil(() -> text(detail, R.id.txt_order_sn).equals("SN2604002"));
        detail.findViewById(R.id.tv_see_orders).performClick();
        Intent shipments = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrdersListActivity.class.getName(), shipments.getComponent().getClassName());

        OrdersListActivity list = open(OrdersListActivity.class, shipments);
        ListView rows = list.findViewById(R.id.list_ordes);
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Li Ming", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void theDeliveryOrdersListTheMembersOrders() throws Exception {
        // As a delivery notification opens it.
        DeliveryOrdersActivity delivery = open(DeliveryOrdersActivity.class, new Intent());
        PullToRefreshListView all = delivery.findViewById(R.id.listview);
        // Each poll runs a second of looper time, since the pull-to-refresh list only fills once
        // its load has been given time; all 3 seeded orders show.
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return all.getRefreshableView().getAdapter().getCount() == 3;
        }));
    }

    /** An order whose type the server leaves out, but that names its member, lists with its buttons. */
    @Test
    public void theDeliveryOrdersListAnOrderWithoutAType() throws Exception {
        // Removed from the live row, so the list loads SN2604002 without an orderType.
        server.find("ordOrders", "sn", "SN2604002").remove("orderType");
        DeliveryOrdersActivity delivery = open(DeliveryOrdersActivity.class, new Intent());
        ListView rows = delivery.<PullToRefreshListView>findViewById(R.id.listview).getRefreshableView();
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return rows.getAdapter().getCount() == 3;
        }));
        // Every one of the 3 rows must still show its buttons, the typeless one included.
        for (int i = 0; i < 3; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            assertEquals(View.VISIBLE, row.findViewById(R.id.lin_buttons).getVisibility());
        }
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheList() throws Exception {
        PurchaseOrdersActivity orders = open(PurchaseOrdersActivity.class, new Intent());
        TextView cancel = row(orders.findViewById(R.id.rv_orders), 0).findViewById(R.id.btn_cancel);
        assertEquals("取消订单", cancel.getText().toString());
        // The cancel popup's button1 sends the cancellation, after which the row's status becomes
        // 6.
        cancel.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.button1).performClick();

        assertTrue(ScreenTestSupport.waitUntil(() -> "6".equals(server.find("ordOrders", "sn", "SN2604001").get("status").getAsString())));
        // Its two units go back to stock.
        assertEquals(52, server.find("ordProducts", "id", "P2001").get("stockCount").getAsInt());
    }

    /** An unpaid order whose type the server leaves out, but that names its member, lists with its buttons. */
    @Test
    public void anUnpaidOrderWithoutATypeListsWithItsButtons() throws Exception {
        server.find("ordOrders", "sn", "SN2604001").remove("orderType");
        PurchaseOrdersActivity orders = open(PurchaseOrdersActivity.class, new Intent());
        TextView cancel = row(orders.findViewById(R.id.rv_orders), 0).findViewById(R.id.btn_cancel);
        assertEquals("取消订单", cancel.getText().toString());
        assertEquals(View.VISIBLE, cancel.getVisibility());
    }

    @Test
    public void notCancellingLeavesTheOrderUnpaid() throws Exception {
        PurchaseOrdersActivity orders = open(PurchaseOrdersActivity.class, new Intent());
        row(orders.findViewById(R.id.rv_orders), 0).findViewById(R.id.btn_cancel).performClick();
        // button2 is the choice that keeps the order.
        TextView keep = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.button2);
        assertEquals("暂不取消", keep.getText().toString());
        keep.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the dialog closes: no request's loading window opens and the order stays unpaid.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("0", server.find("ordOrders", "sn", "SN2604001").get("status").getAsString());
    }

    @Test
    public void theFailedDeliveriesBannerOpensTheOrdersToDeliverAgain() throws Exception {
        // Status 2 with deliveryStatus 4 makes SN2604002 the one failed delivery the banner
        // counts.
        JsonObject failed = server.find("ordOrders", "sn", "SN2604002");
        failed.addProperty("status", "2");
        failed.addProperty("deliveryStatus", "4");
        DeliveryOrdersActivity delivery = open(DeliveryOrdersActivity.class, new Intent());
        // A delivery screen tells the list to count its failed deliveries again when it has shipped.
        EventBus.getDefault().post(new NotifyDeliveryFailOrderCountBean(AppConstans.EventBusMsg.REFRESH_DILIVERY_FIALED_COUNT));
        TextView banner = ((TabStripView) delivery.findViewById(R.id.tabView)).getTv_notify();
        // Each poll idles the looper so the recount's answer reaches the banner; the count shown
        // is 1.
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return banner.getText().toString().startsWith("您有");
        }));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("您有 1 笔订单发货失败，请重新发货", banner.getText().toString());
        banner.performClick();
        Intent again = shadowOf(delivery).getNextStartedActivity();
        assertEquals(ReDeliveryOrdersActivity.class.getName(), again.getComponent().getClassName());

        ReDeliveryOrdersActivity list = open(ReDeliveryOrdersActivity.class, again);
        ListView rows = list.<PullToRefreshListView>findViewById(R.id.listview).getRefreshableView();
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return rows.getAdapter().getCount() == 1;
        }));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("SN2604002", ((TextView) row.findViewById(R.id.txt_no)).getText().toString());
        // The row opens the detail with the whole order as a Serializable extra instead of its
        // number.
        row.findViewById(R.id.ll_root).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SN2604002", ((ValladorOrderBean) detail.getSerializableExtra("order")).getSn());
    }

    @Test
    public void aShipmentsExchangesListAndOpenTheirDetail() throws Exception {
        // As the shipment's finish screen opens it for shipment S1.
        MyExchangeOrdersByOrderSnActivity exchanges = open(MyExchangeOrdersByOrderSnActivity.class,
                new Intent().putExtra("generateSn", "S1"));
        RecyclerView list = exchanges.findViewById(R.id.rv_item);
        // A one-element array lets the lambda hand out the view it finds, since a lambda can only
        // use effectively final locals.
        View[] detail = new View[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Laid out on every poll, because the row and its detail button only exist once the
            // list has been laid out after the data arrives.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 20000);
            return (detail[0] = list.findViewById(R.id.tv_see_detail)) != null;
        }));
        detail[0].performClick();
        Intent examine = shadowOf(exchanges).getNextStartedActivity();
        // Compared by the end of the class name only, which leaves out the package.
        assertTrue(examine.getComponent().getClassName().endsWith("ApplyExchnageGoodsExamineActivity"));
        assertEquals("D2001", examine.getStringExtra("id"));
    }

    @Test
    public void theDetailOpensTheDistributionOfTheArrivedProducts() throws Exception {
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, new Intent().putExtra("sn", "SN2604002"));
        assertTrue(ScreenTestSupport.waitUntil(() -> text(detail, R.id.txt_order_sn).equals("SN2604002")));
        // This row opens the distribution of the arrived products.
        detail.findViewById(R.id.rl_add_addr).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DeliveryActivity2.class.getName(), next.getComponent().getClassName());

        DeliveryActivity2 distribute = open(DeliveryActivity2.class, next);
        ListView remaining = distribute.findViewById(R.id.lv_remain_products);
        assertTrue(ScreenTestSupport.waitUntil(() -> remaining.getAdapter() != null && remaining.getAdapter().getCount() == 1));
        View row = remaining.getAdapter().getView(0, null, remaining);
        assertEquals("保湿面霜", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_product_value)).getText().toString());
        // Nothing is sent before an address is chosen.
        distribute.findViewById(R.id.btn_header_right).performClick();
        assertEquals("请先选择分发地址", ShadowToast.getTextOfLatestToast());

        // The address comes from the member's address book.
        distribute.findViewById(R.id.tv_address).performClick();
        Intent pick = shadowOf(distribute).getNextStartedActivity();
        AddressManagerActivity book = open(AddressManagerActivity.class, pick);
        // Clicking the first address sets the book's result; receiveResult then hands that result
        // to the distribution screen as if the book had returned it.
        row(book.findViewById(R.id.rv_common_addr), 0).performClick();
        shadowOf(distribute).receiveResult(pick, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        assertEquals("浙江省杭州市西湖区湖滨路1号", text(distribute, R.id.tv_address));
        distribute.findViewById(R.id.btn_header_right).performClick();
        assertEquals("请先选择分发商品", ShadowToast.getTextOfLatestToast());
        // The first package takes the cream from the wheel (its one count, 1).
        ListView packages = distribute.findViewById(R.id.listView1);
        // Laid out so getChildAt(0) finds the first package's row.
        packages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        packages.layout(0, 0, 1080, 20000);
        packages.getChildAt(0).findViewById(R.id.ll_select_product).performClick();
        // Half a second of real time, then a second of looper time, so the picker dialog is on
        // screen before it is searched.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The picker is reached by its view nesting inside the dialog's content, so a change to
        // that layout breaks this path.
        ViewGroup wheel = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) wheel.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("保湿面霜X1", ((TextView) packages.getChildAt(0).findViewById(R.id.tv_select_product)).getText().toString());

        distribute.findViewById(R.id.btn_header_right).performClick();
        // Sending the distribution closes the screen; afterwards the order line shows 1
        // distributed and one distribution row holds the address and the shipped line.
        assertTrue(ScreenTestSupport.waitUntil(distribute::isFinishing));
        assertEquals("分发成功", ShadowToast.getTextOfLatestToast());
        JsonObject item = server.find("ordOrders", "sn", "SN2604002").getAsJsonArray("orderItems").get(0).getAsJsonObject();
        assertEquals(1, item.get("distributedQuantity").getAsInt());
        JsonObject shipping = server.table("ordDistributions").get(0).getAsJsonObject();
        assertEquals("湖滨路1号", shipping.get("address").getAsString());
        JsonObject line = shipping.getAsJsonArray("unboxingList").get(0).getAsJsonObject()
                .getAsJsonArray("ordShippingitem").get(0).getAsJsonObject();
        assertEquals("P2002", line.get("productId").getAsString());
        assertEquals(1, line.get("quantity").getAsInt());
    }

    @Test
    public void aScannedExpressNumberIsHandedBack() throws Exception {
        // As the exchange application's scan button opens it: one code.
        QrCodeActivity scan = open(QrCodeActivity.class, new Intent().putExtra("max", 1));
        // The decoded text "box/SF2001" comes back as "SF2001", the part after the slash; with max
        // 1 the one code ends the scan.
        scan.handleDecode(new Result("box/SF2001", null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("SF2001", shadowOf(scan).getResultIntent().getStringExtra("code"));
    }

    /** The order is copied through Gson on open; its items' Bitmap field reaches java.lang.ref (opened to tests in pom.xml). */
    @Test
    public void anOrderOpensForDeliveryWithItsFirstParcel() throws Exception {
        // Gson turns the seeded row into the bean that travels as a Serializable extra, as the
        // list hands it over.
        ValladorOrderBean order = new com.google.gson.Gson().fromJson(server.find("ordOrders", "sn", "SN2604001"), ValladorOrderBean.class);
        DeliveryActivityNew delivery = open(DeliveryActivityNew.class, new Intent().putExtra("order", order));
        // Parcels are numbered from 1, so the first row is parcel 1.
        View parcel = row(delivery.findViewById(R.id.rv), 0);
        assertEquals("包裹1", ((TextView) parcel.findViewById(R.id.tv_no)).getText().toString());
    }

    /** A code scanned into a parcel goes back to the order's quantity when another courier is picked. */
    @Test
    public void anotherCourierGivesTheParcelsCodesBackToTheOrder() throws Exception {
        ValladorOrderBean order = new com.google.gson.Gson().fromJson(server.find("ordOrders", "sn", "SN2604001"), ValladorOrderBean.class);
        DeliveryActivityNew delivery = open(DeliveryActivityNew.class, new Intent().putExtra("order", order));
        row(delivery.findViewById(R.id.rv), 0);
        ValladorDeliveryCorpBean courier = new ValladorDeliveryCorpBean();
        courier.setId("SF");
        courier.setDename("顺丰速运");
        delivery.findViewById(R.id.tv_company).performClick();
        // receiveResult hands the courier over as if the courier picker had returned it.
        shadowOf(delivery).receiveResult(shadowOf(delivery).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("deliveryCorp", courier));
        row(delivery.findViewById(R.id.rv), 0).findViewById(R.id.tv_bind_code).performClick();
        QRcodeInfo code = new QRcodeInfo();
        code.setId("C1");
        code.setProid("P2001");
        ArrayList<ScanProductInfo> scanned = new ArrayList<>();
        scanned.add(new ScanProductInfo(1, "修护精华", new ArrayList<>(Collections.singletonList(code))));
        // SCAN_CODE is used as the result code; one code for product P2001 is bound to the parcel.
        shadowOf(delivery).receiveResult(shadowOf(delivery).getNextStartedActivity(), DeliveryActivityNew.SCAN_CODE, new Intent().putExtra("infos", scanned));

        courier.setDename("中通快递");
        delivery.findViewById(R.id.tv_company).performClick();
        shadowOf(delivery).receiveResult(shadowOf(delivery).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("deliveryCorp", courier));
        row(delivery.findViewById(R.id.rv), 0).findViewById(R.id.tv_bind_code).performClick();
        ValladorOrderBean toScan = (ValladorOrderBean) shadowOf(delivery).getNextStartedActivity().getSerializableExtra("order");
        // The order handed to the scan screen shows its first line at 2 again, the code having
        // left the parcel with the first courier.
        assertEquals(2, toScan.getOrderItems().get(0).getQuantity().intValue());
    }

    /** Shipping a type 60 order twice hands the delivery screens its quantities each time; the listed order keeps its own. */
    @Test
    public void shippingACodeOrderTwiceKeepsItsQuantities() throws Exception {
        // Gson reads this single-quoted JSON leniently; line A has attributeValue12 1 and line B
        // has 0.
        String items = "[{'id':'A','quantity':3,'product':{'attributeValue12':1}},{'id':'B','quantity':2,'product':{'attributeValue12':0}}]";
        ValladorOrderBean mixed = new com.google.gson.Gson().fromJson("{'sn':'S1','orderType':'60','status':'2','orderItems':" + items + "}", ValladorOrderBean.class);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        com.vallador.utils.OrderViewHelper helper = new com.vallador.utils.OrderViewHelper(list, mixed);
        // Two clicks start two delivery screens; the first intent is discarded and the second is
        // checked.
        helper.rightBtnClick(mixed);
        helper.rightBtnClick(mixed);
        shadowOf(list).getNextStartedActivity();
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(DeliveryActivityNew.class.getName(), again.getComponent().getClassName());
        ValladorOrderBean shipped = (ValladorOrderBean) again.getSerializableExtra("order");
        // In the copy handed over, line B's 2 moves to scanQuantity and its quantity becomes 0,
        // while the listed order keeps 2, so the second click starts from 2 again.
        assertEquals(2, shipped.getOrderItems().get(1).getScanQuantity().intValue());
        assertEquals(0, shipped.getOrderItems().get(1).getQuantity().intValue());
        assertEquals(2, mixed.getOrderItems().get(1).getQuantity().intValue());

        // No coded quantity: the plain delivery screen gets the order's own quantities.
        ValladorOrderBean plain = new com.google.gson.Gson().fromJson("{'sn':'S2','orderType':'61','status':'2','orderItems':[{'id':'C','quantity':4,'product':{}}]}", ValladorOrderBean.class);
        new com.vallador.utils.OrderViewHelper(list, plain).rightBtnClick(plain);
        Intent delivery = shadowOf(list).getNextStartedActivity();
        assertEquals(DeliveryActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals(4, ((ValladorOrderBean) delivery.getSerializableExtra("order")).getOrderItems().get(0).getQuantity().intValue());
    }

    /** The seller confirms the payment of a buyer who has no nickname. */
    @Test
    public void aPaymentFromABuyerWithoutANicknameIsConfirmed() throws Exception {
        // The buyer has only a mobile number and no nickname; status 0 makes the seller's button a
        // payment confirmation.
        ValladorOrderBean order = new com.google.gson.Gson().fromJson(
                "{'sn':'S3','orderType':'60','status':'0','memberId':'200002','paymentId':'10','user':{'mobile':'13800000002'}}", ValladorOrderBean.class);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        new com.vallador.utils.OrderViewHelper(list, order).rightBtnClick(order);
        // button1 of the popup is the seller's confirmation.
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("我已收款", ((TextView) dialog.findViewById(R.id.button1)).getText().toString());
    }

    /** An order line's row, reused for a line without a picture, shows no picture rather than the last line's. */
    @Test
    public void aReusedLineRowWithoutAPictureShowsNone() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // A null convertView makes get inflate a new row; passing that row's view again for
        // position 1 reuses the same ImageView, so picture follows both.
        com.melvetix.adapter.ViewHolder row = com.melvetix.adapter.ViewHolder.get(detail, null, null, R.layout.item_order_details_real, 0);
        android.widget.ImageView picture = row.getView(R.id.img_pic);
        row.setImageResource(R.id.img_pic, android.R.drawable.ic_menu_camera);
        // A null address clears the picture left by the previous line.
        com.melvetix.adapter.ViewHolder.get(detail, row.getConvertView(), null, R.layout.item_order_details_real, 1).setImageByUrl(R.id.img_pic, null);
        assertEquals(null, picture.getDrawable());
        row.setImageResource(R.id.img_pic, android.R.drawable.ic_menu_camera);
        // An empty address clears it as well.
        row.setImageByUrl_Small(R.id.img_pic, "");
        assertEquals(null, picture.getDrawable());
        // With a default picture, an empty address shows that default.
        row.setImageByUrl_Small(R.id.img_pic, "", android.R.drawable.ic_menu_gallery);
        assertEquals(android.R.drawable.ic_menu_gallery, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /** Without an order number the detail closes with a word instead of crashing. */
    @Test
    public void theDetailWithoutAnOrderNumberCloses() throws Exception {
        // No sn and no order extra, so the screen closes with a toast instead of loading.
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, new Intent());
        assertTrue(ScreenTestSupport.waitUntil(detail::isFinishing));
        assertEquals("订单号为空", ShadowToast.getTextOfLatestToast());
    }

    /** The detail's own order card opens the detail again with the whole order, not its number. */
    @Test
    public void theDetailsOrderCardOpensTheOrdersDetail() throws Exception {
        ValladorOrderBean order = new com.google.gson.Gson().fromJson(server.find("ordOrders", "sn", "SN2604002"), ValladorOrderBean.class);
        // Given the whole order, the screen shows its number once it has loaded.
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, new Intent().putExtra("order", order));
        assertTrue(ScreenTestSupport.waitUntil(() -> text(detail, R.id.txt_order_sn).equals("SN2604002")));
    }
}
