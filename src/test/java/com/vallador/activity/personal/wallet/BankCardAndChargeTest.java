/*
 * Drives the wallet's bank card, charge and pay password screens under Robolectric against a
 * StandInServer that setUp starts and tearDown stops for every test. Each test builds one
 * activity, acts on its views, and polls with ScreenTestSupport.waitUntil until work done off the
 * main thread has reached the views or the server. It then checks three things: what the views
 * show, which screen is started next, and what the server's tables (wallet_bankcards,
 * wallet_charges, wallet_accounts) hold afterwards.
 */
package com.vallador.activity.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.GetSmsCodeActivity;
import com.vallador.activity.ScreenTestSupport;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Bank cards (list, unbind, add with the bank looked up), balance charge and its progress, the pay password. */
@RunWith(RobolectricTestRunner.class)
public class BankCardAndChargeTest {

    /**
     * The server for the current test; tests read it through find and table to see what the
     * screens sent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each activity is built, so every screen in the test talks to this server.
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After whether the test passed or failed, so the server is always stopped.
        ScreenTestSupport.stop(server);
    }

    private static ListView list(Activity activity) {
        // The card and charge progress screens both keep their rows in a PullToRefreshListView;
        // the adapter sits on the inner ListView that getRefreshableView returns, so tests read
        // that one.
        return ((PullToRefreshListView) activity.findViewById(R.id.pull_listview)).getRefreshableView();
    }

    @Test
    public void bankCardsListTheCardMaskedAndUnbindIt() throws Exception {
        BankCardManageActivity activity = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        ListView cards = list(activity);
        // The list fills only after the server answers, so this polls. At least two rows are
        // needed: row 0 is the add row (see the next test) and row 1 is the first card.
        assertTrue(ScreenTestSupport.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() >= 2));
        // getView with no view to recycle builds row 1 afresh from what the adapter holds now.
        android.view.View card = cards.getAdapter().getView(1, null, cards);
        // Only the last three digits of the number stay readable; the rest are shown as masked
        // groups.
        assertEquals("**** **** **** **** 789", ((TextView) card.findViewById(R.id.tv_bank_number)).getText().toString());

        // Clicking the card opens a confirm dialog, and its positive button sends the unbind.
        card.performClick();
        Dialog unbind = ShadowDialog.getLatestDialog();
        unbind.findViewById(R.id.btn_pos).performClick();
        // Passes once the server no longer finds a card with id BC1.
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("wallet_bankcards", "id", "BC1") == null));
    }

    @Test
    public void theAddRowOpensTheAddCardScreen() throws Exception {
        BankCardManageActivity activity = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        ListView cards = list(activity);
        assertTrue(ScreenTestSupport.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() >= 2));
        cards.getAdapter().getView(0, null, cards).performClick();
        // Robolectric records started intents instead of launching them, so the recorded intent
        // shows where the add row leads.
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addCardLooksUpItsBankThenAddsIt() throws Exception {
        AddBankCardActivity activity = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_card_number)).setText("6217001234567890123");
        ((EditText) activity.findViewById(R.id.et_bank_phone)).setText("13800000001");
        // The first press of btn_next looks up the bank for the typed number; the same button is
        // pressed again below to add the card.
        activity.findViewById(R.id.btn_next).performClick();
        TextView bank = activity.findViewById(R.id.tv_bank_name);
        // The bank name comes from the server, so it is polled. The address is then read without
        // waiting, which relies on both being set by the same answer.
        assertTrue(ScreenTestSupport.waitUntil(() -> "中国建设银行".equals(bank.getText().toString())));
        assertEquals("浙江省 杭州市", ((TextView) activity.findViewById(R.id.tv_bank_addr)).getText().toString());

        activity.findViewById(R.id.btn_next).performClick();
        // The screen finishes itself once the add succeeds; waiting for that keeps the result code
        // and the server row from being read too early.
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        assertEquals(1, shadowOf(activity).getResultCode());
        // The new row is found by its card number and must carry the bank name from the lookup.
        assertEquals("中国建设银行", server.find("wallet_bankcards", "num", "6217001234567890123").get("bankName").getAsString());
    }

    @Test
    public void chargeCreatesAnOrderThatUnionPayLeavesUnpaid() throws Exception {
        BalanceChargeActivity activity = Robolectric.buildActivity(BalanceChargeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_charge_value)).setText("100");
        // The payment way is picked before btn_next creates the order.
        activity.findViewById(R.id.ll_charge_style_ysf).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        // The intent the charge screen starts after creating the order; it is used below to build
        // the confirm screen.
        Intent started = ScreenTestSupport.nextStarted(activity);
        // Index 1 is the order made here, which means the table already held a row at index 0. Its
        // paymentStatus is 0 while unpaid.
        assertEquals("0", server.table("wallet_charges").get(1).getAsJsonObject().get("paymentStatus").getAsString());

        Intent pay = started;
        assertEquals(MakeSureBalanceChargeActivity.class.getName(), pay.getComponent().getClassName());
        // The order's sn reaches the confirm screen as the Sn extra, which ties the screen to the
        // server row.
        assertEquals(server.table("wallet_charges").get(1).getAsJsonObject().get("sn").getAsString(), pay.getStringExtra("Sn"));
        MakeSureBalanceChargeActivity confirm = Robolectric.buildActivity(MakeSureBalanceChargeActivity.class, pay).setup().get();
        // BaseActivity's worker fills the amount.
        assertTrue(ScreenTestSupport.waitUntil(() -> "100".equals(((TextView) confirm.findViewById(R.id.tv_money)).getText().toString())));

        // Paid by UnionPay: the pay password, then the payment ticket; the plug-in stand-in pays nothing,
        // and answers that the payment was not made.
        confirm.findViewById(R.id.btn_next).performClick();
        // onNumCompleted is called directly with all six digits, as the number pad would after the
        // last key.
        confirm.onNumCompleted("123456");
        // Advancing the main looper 600 ms runs the work the screen posted after the password.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        com.google.gson.JsonObject charge = server.table("wallet_charges").get(1).getAsJsonObject();
        // charge is read once and then polled, so this relies on the server adding tn to that same
        // JsonObject rather than replacing the row.
        assertTrue(ScreenTestSupport.waitUntil(() -> charge.has("tn")));
        assertTrue(ScreenTestSupport.waitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast(" 你已取消了本次订单的支付！ ")));
        // The payment never completed, so the order stays at status 0.
        assertEquals("0", charge.get("paymentStatus").getAsString());
    }

    @Test
    public void chargeProgressListsTheOrders() throws Exception {
        ChargeProgressActivity activity = Robolectric.buildActivity(ChargeProgressActivity.class).setup().get();
        ListView orders = list(activity);
        assertTrue(ScreenTestSupport.waitUntil(() -> orders.getAdapter().getCount() >= 1));
        android.view.View row = orders.getAdapter().getView(0, null, orders);
        // The amount text is built with a leading + and the unit after the number.
        assertEquals("充值金额：+500元", ((TextView) row.findViewById(R.id.tv_charge_value)).getText().toString());
    }

    @Test
    public void payPasswordSetStartsWithTheSmsCode() throws Exception {
        PayPasswordManagerActivity activity = Robolectric.buildActivity(PayPasswordManagerActivity.class).setup().get();
        // tv_set starts setting the pay password by asking for an SMS code first, with the
        // member's phone in the phone extra.
        activity.findViewById(R.id.tv_set).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetSmsCodeActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("13800000001", sms.getStringExtra("phone"));
    }

    @Test
    public void newPayPasswordReplacesTheOldOne() throws Exception {
        // The screen takes the current password from the oldPassword extra.
        Intent intent = new Intent().putExtra("oldPassword", "123456");
        SetPayPasswordActivity activity = Robolectric.buildActivity(SetPayPasswordActivity.class, intent).setup().get();
        ((com.melvetix.ui.EditText) activity.findViewById(R.id.et_password)).setText("654321");
        ((com.melvetix.ui.EditText) activity.findViewById(R.id.et_confirm_password)).setText("654321");
        // The header's right button submits; both fields hold the same new value here.
        activity.findViewById(R.id.btn_header_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        // The account row for member 100001 must now hold the new password.
        assertEquals("654321", server.find("wallet_accounts", "userId", "100001").get("payPassword").getAsString());
    }

    @Test
    public void forgottenPayPasswordIsAnsweredByTheSecretQuestion() throws Exception {
        // The SMS code from the earlier step arrives as smsCode and must travel on to the next
        // screen.
        Intent intent = new Intent().putExtra("smsCode", "1234");
        VerifyQuestionActivity activity = Robolectric.buildActivity(VerifyQuestionActivity.class, intent).setup().get();
        TextView question = activity.findViewById(R.id.tv_question);
        // The question is loaded from the server, so its text is polled.
        assertTrue(ScreenTestSupport.waitUntil(() -> "您母亲的姓名？".equals(question.getText().toString())));
        ((com.melvetix.ui.EditText) activity.findViewById(R.id.et_question)).setText("王芳");
        activity.findViewById(R.id.btn_header_right).performClick();
        // A right answer starts VerifyIDCardActivity.
        Intent started = ScreenTestSupport.nextStarted(activity);
        assertEquals(com.vallador.activity.VerifyIDCardActivity.class.getName(), started.getComponent().getClassName());
        // The PayPasswordBean in the item extra carries the code this screen was opened with.
        assertEquals("1234", ((com.vallador.model.PayPasswordBean) started.getSerializableExtra("item")).getSmsCode());
    }
}
