/*
 * Drives the wallet screens under Robolectric against a StandInServer: balance, bills, withdrawal
 * with its pay password and SMS steps, and the bond refund. setUp points Api.BASE_URL at
 * ConnectionManager's host and hands the member's key to ValladorApplication, so the screens can
 * read the wallet answers. Tests poll with the local waitUntil until answers reach the views, then
 * check the server's wallet tables for the effects. smsStep, press and shownTexts walk view trees
 * to type on the payment keyboard, pass through the SMS screen, and gather the visible texts of
 * the confirmation popup.
 */
package com.vallador.activity.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.model.WithdrawBean;
import com.vallador.net.Api;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.AccountCommands;
import server.MemberKeys;
import server.StandInServer;

/** The wallet screens against the stand-in server: balance, withdrawal (held balance), bond refund. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // Copies ConnectionManager's SERVER_HOST into the static Api.BASE_URL, so calls made
        // through Api reach the same host.
        Api.BASE_URL = ConnectionManager.getInstance().SERVER_HOST;
        // The wallet answer comes encrypted with the member's key, which sign-in hands out.
        ValladorApplication.asKey = MemberKeys.keyOf("100001");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    /**
     * Adapts a Callable, whose call may throw a checked exception, to ScreenTestSupport.waitUntil.
     * Any exception is rethrown unchecked as IllegalStateException because the lambda passed on
     * cannot throw a checked one, and a wait that ends false fails the assert.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            try {
                return done.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    private static String startedClass(android.app.Activity activity) {
        // Reads the class of the next intent Robolectric recorded for the activity;
        // getNextStartedActivity takes that intent off the recorded list.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void walletShowsTheUsableBalance() throws Exception {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        final TextView balance = activity.findViewById(R.id.txt_balance);
        // The balance is shown with a currency sign before it and two decimals, so the server's
        // 30280.5 appears as 30280.50.
        waitUntil(() -> "\uffe530280.50".equals(balance.getText().toString()));
    }

    @Test
    public void withdrawalHoldsTheAmountOfTheChosenCard() throws Exception {
        WithdrawBean item = new WithdrawBean();
        // The withdrawal screen receives the usable amount in the item extra.
        item.setUseable_money(30280.5);
        Intent intent = new Intent().putExtra("item", item);
        WithDrawOneActivity activity = Robolectric.buildActivity(WithDrawOneActivity.class, intent).setup().get();
        final ListView cards = activity.findViewById(R.id.lv_bank_card);
        // Waits for the member's two bank cards to load.
        waitUntil(() -> cards.getAdapter().getCount() == 2);

        // Tapping row 0 chooses the first card for the withdrawal.
        cards.getAdapter().getView(0, null, cards).performClick();
        ((EditText) activity.findViewById(R.id.et_money)).setText("300");
        // A code other than the one the phone got is refused with the server's message; nothing is held.
        smsStep(activity, sent -> sent.equals("000000") ? "111111" : "000000");
        waitUntil(() -> "验证码错误".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The table held one row before; the refused attempt adds none.
        assertEquals(1, server.table("wallet_withdraws").size());

        // The second try types the sent code unchanged.
        smsStep(activity, sent -> sent);
        waitUntil(() -> server.table("wallet_withdraws").size() == 2);
        // The 300 moves out of the usable balance: 30280.5 minus 300 is 29980.5.
        // stripTrailingZeros drops whatever scale the server's decimal carries.
        assertEquals("29980.5", server.find("wallet_accounts", "userId", "100001").get("usableBalance").getAsBigDecimal().stripTrailingZeros().toPlainString());
        // heldBalance is compared with toPlainString alone, so it must come back as 300 with no
        // decimal places.
        assertEquals("300", server.find("wallet_accounts", "userId", "100001").get("heldBalance").getAsBigDecimal().toPlainString());

        // The confirmation reads top to bottom as the message, then its one button, with no placeholder; 确定 closes.
        final android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The popup can appear only after the main looper runs, so it is polled until one with a
        // contentPanel view exists.
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.contentPanel) != null);
        android.view.View dialog = shadowOf(app).getLatestPopupWindow().getContentView();
        java.util.List<TextView> shown = new java.util.ArrayList<>();
        shownTexts(dialog, shown);
        // Sorts the texts by their on-screen y, so the list follows the order a user reads rather
        // than the order of the view tree.
        shown.sort(java.util.Comparator.comparingInt(t -> { int[] xy = new int[2]; t.getLocationOnScreen(xy); return xy[1]; }));
        // Exactly two non-empty visible texts must remain, the message and then the button; any
        // extra text would add an entry and fail.
        assertEquals("[您已提交提现申请，请等待后台审核。, 确定]", shown.stream().map(TextView::getText).collect(java.util.stream.Collectors.toList()).toString());
        // Index 1 is the lowest text, the button, and clicking it must finish the withdrawal
        // screen.
        shown.get(1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withdrawalOfALoneDecimalPointAsksForTheAmount() throws Exception {
        WithdrawBean item = new WithdrawBean();
        item.setUseable_money(30280.5);
        WithDrawOneActivity activity = Robolectric.buildActivity(WithDrawOneActivity.class, new Intent().putExtra("item", item)).setup().get();
        final ListView cards = activity.findViewById(R.id.lv_bank_card);
        waitUntil(() -> cards.getAdapter().getCount() == 2);
        cards.getAdapter().getView(0, null, cards).performClick();
        ((EditText) activity.findViewById(R.id.et_money)).setText(".");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入余额退回金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static void shownTexts(android.view.View v, java.util.List<TextView> into) {
        // Keeps each TextView that isShown and has at least one character. isShown also checks the
        // parents, so texts under a hidden layout are left out.
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) into.add((TextView) v);
        // The loop condition fails at once for a view that is not a ViewGroup, so the walk is
        // depth first and stops at leaves.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            shownTexts(((android.view.ViewGroup) v).getChildAt(i), into);
        }
    }

    /**
     * Submits the withdrawal: the pay password on the payment keyboard, then the SMS screen, where the code is
     * asked for and the code that the choice makes of the sent one is typed; its answer goes back to the screen.
     */
    private static void smsStep(WithDrawOneActivity activity, java.util.function.UnaryOperator<String> typed) throws Exception {
        // btn_submit brings up the payment keyboard for the pay password.
        activity.findViewById(R.id.btn_submit).performClick();
        // Splitting on an empty pattern yields single characters, so 123456 becomes 1, 2, 3, 4, 5,
        // 6, each pressed in turn.
        for (String key : "123456".split("")) {
            // press searches the keyboard view for the button whose text is that digit.
            press(activity.mPaymentControl, key);
        }
        // Lets the work posted after the last digit run, which is when the SMS screen gets
        // started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent toSms = ScreenTestSupport.nextStarted(activity);
        com.vallador.activity.GetSmsCodeActivity sms = Robolectric.buildActivity(com.vallador.activity.GetSmsCodeActivity.class, toSms).setup().get();
        // The code already on record for the phone, if any, so the wait below only accepts a
        // freshly sent code.
        String earlier = AccountCommands.sentCode("13800000001");
        sms.findViewById(R.id.button_get_code).performClick();
        waitUntil(() -> AccountCommands.sentCode("13800000001") != null && !AccountCommands.sentCode("13800000001").equals(earlier));
        ((com.vallador.ui.DelView) sms.findViewById(R.id.del_code)).setText(typed.apply(AccountCommands.sentCode("13800000001")));
        sms.findViewById(R.id.tv_next).performClick();
        // The two activities were built apart, so the SMS screen's result code and intent are
        // delivered to the withdrawal screen here as the reply to toSms.
        shadowOf(activity).receiveResult(toSms, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
    }

    private static void press(android.view.View root, String key) {
        // Clicks every Button under root whose text equals key, not just the first; contentEquals
        // compares against the CharSequence from getText directly.
        if (root instanceof android.widget.Button && key.contentEquals(((android.widget.Button) root).getText())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                press(((android.view.ViewGroup) root).getChildAt(i), key);
            }
        }
    }

    @Test
    public void walletDetailsShowTheBalanceAndOpenTheWithdrawRecords() throws Exception {
        WalletDetailsActivity activity = Robolectric.buildActivity(WalletDetailsActivity.class).setup().get();
        final TextView money = activity.findViewById(R.id.tv_money);
        // Polled with contains because the money text can hold more than the number.
        waitUntil(() -> money.getText().toString().contains("30280.50"));
        // The usable total is printed with two decimals and a space before the unit.
        assertEquals("30280.50 元", ((TextView) activity.findViewById(R.id.tv_alluseable)).getText().toString());
        // ll_withdraw_progress leads to the withdrawal records.
        activity.findViewById(R.id.ll_withdraw_progress).performClick();
        assertEquals(WithdrawRecordActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void withdrawRecordsListTheMembersWithdrawals() throws Exception {
        WithdrawRecordActivity activity = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv);
        // Exactly one record comes back for the member.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void billsShowTheLogsWithTotalsAndOpenADetail() throws Exception {
        for (com.google.gson.JsonElement log : server.table("wallet_logs")) {
            // Stamps every log with the current time, so all of them fall inside the range the
            // screen loads first.
            log.getAsJsonObject().addProperty("modifyDate2", System.currentTimeMillis());
        }
        WalletDealDetailActivityNew activity = Robolectric.buildActivity(WalletDealDetailActivityNew.class).setup().get();
        final TextView totals = activity.findViewById(R.id.tv_income_and_outcome);
        waitUntil(() -> totals.getText().toString().contains("收入：￥300"));
        // Income and outgoings are summed apart: 300 in and 200 out across the logs.
        assertTrue(totals.getText().toString().contains("支出：￥200"));
        ListView list = ((com.melvetix.ui.pullrefresh.PullToRefreshListView) activity.findViewById(R.id.lv)).getRefreshableView();
        // performItemClick with a null view still runs the item listener; the first row opens the
        // log L2.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("L2", detail.getStringExtra("logId"));
    }

    @Test
    public void billsOfAChosenRangeLeaveTheOthersOut() throws Exception {
        WalletDealDetailActivityNew activity = Robolectric.buildActivity(WalletDealDetailActivityNew.class).setup().get();
        final TextView totals = activity.findViewById(R.id.tv_income_and_outcome);
        // The last 30 days load first.
        waitUntil(() -> totals.getVisibility() == android.view.View.VISIBLE);
        activity.findViewById(R.id.tv_select_time).performClick();
        android.app.Dialog range = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The range dialog keeps its start and end as the texts of two tabs, so setting those
        // texts sets the range.
        com.google.android.material.tabs.TabLayout tabs = range.findViewById(R.id.tl);
        tabs.getTabAt(0).setText("2026-11-01");
        tabs.getTabAt(1).setText("2026-11-30");
        range.findViewById(R.id.tv_confirm).performClick();

        // Within the chosen range there is income of 300 and no outgoing line at all; here the
        // logs keep their stored dates.
        waitUntil(() -> totals.getText().toString().contains("收入：￥300") && !totals.getText().toString().contains("支出"));
        // The range label joins start and end with a tilde.
        assertEquals("2026-11-01~2026-11-30", ((TextView) activity.findViewById(R.id.tv_select_time)).getText().toString());
    }

    @Test
    public void billDetailShowsTheBill() throws Exception {
        // The detail screen needs logId, isSettle and bussinessType; log L1 is the one whose order
        // sn is SO1001.
        Intent intent = new Intent().putExtra("logId", "L1").putExtra("isSettle", "1").putExtra("bussinessType", "1");
        DealDetailActivity activity = Robolectric.buildActivity(DealDetailActivity.class, intent).setup().get();
        final TextView sn = activity.findViewById(R.id.txt_order_sn);
        waitUntil(() -> "SO1001".equals(sn.getText().toString()));
        // The total is printed as a double after the sign and a space, hence 300.0.
        assertEquals("¥ 300.0", ((TextView) activity.findViewById(R.id.txt_deal_total)).getText().toString());
    }

    @Test
    public void bondShowsTheCostsAndOpensTheRefundForm() throws Exception {
        ActivityBondManage activity = Robolectric.buildActivity(ActivityBondManage.class).setup().get();
        final TextView sum = activity.findViewById(R.id.tv_sum_cost_money);
        // Polled with contains because the sum is shown inside a longer text.
        waitUntil(() -> sum.getText().toString().contains("7800"));
        activity.findViewById(R.id.tv_apply_return_bond).performClick();
        assertEquals(ActivityBondReturn.class.getName(), startedClass(activity));
    }

    @Test
    public void bondRefundToTheBalanceOpensItsProcess() throws Exception {
        // The form receives the bond total as a double extra.
        Intent intent = new Intent().putExtra("depositTotal", 5000.0);
        ActivityBondReturn form = Robolectric.buildActivity(ActivityBondReturn.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView types = form.findViewById(R.id.rv_return_type);
        // A RecyclerView has no child views until it is measured and laid out, so it is given a
        // screen-sized area here to make row 0 exist.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        // Row 0 is the refund to the wallet balance, as the stored operType below confirms.
        types.getChildAt(0).findViewById(R.id.tv_content).performClick();
        form.findViewById(R.id.tv_submit).performClick();
        // The form finishes once the server accepts the refund request.
        waitUntil(() -> form.isFinishing());
        // The stored request nests the chosen way under costRefundInfoDto as operType.
        assertEquals("退回至钱包余额", server.table("wallet_bond_refunds").get(0).getAsJsonObject()
                .getAsJsonObject("costRefundInfoDto").get("operType").getAsString());

        // The form started the process screen before finishing, and that recorded intent builds it
        // here.
        Intent process = shadowOf(form).getNextStartedActivity();
        ActivityBondReturnProcess activity = Robolectric.buildActivity(ActivityBondReturnProcess.class, process).setup().get();
        final TextView path = activity.findViewById(R.id.tv_refund_path);
        waitUntil(() -> "退回至钱包余额".equals(path.getText().toString()));
        assertEquals("保证金", ((TextView) activity.findViewById(R.id.tv_refund_type)).getText().toString());
        // The submitted step shows when it was done, as a date.
        androidx.recyclerview.widget.RecyclerView steps = activity.findViewById(R.id.rv_item);
        // Laid out the same way so that the step rows exist.
        steps.measure(0, 0);
        steps.layout(0, 0, 1080, 1920);
        // The time reads as year-month-day then hour:minute, with no seconds.
        assertTrue(((TextView) steps.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
