/*
 * Walks the trace-code flows end to end against the StandInServer: entering a scanned code into
 * stock, shipping scanned codes to a customer, typing a code by hand, shipping counts without
 * codes, the finish screens' buttons, recovery of a released member's stock with and without
 * codes, and the grouping of entered codes by owner. Screens are chained by reading the intent
 * each one starts and building the next activity from it. Results come back through receiveResult
 * with the request codes the screens use: 77 for a customer, 105 for scanned codes or chosen
 * products. Server state is checked in the invCodes, invStock and related tables. The scan and row
 * helpers are shared by several tests.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.activity.inventory.v3.SelectMethodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StandInServer;

/**
 * Trace codes in and out: the camera (its stand-in's delegate call) reads a code, the scan screen
 * checks it with the server, and the entry or the shipment goes into the member's stock.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanInOutTest {

    /**
     * Obtained from ScreenTestSupport.start and handed back to ScreenTestSupport.stop.
     */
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

    /**
     * Reads one boolean field of a code's row in invCodes. A missing row or field throws instead
     * of returning false.
     */
    private static boolean flag(StandInServer server, String code, String field) {
        return server.find("invCodes", "id", code).get(field).getAsBoolean();
    }

    /** Scans the code and presses done; the scan screen's count shows the code was taken. */
    private static ScanQRCodeActivity scan(Intent intent, String code) throws Exception {
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().get();
        // Feeds a scanned text carrying the code straight to the success callback, the call the
        // camera would make.
        scan.onScanQRCodeSuccess("https://scan.example.invalid/t?code=" + code);
        TextView count = scan.findViewById(R.id.tv_count);
        // The count reaching 1 shows the server accepted the code. The helper therefore expects a
        // scan screen that has counted nothing yet.
        assertTrue(ScreenTestSupport.waitUntil(() -> "1".equals(count.getText().toString())));
        Thread.sleep(600); // ClickFilter takes one click in 500 ms of wall time
        // Where done leads depends on the intent: intake opens a finish screen, while a shipment
        // or a recovery gets a result back.
        scan.findViewById(R.id.ll_comfirm).performClick();
        return scan;
    }

    @Test
    public void scanInEntersTheCodeIntoStock() throws Exception {
        // isInputStock true selects the intake flow, whose done opens ScanQRCodeFinishActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeActivity.class).putExtra("isInputStock", true);
        ScanQRCodeActivity scan = scan(intent, "C001");
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanQRCodeFinishActivity.class.getName(), next.getComponent().getClassName());

        ScanQRCodeFinishActivity finish = Robolectric.buildActivity(ScanQRCodeFinishActivity.class, next).setup().get();
        // One row for the one code scanned.
        assertTrue(ScreenTestSupport.waitUntil(() -> ((RecyclerView) finish.findViewById(R.id.rv)).getAdapter().getItemCount() == 1));
        Thread.sleep(600);
        finish.findViewById(R.id.tv_agree).performClick();
        // C001's registered flag in invCodes turns true once the entry reaches the server.
        assertTrue(ScreenTestSupport.waitUntil(() -> flag(server, "C001", "registered")));
        // The next screen is waited for separately, since the server write and the screen start
        // are checked on their own.
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(finish).peekNextStartedActivity() != null));
        assertEquals(ScanInputFinishActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanOutShipsTheCodeToTheChosenCustomer() throws Exception {
        // With isScan true, ll_offline on the method screen opens the scan shipment.
        SelectMethodActivity method = Robolectric.buildActivity(SelectMethodActivity.class,
                new Intent().putExtra("isScan", true)).setup().get();
        // Waits for the listener to be bound, so the click below is not lost.
        assertTrue(ScreenTestSupport.waitUntil(() -> method.findViewById(R.id.ll_offline).hasOnClickListeners()));
        method.findViewById(R.id.ll_offline).performClick();
        Intent toShip = shadowOf(method).getNextStartedActivity();
        assertEquals(ScanOutcomProductActivity.class.getName(), toShip.getComponent().getClassName());

        ScanOutcomProductActivity ship = Robolectric.buildActivity(ScanOutcomProductActivity.class, toShip).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> ship.findViewById(R.id.ll_scan).hasOnClickListeners()));
        // The customer list the server holds goes to the customer picker.
        Intent pick = null;
        // The customer list loads asynchronously. The tap is repeated every 100 ms for up to 30
        // rounds, until it starts a picker that carries the customers extra.
        for (int i = 0; i < 30 && (pick == null || pick.getParcelableArrayListExtra("customers") == null); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ship.findViewById(R.id.tv_client_info).performClick();
            pick = shadowOf(ship).getNextStartedActivity();
        }
        ArrayList<CustomerInfo> customers = pick.getParcelableArrayListExtra("customers");
        // Two customers are expected in the list the picker receives.
        assertEquals(2, customers.size());
        // Chooses the first customer under request code 77, as the picker would.
        shadowOf(ship).receiveResult(pick, 77, new Intent().putExtra("customerInfoSelected", customers.get(0)));

        ship.findViewById(R.id.ll_scan).performClick();
        Intent toScan = shadowOf(ship).getNextStartedActivity();
        ScanQRCodeActivity scan = scan(toScan, "C002");
        // In a shipment the scan screen returns its codes with result 105 instead of opening a
        // finish screen as intake does. That result is handed to the shipment below.
        assertEquals(105, shadowOf(scan).getResultCode());
        shadowOf(ship).receiveResult(toScan, 105, shadowOf(scan).getResultIntent());
        // The single code C002 totals ¥99.5.
        assertEquals("¥99.5", ((TextView) ship.findViewById(R.id.tv_amount_sum)).getText().toString());

        ship.findViewById(R.id.tv_comfirm_shipment).performClick();
        // The shipment asks for confirmation in a dialog; its positive button sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // C002's out flag in invCodes shows the shipment reached the server.
        assertTrue(ScreenTestSupport.waitUntil(() -> flag(server, "C002", "out")));
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(ship).peekNextStartedActivity() != null));
        Intent done = shadowOf(ship).getNextStartedActivity();
        assertEquals(ShipmentFinishedActivity.class.getName(), done.getComponent().getClassName());
        // This generateSn is what the finish screen carries on to the exchange orders in a later
        // test.
        assertTrue(done.getStringExtra("generateSn").startsWith("S"));

        // "Ship again" opens the scanning shipment of the same way.
        ShipmentFinishedActivity finished = Robolectric.buildActivity(ShipmentFinishedActivity.class, done).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> finished.findViewById(R.id.tv_shipment_again).hasOnClickListeners()));
        finished.findViewById(R.id.tv_shipment_again).performClick();
        Intent again = shadowOf(finished).getNextStartedActivity();
        assertEquals(ScanOutcomProductActivity.class.getName(), again.getComponent().getClassName());
        // The way of stock carries over, so shipping again keeps the same stockType.
        assertEquals(toShip.getStringExtra("stockType"), again.getStringExtra("stockType"));
        // Only checks that the new shipment screen builds without throwing.
        Robolectric.buildActivity(ScanOutcomProductActivity.class, again).setup();
    }

    @Test
    public void aCodeTypedInTheShipmentScanIsTakenOnce() throws Exception {
        SelectMethodActivity method = Robolectric.buildActivity(SelectMethodActivity.class,
                new Intent().putExtra("isScan", true)).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> method.findViewById(R.id.ll_offline).hasOnClickListeners()));
        method.findViewById(R.id.ll_offline).performClick();
        ScanOutcomProductActivity ship = Robolectric.buildActivity(ScanOutcomProductActivity.class,
                shadowOf(method).getNextStartedActivity()).setup().get();
        // Waits for the scan button's listener, then opens the scanner from the shipment's own
        // intent.
        assertTrue(ScreenTestSupport.waitUntil(() -> ship.findViewById(R.id.ll_scan).hasOnClickListeners()));
        ship.findViewById(R.id.ll_scan).performClick();
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, shadowOf(ship).getNextStartedActivity()).setup().get();
        // The same code is typed twice. The first toast must come from the first entry, the second
        // from the repeat.
        for (String toast : new String[] {"扫描成功", "此二维码已扫描过了哦"}) {
            Thread.sleep(600); // a user taps more slowly than ClickFilter's 500 ms
            scan.findViewById(R.id.tv_input_bar).performClick();
            // The input bar opens a popup window whose content view holds the text field and the
            // confirm button.
            android.view.View typed = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((TextView) typed.findViewById(R.id.cet_barcode)).setText("C002");
            typed.findViewById(R.id.tv_agree).performClick();
            // The expected toast is also the assertion message, so a failure names the step that
            // failed.
            assertTrue(toast, ScreenTestSupport.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
        }

        // C003 went out before: the server refuses it and the scanner shows why, counting nothing more.
        scan.onScanQRCodeSuccess("https://scan.example.invalid/t?code=C003");
        // String.valueOf turns a missing toast into the text "null", so the comparison is simply
        // false until a toast appears.
        assertTrue(ScreenTestSupport.waitUntil(() -> "该二维码已出库".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // The count stays at 1 from the typed C002, because the refused C003 adds nothing.
        assertEquals("1", ((TextView) scan.findViewById(R.id.tv_count)).getText().toString());
        // The scanner stays open after the refusal.
        assertTrue(!scan.isFinishing());
    }

    /**
     * Lays the list out tall enough for every row to exist, then returns the row at that index, or
     * null.
     */
    private static android.view.View row(RecyclerView list, int index) {
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(index);
    }

    @Test
    public void shipmentWithoutCodesShipsTheCountsChosen() throws Exception {
        // With no isScan extra, ll_self_use opens the shipment of counts without codes.
        SelectMethodActivity method = Robolectric.buildActivity(SelectMethodActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> method.findViewById(R.id.ll_self_use).hasOnClickListeners()));
        method.findViewById(R.id.ll_self_use).performClick();
        Intent toShip = shadowOf(method).getNextStartedActivity();
        assertEquals(OutcomeProductActivity1.class.getName(), toShip.getComponent().getClassName());
        OutcomeProductActivity1 ship = Robolectric.buildActivity(OutcomeProductActivity1.class, toShip).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> ((RecyclerView) ship.findViewById(R.id.rv_shipment)).getAdapter() != null));
        RecyclerView lines = ship.findViewById(R.id.rv_shipment);
        // The product picker gets the products by series once the server answered.
        Intent pick = null;
        // The picker's product list arrives asynchronously, so the tap is repeated every 100 ms
        // for up to 30 rounds until the started intent carries productSelectBean.
        for (int i = 0; i < 30 && (pick == null || pick.getParcelableArrayListExtra("productSelectBean") == null); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            row(lines, 0).findViewById(R.id.tv_product_name).performClick();
            pick = shadowOf(ship).getNextStartedActivity();
        }
        SelectProductActivity1 picker = Robolectric.buildActivity(SelectProductActivity1.class, pick).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> ((RecyclerView) picker.findViewById(R.id.rv_product_type)).getAdapter() != null));
        RecyclerView series = picker.findViewById(R.id.rv_product_type);
        // Two series in the picker.
        assertEquals(2, series.getAdapter().getItemCount());
        row(series, 0).performClick();
        RecyclerView names = picker.findViewById(R.id.rv_product_name);
        // Two products in the first series.
        assertEquals(2, names.getAdapter().getItemCount());
        row(names, 0).performClick();
        // Tapping a product sets result 105 on the picker; that result is handed back to the
        // shipment by hand on the next line.
        assertEquals(105, shadowOf(picker).getResultCode());
        shadowOf(ship).receiveResult(pick, 105, shadowOf(picker).getResultIntent());
        // The chosen product's specification now shows on the shipment line.
        assertEquals("6 x 50g", ((TextView) row(lines, 0).findViewById(R.id.tv_specification)).getText().toString());

        ((android.widget.EditText) row(lines, 0).findViewById(R.id.et_count)).setText("2");
        // Two packages at 99.5 each give ¥199.0.
        assertEquals("¥199.0", ((TextView) ship.findViewById(R.id.tv_amount_sum)).getText().toString());
        // ButterKnife's click debounce is a static that survives between Robolectric tests: its bound
        // handler is called directly.
        ship.onViewClicked(ship.findViewById(R.id.tv_comfirm_shipment));
        // Confirms the shipment through the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(ship).peekNextStartedActivity() != null));
        Intent finishedIntent = shadowOf(ship).getNextStartedActivity();
        assertEquals(ShipmentFinishedActivity.class.getName(), finishedIntent.getComponent().getClassName());
        com.google.gson.JsonArray stock = server.table("invStock");
        // The shipment is read from the last row appended to invStock.
        com.google.gson.JsonObject last = stock.get(stock.size() - 1).getAsJsonObject();
        assertEquals("P01", last.get("productId").getAsString());
        assertEquals(2, last.get("packageQuantity").getAsInt());
        // stockType 40 marks this way of shipping, and it is passed on to the next shipment below.
        assertEquals("40", last.get("stockType").getAsString());

        // 继续出货 opens the scan shipment of the same way, which opens without a crash.
        ShipmentFinishedActivity finished = Robolectric.buildActivity(ShipmentFinishedActivity.class, finishedIntent).setup().get();
        finished.findViewById(R.id.tv_shipment_again).performClick();
        Intent again = shadowOf(finished).getNextStartedActivity();
        assertEquals(ScanOutcomProductActivity.class.getName(), again.getComponent().getClassName());
        // The same stockType carries into the scan shipment that 继续出货 opens.
        assertEquals("40", again.getStringExtra("stockType"));
        Robolectric.buildActivity(ScanOutcomProductActivity.class, again).setup();
    }

    @Test
    public void finishScreensGoBackToTheTabOrOnToTheExchange() throws Exception {
        // Builds the main screen first, so there is an activity besides the finish screen, and the
        // test can check that confirm does not finish it.
        com.vallador.activity.ValladorActivity main = Robolectric.buildActivity(com.vallador.activity.ValladorActivity.class).setup().get();
        ScanInputFinishActivity entered = Robolectric.buildActivity(ScanInputFinishActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> entered.findViewById(R.id.tv_confirm).hasOnClickListeners()));
        entered.findViewById(R.id.tv_confirm).performClick();
        // Confirm finishes only the finish screen; the main screen stays.
        assertTrue(entered.isFinishing());
        assertTrue(!main.isFinishing());

        // With hasExchangeProduct set, the exchange button is bound, and generateSn S1 must reach
        // the order screen.
        ShipmentFinishedActivity shipped = Robolectric.buildActivity(ShipmentFinishedActivity.class,
                new Intent().putExtra("hasExchangeProduct", true).putExtra("generateSn", "S1")).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> shipped.findViewById(R.id.tv_see_exchange).hasOnClickListeners()));
        shipped.findViewById(R.id.tv_see_exchange).performClick();
        Intent next = shadowOf(shipped).getNextStartedActivity();
        assertEquals("S1", next.getStringExtra("generateSn"));
        // The order screen is matched only by the end of its class name.
        assertTrue(next.getComponent().getClassName().endsWith("MyExchangeOrdersByOrderSnActivity"));
    }

    /** The first view of that class under the root, depth first. */
    private static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
        // Returns the root itself when it already has the type, before looking at any child.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void recoveryTakesAReleasedMembersCodesIntoStock() throws Exception {
        ScanOverflowActivity recover = Robolectric.buildActivity(ScanOverflowActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> recover.findViewById(R.id.tv_overflow_type).hasOnClickListeners()));
        // The way of recovery: "with codes", the first on the picker's wheel.
        recover.findViewById(R.id.tv_overflow_type).performClick();
        // The dialog's content holds one child view; its first child is the bar that holds the
        // confirm button, and the NumberPicker wheel lies somewhere beneath.
        android.view.ViewGroup picker = (android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        // Value 0 selects the first way on the wheel.
        find(picker, android.widget.NumberPicker.class).setValue(0);
        ((android.view.ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick(); // the bar's "确定"
        // Choosing the way with codes makes the code list visible.
        assertEquals(android.view.View.VISIBLE, recover.findViewById(R.id.rv_shipment).getVisibility());

        ((android.widget.EditText) recover.findViewById(R.id.et_user_id)).setText("10000002");
        // Searches member 10000002; the partner panel appears once the server's answer arrives.
        recover.findViewById(R.id.tv_search).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> recover.findViewById(R.id.ll_partener).getVisibility() == android.view.View.VISIBLE));

        recover.findViewById(R.id.ll_scan).performClick();
        Intent toScan = shadowOf(recover).getNextStartedActivity();
        ScanQRCodeActivity scan = scan(toScan, "C004");
        // As in a shipment, the scan screen returns the code with result 105, and that result is
        // handed to the recovery.
        assertEquals(105, shadowOf(scan).getResultCode());
        shadowOf(recover).receiveResult(toScan, 105, shadowOf(scan).getResultIntent());
        // Confirms the recovery directly, with no dialog step unlike the shipments.
        recover.findViewById(R.id.tv_comfirm_shipment).performClick();
        // C004's memberId in invCodes changes to 100001.
        assertTrue(ScreenTestSupport.waitUntil(() -> "100001".equals(server.find("invCodes", "id", "C004").get("memberId").getAsString())));
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(recover).peekNextStartedActivity() != null));
        assertEquals(OverflowFinishActivity.class.getName(), shadowOf(recover).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recoveryWithoutCodesTakesTheCountsChosenIntoStock() throws Exception {
        ScanOverflowActivity recover = Robolectric.buildActivity(ScanOverflowActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> recover.findViewById(R.id.tv_overflow_type).hasOnClickListeners()));
        // The way of recovery: "without codes", the second on the picker's wheel.
        recover.findViewById(R.id.tv_overflow_type).performClick();
        android.view.ViewGroup picker = (android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        // Value 1 selects the second way, which shows the product lines instead of the code list.
        find(picker, android.widget.NumberPicker.class).setValue(1);
        ((android.view.ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick(); // the bar's "确定"
        assertEquals(android.view.View.VISIBLE, recover.findViewById(R.id.ll_overflow).getVisibility());
        ((android.widget.EditText) recover.findViewById(R.id.et_user_id)).setText("10000002");
        recover.findViewById(R.id.tv_search).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> recover.findViewById(R.id.ll_partener).getVisibility() == android.view.View.VISIBLE));

        RecyclerView lines = recover.findViewById(R.id.rv_product_overflow);
        Intent pick = null;
        // Same retry as the shipment: repeat the tap until the picker's intent carries
        // productSelectBean.
        for (int i = 0; i < 30 && (pick == null || pick.getParcelableArrayListExtra("productSelectBean") == null); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            row(lines, 0).findViewById(R.id.tv_product_name).performClick();
            pick = shadowOf(recover).getNextStartedActivity();
        }
        SelectProductActivity1 products = Robolectric.buildActivity(SelectProductActivity1.class, pick).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> ((RecyclerView) products.findViewById(R.id.rv_product_type)).getAdapter() != null));
        // Taps the first series, then its first product, which sets the picker's result intent.
        row(products.findViewById(R.id.rv_product_type), 0).performClick();
        row(products.findViewById(R.id.rv_product_name), 0).performClick();
        shadowOf(recover).receiveResult(pick, 105, shadowOf(products).getResultIntent());
        ((android.widget.EditText) row(lines, 0).findViewById(R.id.et_count)).setText("3");

        recover.findViewById(R.id.tv_comfirm_overflow).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(recover).peekNextStartedActivity() != null));
        assertEquals(OverflowFinishActivity.class.getName(), shadowOf(recover).getNextStartedActivity().getComponent().getClassName());
        com.google.gson.JsonArray stock = server.table("invStock");
        // The recovery is read from the last row appended to invStock.
        com.google.gson.JsonObject last = stock.get(stock.size() - 1).getAsJsonObject();
        assertEquals("P01", last.get("productId").getAsString());
        assertEquals(3, last.get("packageQuantity").getAsInt());
        // isOut is false, so the row records goods coming in, not going out.
        assertEquals(false, last.get("isOut").getAsBoolean());
    }

    /** The codes of an order's delivery (DeliveryAdapter's "ll_select_product"), by their owner. */
    @Test
    public void enteredCodesShowGroupedByTheirOwner() throws Exception {
        // Four codes with three owners: none, member 100001, and member 100002 twice.
        ArrayList<com.vallador.activity.inventory.model.QRcodeInfo> codes = new ArrayList<>();
        String[][] owners = {{"C001", null, null}, {"C002", "100001", "李明"}, {"C003", "100002", "Wang Fang"}, {"C005", "100002", "Wang Fang"}};
        for (String[] owner : owners) {
            com.vallador.activity.inventory.model.QRcodeInfo code = new com.vallador.activity.inventory.model.QRcodeInfo();
            code.setId(owner[0]);
            code.setMemberId(owner[1]);
            code.setMemberName(owner[2]);
            codes.add(code);
        }
        com.vallador.activity.inventory.v3.InputedQrcodeActivity shown = Robolectric.buildActivity(
                com.vallador.activity.inventory.v3.InputedQrcodeActivity.class, new Intent().putExtra("qRcodeInfos", codes)).setup().get();
        RecyclerView groups = shown.findViewById(R.id.rv_item);
        // Three groups, one per owner, so the two codes of member 100002 share a group.
        assertEquals(3, groups.getAdapter().getItemCount());
        // A sorted set makes the check independent of the order the groups appear in.
        java.util.Set<String> titles = new java.util.TreeSet<>();
        for (int i = 0; i < 3; i++) {
            titles.add(((TextView) row(groups, i).findViewById(R.id.tv_title)).getText().toString());
        }
        // C001 has no member, so its group's title names nobody. The other named owner's group
        // carries that owner's name in its title.
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList("当前归属：未绑定", "当前归属：本人", "当前归属：Wang Fang")), titles);
    }
}
