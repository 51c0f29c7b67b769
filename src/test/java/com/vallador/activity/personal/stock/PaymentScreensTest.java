/*
 * Drives the purchase-order payment flow through real activities under Robolectric. Each test
 * clicks through the screens, then checks two things: the intent the last screen started, and the
 * rows left in the server's tables. The static helpers row, rowOrNull and settle force
 * RecyclerView layout and advance the main looper, so server answers and delayed UI steps take
 * effect; StockOrderScreensTest reuses them. A server is started before each test and stopped
 * after, and asKey is set before any screen opens. A screen that should list the aggregate method
 * needs offerAggregatePayment called before it is opened.
 */
package com.vallador.activity.personal.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.personal.order.PurchaseOrdersActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.Api;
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
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;

import server.MemberKeys;
import server.StandInServer;

/** Paying a purchase order: from the order list's pay button to the payment screen and its methods. */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {

    /**
     * Started anew in setUp for each test; tests both seed its tables before opening screens and
     * read them afterwards to check what the screens sent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The key the signed-in member's wallet answer is encrypted with (LoginActivity sets it).
        ValladorApplication.asKey = MemberKeys.keyOf("100001");
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so no server outlives its test.
        ScreenTestSupport.stop(server);
    }

    /**
     * Waits until the adapter holds more than position items, then lays the list out by hand at
     * 1080 pixels wide and up to 20000 tall. Robolectric runs no layout pass by itself, and
     * findViewHolderForAdapterPosition only finds rows that were laid out. The tall bound lets
     * every row of these short lists bind at once; a position still unbound after layout gives
     * null and the final dereference throws NullPointerException.
     */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at a position as laid out now, or null. */
    static View rowOrNull(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Lets the server's answers and the screens' delayed steps (the pay result, the keyboard) run. */
    static void settle() throws InterruptedException {
        // Five rounds of a 100 ms real sleep followed by 600 ms of looper time: 3 s of main-looper
        // time and half a second of wall time in all. The sleep gives work on other threads time
        // to post back, and idleFor then runs every main-looper task due within the window.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    /** Types the pay password on the payment keyboard. */
    private static void type(ViewGroup keyboard, String password) {
        // The keyboard's first child holds the rows. Row 1 is the six-box display read in
        // theBalancePaysTheOrder, so keys are looked for only from row 2 on. For each character
        // the whole grid is scanned and every Button whose text equals it is clicked, so clicks
        // follow the password's order, and a character with no key is skipped without error.
        ViewGroup keys = (ViewGroup) keyboard.getChildAt(0);
        for (char digit : password.toCharArray()) {
            for (int r = 2; r < keys.getChildCount(); r++) {
                ViewGroup keyRow = (ViewGroup) keys.getChildAt(r);
                for (int k = 0; k < keyRow.getChildCount(); k++) {
                    if (((Button) keyRow.getChildAt(k)).getText().toString().equals(String.valueOf(digit))) {
                        keyRow.getChildAt(k).performClick();
                    }
                }
            }
        }
    }

    /**
     * Tests both read fields from the returned object and add fields to it, so callers should
     * treat it as the server's ordOrders row for that sn.
     */
    private JsonObject order(String sn) {
        return server.find("ordOrders", "sn", sn);
    }

    /** The payment screen as the unpaid order's "去付款" button in the order list opens it. */
    private PaymentActivity openPaymentFromTheList() throws Exception {
        // The seeded method list has two entries; after offerAggregatePayment there are three, and
        // callers use the overload instead.
        return openPaymentFromTheList(2);
    }

    /**
     * Robolectric only records an activity start, so the recorded intent is built into a real
     * PaymentActivity here, carrying the order's extras as a real start would. The method returns
     * once the method list holds exactly methodCount items; the wait's result is not asserted
     * here.
     */
    private PaymentActivity openPaymentFromTheList(int methodCount) throws Exception {
        PurchaseOrdersActivity orders = Robolectric.buildActivity(PurchaseOrdersActivity.class).setup().get();
        Button pay = row(orders.findViewById(R.id.rv_orders), 0).findViewById(R.id.btn_confirm);
        assertEquals("去支付", pay.getText().toString());
        pay.performClick();
        Intent payment = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        RecyclerView methods = screen.findViewById(R.id.rv_pay_method);
        ScreenTestSupport.waitUntil(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == methodCount);
        return screen;
    }

    /** Picks the payment method of that name and submits. */
    private void payWith(PaymentActivity payment, String method) throws Exception {
        // Picking settles before the submit click, so the chosen method is applied first.
        pick(payment.findViewById(R.id.rv_pay_method), method);
        payment.findViewById(R.id.btn_submit).performClick();
    }

    /** Taps the payment method of that name. */
    private static void pick(RecyclerView methods, String method) throws Exception {
        // Lays out each row by position and clicks every row whose tv_name equals the name
        // exactly. A name that no row carries clicks nothing and fails nothing here; the later
        // assertions show it.
        for (int i = 0; i < methods.getAdapter().getItemCount(); i++) {
            View row = row(methods, i);
            if (method.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.performClick();
            }
        }
        settle();
    }

    /** The part-pay screen as an order row's pay button opens it, with its two methods listed. */
    private static PaymentPartPayActivity openPartPay(PurchaseOrdersActivity orders, View order) throws Exception {
        // For an order flagged for part payment, the row's pay button opens PaymentPartPayActivity
        // instead of PaymentActivity; the class assertion below checks which one opened.
        order.findViewById(R.id.btn_confirm).performClick();
        Intent partPay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaymentPartPayActivity.class.getName(), partPay.getComponent().getClassName());
        PaymentPartPayActivity payment = Robolectric.buildActivity(PaymentPartPayActivity.class, partPay).setup().get();
        RecyclerView methods = payment.findViewById(R.id.rv_pay_method);
        ScreenTestSupport.waitUntil(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 2);
        // The extra settle runs the remaining looper work, so callers read fields like et_pay
        // after the screen has filled them.
        settle();
        return payment;
    }

    /**
     * Pays SN2604001's ￥256.00 from the balance with password 123456, typed as 3 plus 3 digits so
     * that the half-filled box display can be checked in between.
     */
    @Test
    public void theBalancePaysTheOrder() throws Exception {
        PaymentActivity payment = openPaymentFromTheList();
        assertEquals("SN2604001", ((TextView) payment.findViewById(R.id.txt_order_no)).getText().toString());
        assertEquals("￥ 256.00", ((TextView) payment.findViewById(R.id.tv_wait_pay)).getText().toString());

        payWith(payment, "余额支付");
        // Lets the keyboard that the submit brings up appear before keys are looked for.
        settle();
        // The pad shows its six framed boxes above the keys, each filled as a digit is typed.
        type(payment.mPaymentControl, "123");
        settle();
        // Child 1 of the keyboard's first child is the box row, which is why type starts its key
        // scan at row 2.
        ViewGroup boxes = (ViewGroup) ((ViewGroup) payment.mPaymentControl.getChildAt(0)).getChildAt(1);
        assertEquals(6, boxes.getChildCount());
        for (int i = 0; i < 6; i++) {
            TextView box = (TextView) boxes.getChildAt(i);
            assertTrue(box.isShown() && box.getBackground() != null && box.getHeight() > 0);
            // After "123" the boxes read ●, ●, ●, "", "", "": a typed digit is shown masked, never
            // as itself.
            assertEquals(i < 3 ? "●" : "", box.getText().toString());
        }
        type(payment.mPaymentControl, "456");
        settle();

        // Status "2" on the server row is the sign that the sixth digit submitted the payment and
        // it went through.
        assertTrue(ScreenTestSupport.waitUntil(() -> "2".equals(order("SN2604001").get("status").getAsString())));
        // compareTo is used instead of equals, because BigDecimal.equals also compares scale, and
        // "30024.50" would not equal a 30024.5 read back.
        assertEquals(0, new BigDecimal("30024.50").compareTo(
                server.find("wallet_accounts", "userId", "100001").get("usableBalance").getAsBigDecimal()));
        // A further settle lets the delayed pay-result step start PaySuccessActivity before the
        // recorded intent is read.
        settle();
        Intent success = shadowOf(payment).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        // startsWith("￥256") accepts the total however its decimals are formatted.
        assertTrue(ScreenTestSupport.waitUntil(() -> paid.findViewById(R.id.tv_total_money) != null
                && ((TextView) paid.findViewById(R.id.tv_total_money)).getText().toString().startsWith("￥256")));
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        PaymentActivity payment = openPaymentFromTheList();
        payWith(payment, "支付宝");
        settle();

        assertEquals("0", order("SN2604001").get("paymentStatus").getAsString());
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void aPartPaymentOrderIsPaidInPartFromTheBalance() throws Exception {
        // Setting partialPaymentFlag before the list is built is what makes the row's button open
        // the part-pay screen.
        order("SN2604001").addProperty("partialPaymentFlag", true);
        PurchaseOrdersActivity orders = Robolectric.buildActivity(PurchaseOrdersActivity.class).setup().get();
        PaymentPartPayActivity payment = openPartPay(orders, row(orders.findViewById(R.id.rv_orders), 0));

        ((TextView) payment.findViewById(R.id.et_pay)).setText("100");
        pick(payment.findViewById(R.id.rv_pay_method), "余额支付");
        payment.findViewById(R.id.btn_submit).performClick();
        type(payment.mPaymentControl, "123456");
        settle();

        // paymentStatus "1" with amountpaidTotal 100 marks the order as part-paid, not paid.
        assertTrue(ScreenTestSupport.waitUntil(() -> "1".equals(order("SN2604001").get("paymentStatus").getAsString())));
        assertEquals(0, new BigDecimal("100").compareTo(order("SN2604001").get("amountpaidTotal").getAsBigDecimal()));
        Intent result = ScreenTestSupport.nextStarted(payment);
        assertEquals(PartPayResultActivity.class.getName(), result.getComponent().getClassName());

        // The result reads the order's payments back from the server; paying on opens the part-pay screen again.
        PartPayResultActivity partResult = Robolectric.buildActivity(PartPayResultActivity.class, result).setup().get();
        // 256.00 − 100 = 156 still due, which the result page shows after reading the order back.
        assertTrue(ScreenTestSupport.waitUntil(() -> partResult.findViewById(R.id.tv_wait_pay) != null
                && ((TextView) partResult.findViewById(R.id.tv_wait_pay)).getText().toString().contains("156")));
        partResult.findViewById(R.id.btn_submit).performClick();
        assertEquals(PaymentPartPayActivity.class.getName(), shadowOf(partResult).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRestOfAPartPaidOrderIsPaidFromThePartPaymentFilter() throws Exception {
        PurchaseOrdersActivity orders = Robolectric.buildActivity(PurchaseOrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_orders);
        // Lays out row 2 first, so the unfiltered list has loaded at least three orders before the
        // filter is tapped and replaces them.
        row(list, 2);
        row(orders.findViewById(R.id.rv_my_top), 4).performClick(); // 部分付款
        // The filter leaves exactly one order, SN2404003, which is then row 0.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1));
        View order = row(list, 0);
        assertEquals("SN2404003", ((TextView) order.findViewById(R.id.txt_no)).getText().toString());
        assertEquals("去支付", ((Button) order.findViewById(R.id.btn_confirm)).getText().toString());
        PaymentPartPayActivity payment = openPartPay(orders, order);
        // The rest, 2 of 3, is below the floor: the amount is the whole rest.
        assertEquals("2", ((TextView) payment.findViewById(R.id.et_pay)).getText().toString());
        payment.findViewById(R.id.btn_submit).performClick();
        // Submitting with no method chosen only shows this toast; nothing is sent and nothing
        // opens.
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());

        pick(payment.findViewById(R.id.rv_pay_method), "余额支付");
        payment.findViewById(R.id.btn_submit).performClick();
        type(payment.mPaymentControl, "123456");
        settle();

        assertTrue(ScreenTestSupport.waitUntil(() -> "2".equals(order("SN2404003").get("status").getAsString())));
        // The 2 paid here brings amountpaidTotal to 3, the whole order, and status "2" marks it
        // fully paid.
        assertEquals(0, new BigDecimal("3").compareTo(order("SN2404003").get("amountpaidTotal").getAsBigDecimal()));
        assertEquals(PaySuccessActivity.class.getName(), ScreenTestSupport.nextStarted(payment).getComponent().getClassName());
    }

    /** Offers the aggregate (Alipay) method, with Alipay installed to open its link. */
    private void offerAggregatePayment() {
        // Appends a method row with aggregate set to true, so every method list opened afterwards
        // holds three entries.
        JsonObject aggregate = new JsonObject();
        aggregate.addProperty("id", "ALIDIRECT");
        aggregate.addProperty("name", "聚合支付");
        aggregate.addProperty("aggregate", true);
        server.table("ordPayMethods").add(aggregate);
        // Api.BASE_URL is read once from ConnectionManager; the aggregate order is posted to it.
        Api.BASE_URL = ConnectionManager.getInstance().SERVER_HOST;
        // Registers a package under Alipay's package name with the shadow package manager, so the
        // Alipay app counts as installed when the screen opens its link.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    /** Back from Alipay, the member answers "支付失败"; the page then asks the server and opens what follows. */
    private static Intent failAfterAlipay(ActivityController<?> controller) throws Exception {
        // Pausing and resuming the controller is how the test returns to the page from Alipay. The
        // resume brings up a popup window whose tv_cancel is the "支付失败" answer.
        controller.pause().resume();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_cancel).performClick();
        // A lambda can capture only effectively final locals, so the found intent is passed out
        // through this one-slot array. Each poll idles the main looper, so the server's answer to
        // the status check can be handled.
        Intent[] next = new Intent[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The controller's type is a wildcard, so the activity is cast to Activity before
            // shadowOf.
            return (next[0] = shadowOf((android.app.Activity) controller.get()).getNextStartedActivity()) != null;
        }));
        return next[0];
    }

    @Test
    public void anAggregatePaymentLeftUnpaidOpensTheFailurePage() throws Exception {
        offerAggregatePayment();
        // Three methods, because offerAggregatePayment has added the aggregate one.
        PaymentActivity payment = openPaymentFromTheList(3);
        payWith(payment, "聚合支付");
        Intent[] next = new Intent[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return (next[0] = shadowOf(payment).getNextStartedActivity()) != null;
        }));
        assertEquals(AggregatePayActivity.class.getName(), next[0].getComponent().getClassName());
        // Submitting posted exactly one row to ordAggregatePays before the aggregate page opened.
        assertEquals(1, server.table("ordAggregatePays").size());

        ActivityController<AggregatePayActivity> controller = Robolectric.buildActivity(AggregatePayActivity.class, next[0]).setup();
        AggregatePayActivity pay = controller.get();
        assertTrue(ScreenTestSupport.waitUntil(() -> "SN2604001".equals(((TextView) pay.findViewById(R.id.tv_order_id)).getText().toString())));
        assertTrue(ScreenTestSupport.waitUntil(() -> "Vallador Trading Co.".equals(
                ((TextView) pay.findViewById(R.id.tv_payee)).getText().toString())));

        // Paying opens Alipay's link; back on this page the member says it failed.
        Thread.sleep(600);
        pay.findViewById(R.id.btnPay).performClick();
        // The pay button starts an ACTION_VIEW intent for Alipay's link; Robolectric records it
        // and opens nothing.
        assertEquals(Intent.ACTION_VIEW, shadowOf(pay).getNextStartedActivity().getAction());
        next[0] = failAfterAlipay(controller);
        assertEquals(AggregatePayFailActivity.class.getName(), next[0].getComponent().getClassName());
        // The failure page opens with the order still unpaid: paymentStatus "0".
        assertEquals("0", order("SN2604001").get("paymentStatus").getAsString());

        AggregatePayFailActivity fail = Robolectric.buildActivity(AggregatePayFailActivity.class, next[0]).setup().get();
        assertEquals("SN2604001", ((TextView) fail.findViewById(R.id.tv_order_id)).getText().toString());
        // The same click-filter wait, before tv_re_pay.
        Thread.sleep(600);
        fail.findViewById(R.id.tv_re_pay).performClick();
        // Paying again from the failure page goes back to PaymentActivity, the full-payment
        // screen.
        assertEquals(PaymentActivity.class.getName(), shadowOf(fail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPartAggregatePaymentLeftUnpaidOpensThePartFailurePage() throws Exception {
        // The part-payment flag and the aggregate method are both set before the list is built, so
        // the part-pay screen lists three methods.
        order("SN2604001").addProperty("partialPaymentFlag", true);
        offerAggregatePayment();
        PurchaseOrdersActivity orders = Robolectric.buildActivity(PurchaseOrdersActivity.class).setup().get();
        row(orders.findViewById(R.id.rv_orders), 0).findViewById(R.id.btn_confirm).performClick();
        ActivityController<PaymentPartPayActivity> controller =
                Robolectric.buildActivity(PaymentPartPayActivity.class, shadowOf(orders).getNextStartedActivity()).setup();
        PaymentPartPayActivity payment = controller.get();
        RecyclerView methods = payment.findViewById(R.id.rv_pay_method);
        // The wait's result is not asserted; the loop below only looks at the first three rows.
        ScreenTestSupport.waitUntil(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 3);
        settle();
        ((TextView) payment.findViewById(R.id.et_pay)).setText("100");
        for (int i = 0; i < 3; i++) {
            View method = row(methods, i);
            if ("聚合支付".equals(((TextView) method.findViewById(R.id.tv_name)).getText().toString())) {
                method.performClick();
            }
        }
        settle();
        payment.findViewById(R.id.btn_submit).performClick();
        Intent[] alipay = new Intent[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return (alipay[0] = shadowOf(payment).getNextStartedActivity()) != null;
        }));
        assertEquals(Intent.ACTION_VIEW, alipay[0].getAction());
        // The aggregate pay row holds the 100 typed, not the order's 256.00 total.
        assertEquals(0, new BigDecimal("100").compareTo(
                server.table("ordAggregatePays").get(0).getAsJsonObject().get("amount").getAsBigDecimal()));

        Intent failed = failAfterAlipay(controller);
        // From the part-pay screen, the same failure answer opens the part-payment failure page
        // instead of AggregatePayFailActivity.
        assertEquals(AggregatePartPayFailActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals("0", order("SN2604001").get("paymentStatus").getAsString());
        AggregatePartPayFailActivity fail = Robolectric.buildActivity(AggregatePartPayFailActivity.class, failed).setup().get();
        assertEquals("SN2604001", ((TextView) fail.findViewById(R.id.tv_order_id)).getText().toString());
        Thread.sleep(600);
        fail.findViewById(R.id.tv_re_pay).performClick();
        // Paying again from this page returns to the part-pay screen.
        assertEquals(PaymentPartPayActivity.class.getName(), shadowOf(fail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSecretQuestionIsSetForThePayPassword() throws Exception {
        // As the pay password's SMS check opens it.
        SetQusetionActivity screen = Robolectric.buildActivity(SetQusetionActivity.class,
                new Intent().putExtra("smsCode", "1234")).setup().get();
        // Opens the question chooser as a dialog; ShadowDialog.getLatestDialog returns it.
        screen.findViewById(R.id.tv_question).performClick();
        // The chooser's items sit two levels inside the dialog's content view; item 1 of the sheet
        // is the question picked, which then shows on tv_question.
        ViewGroup items = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ViewGroup sheet = (ViewGroup) items.getChildAt(0);
        sheet.getChildAt(1).performClick();
        assertEquals("您母亲的姓名是", ((TextView) screen.findViewById(R.id.tv_question)).getText().toString());
        ((com.melvetix.ui.EditText) screen.findViewById(R.id.et_answer)).setText("李华");
        // The header's right button submits the question and answer, together with the smsCode
        // extra the screen was opened with.
        screen.findViewById(R.id.btn_header_right).performClick();

        Intent[] next = new Intent[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return (next[0] = shadowOf(screen).getNextStartedActivity()) != null;
        }));
        assertEquals(com.vallador.activity.VerifyIDCardActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject account = server.find("wallet_accounts", "userId", "100001");
        // The chosen question is stored on member 100001's wallet account as questionCode "20",
        // with the typed answer beside it.
        assertEquals("20", account.get("questionCode").getAsString());
        assertEquals("李华", account.get("questionAnswer").getAsString());
    }
}
