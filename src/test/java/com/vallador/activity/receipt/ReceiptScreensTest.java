/*
 * Runs the invoice (开票) screens under Robolectric against a StandInServer seeded with tables such
 * as othInvoiceOrders, othInvoiceApplications, othInvoiceTemplates, othLicenses and
 * personalDouyinCodes. setUp starts the server, copies the connection manager's host into
 * Api.BASE_URL and gives the current member a card number as login would. Each test builds an
 * activity, often from the intent the previous screen started, waits through
 * ScreenTestSupport.waitUntil for the server's reply to reach the views, then clicks buttons,
 * popup windows and rows. Outcomes are checked in the views, in started intents and result codes,
 * and in the rows the server holds. List rows come from binding adapter rows by hand or from the
 * row helper, which measures and lays out a RecyclerView; firstApplyButton searches a bound row
 * for its visible apply button.
 */
package com.vallador.activity.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.personal.TikTalkExchangeCodeActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.activity.receipt.v2.ApplyReceiptActivityNew;
import com.vallador.activity.receipt.v2.ApplyReceiptMainActivity;
import com.vallador.activity.receipt.v2.CommonReceiptActivity;
import com.vallador.activity.receipt.v2.ReceiptImageActivity;
import com.vallador.activity.receipt.v2.ReceiptInfoActivity;
import com.vallador.activity.receipt.v2.SetReceiptActivity;
import com.vallador.activity.receipt.v2.SetReceiptV2Activity;
import com.vallador.model.ReceiptBean;
import com.vallador.net.Api;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

/**
 * 开票: applying for invoices on pending orders, the member's invoice headers and adding one, the
 * history of applications and withdrawing one, more company details, an issued invoice, the business licence.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptScreensTest {

    /**
     * Started fresh in setUp for each test and stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // Api.BASE_URL is read once from ConnectionManager; the invoice list posts to it.
        Api.BASE_URL = ConnectionManager.getInstance().SERVER_HOST;
        // Login copies the member's card number from its mciro (LoginActivity).
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberCardno("10000001");
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp; Api.BASE_URL is left as setUp set it.
        ScreenTestSupport.stop(server);
    }

    @Test
    public void listsPendingOrdersAndAppliesOne() throws Exception {
        // The hub is the entry screen; its apply button opens the order list.
        ApplyReceiptActivityNew hub = Robolectric.buildActivity(ApplyReceiptActivityNew.class).setup().get();
        hub.findViewById(R.id.tv_apply_receipt).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ApplyReceiptMainActivity.class.getName(), next.getComponent().getClassName());
        // The order list is built from the started intent so it sees the same extras the hub sent.
        ApplyReceiptMainActivity main = Robolectric.buildActivity(ApplyReceiptMainActivity.class, next).setup().get();

        // The pending tab is the only one with the select-all bar.
        View pending = null;
        // The tabs are found by what they show rather than by index; if no tab shows the bar,
        // pending stays null and the next line fails with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.ll_select_all).getVisibility() == View.VISIBLE) {
                pending = f.getView();
            }
        }
        RecyclerView list = pending.findViewById(R.id.rv_out_product_logs);
        // Two pending orders (the done one is filtered out by the server), plus the load-more footer.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3));

        // The first order's row, bound as the list binds it (the pager gives the list no size here).
        RecyclerView.Adapter adapter = list.getAdapter();
        // The row for position 0 is created and bound through the adapter as the list would do it,
        // so it carries the same views and click handlers.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // The apply button sits somewhere inside the row layout, so it is searched for; the popup
        // that follows asks for confirmation.
        firstApplyButton((ViewGroup) row.itemView).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();

        // Applying is judged on the server: the order's status becomes "0".
        assertTrue(ScreenTestSupport.waitUntil(() -> "0".equals(
                server.find("othInvoiceOrders", "sn", "SO20240301001").get("status").getAsString())));
        // The other tabs are marked for reloading; on being selected the pending tab drops the applied order.
        ((TabLayout) main.findViewById(R.id.tl)).getTabAt(1).select();
        // After the applied order drops, the count is one pending order plus the footer: 2 items.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void searchFindsAnOrderWhoseIssuedInvoiceOpens() throws Exception {
        ApplyReceiptMainActivity main = Robolectric.buildActivity(ApplyReceiptMainActivity.class).setup().get();
        // The "all" tab, the first shown: three orders and the load-more footer.
        RecyclerView[] all = new RecyclerView[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.rv_out_product_logs);
                // Four items mean the all tab: three orders plus the load-more footer; other tabs
                // hold fewer rows.
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4) {
                    all[0] = list;
                }
            }
            return all[0] != null;
        }));
        ((EditText) main.findViewById(R.id.et_search)).setText("0210");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); // the search waits for typing to pause
        // The text "0210" matches a single order, so the list becomes one row plus the footer, 2
        // items.
        assertTrue(ScreenTestSupport.waitUntil(() -> all[0].getAdapter().getItemCount() == 2));

        RecyclerView.Adapter adapter = all[0].getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(all[0], adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        TextView see = row.itemView.findViewById(R.id.tv_modify_title);
        // An order that already has an invoice shows a view-invoice action in place of applying.
        assertEquals("查看发票", see.getText().toString());
        see.performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(ReceiptInfoActivity.class.getName(), info.getComponent().getClassName());
        // The opened screen receives the order as the "receiptBean" extra, and it is the one that
        // matched the search.
        assertEquals("SO20240210003", ((ReceiptBean) info.getSerializableExtra("receiptBean")).getSn());
    }

    @Test
    public void ordersShowAgainWhenTheInvoiceScreenIsRecreated() throws Exception {
        // The controller is kept, not only the activity, so the screen can be recreated below.
        org.robolectric.android.controller.ActivityController<ApplyReceiptMainActivity> controller =
                Robolectric.buildActivity(ApplyReceiptMainActivity.class).setup();
        // As on turning the phone: the screen is built again from its saved state.
        controller.recreate();
        // After recreate the controller returns the new activity, and the old one is no longer
        // used.
        ApplyReceiptMainActivity main = controller.get();
        // The "all" tab lists the three orders and the load-more footer.
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            // Fragment 0 after recreation is the restored all tab, whose list must load again.
            Fragment all = main.getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = all.getView() == null ? null : all.getView().findViewById(R.id.rv_out_product_logs);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        }));
    }

    /** A load-more that fails asks the same page on the next try, so its rows still come. */
    @Test
    public void aFailedLoadMoreLoadsThatPageOnTheNextTry() throws Exception {
        // Ten copies of one order with sns SO20240101010 to SO20240101019 bring the all tab from 3
        // to 13 orders, enough for a second page.
        for (int i = 10; i < 20; i++) {
            // deepCopy keeps the changed sn off the seeded row itself.
            JsonObject order = server.find("othInvoiceOrders", "sn", "SO20240210003").deepCopy();
            order.addProperty("sn", "SO202401010" + i);
            server.table("othInvoiceOrders").add(order);
        }
        ApplyReceiptMainActivity main = Robolectric.buildActivity(ApplyReceiptMainActivity.class).setup().get();
        // The "all" tab: its first ten orders and the load-more footer.
        com.jcodecraeer.xrecyclerview.XRecyclerView all = main.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.rv_out_product_logs);
        // The first page holds ten orders, so the list shows 10 plus the footer: 11 items.
        assertTrue(ScreenTestSupport.waitUntil(() -> all.getAdapter().getItemCount() == 11));

        String host = Api.BASE_URL;
        Api.BASE_URL = "http://127.0.0.1:1"; // the network is down for this load-more
        ScreenTestSupport.scrollToFooter(all);
        // The footer shows while the failing load-more runs.
        assertEquals(View.VISIBLE, all.getDefaultFootView().getVisibility());
        // The address is restored as soon as the failing request has started, so the next try can
        // succeed.
        Api.BASE_URL = host;
        // The footer hides once the failed request ends; scrolling again before then would not
        // start a new load.
        assertTrue(ScreenTestSupport.waitUntil(() -> all.getDefaultFootView().getVisibility() == View.GONE));
        ScreenTestSupport.scrollToFooter(all);
        // The retried page brings the other three orders: 13 orders plus the footer make 14.
        assertTrue(ScreenTestSupport.waitUntil(() -> all.getAdapter().getItemCount() == 14));
    }

    @Test
    public void templateListShowsTheMembersHeaders() throws Exception {
        CommonReceiptActivity activity = Robolectric.buildActivity(CommonReceiptActivity.class).setup().get();
        View bottom = activity.findViewById(R.id.rl_bottom);
        // The bottom bar shows only once the templates have arrived, so it marks the end of
        // loading.
        assertTrue(ScreenTestSupport.waitUntil(() -> bottom.getVisibility() == View.VISIBLE));
        RecyclerView list = activity.findViewById(R.id.rv_common_receipt);
        // The list has no load-more footer, so the count is the member's two templates.
        assertEquals(2, list.getAdapter().getItemCount());
        // With rows present, the no-data view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_nodata).getVisibility());
        // The row helper lays the list out first, because without layout the layout manager has no
        // row views to return.
        assertEquals("Li Ming", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("个人", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("企业", ((TextView) row(list, 1).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void historyOpensAnApplicationThatIsWithdrawn() throws Exception {
        ReceiptHistoryActivity history = Robolectric.buildActivity(ReceiptHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_history);
        // At least two applications are seeded; the newest is expected first.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        View newest = row(list, 0);
        assertEquals("开票中", ((TextView) newest.findViewById(R.id.tv_status)).getText().toString());
        // Clicking the row opens that application's details.
        newest.performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(ReceiptDetailActivity.class.getName(), next.getComponent().getClassName());

        ReceiptDetailActivity detail = Robolectric.buildActivity(ReceiptDetailActivity.class, next).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        // The details screen loads again from the server, so its status label is polled.
        assertTrue(ScreenTestSupport.waitUntil(() -> "开票中".equals(status.getText().toString())));
        assertEquals("91330100MA2B000001", ((TextView) detail.findViewById(R.id.tv_company_sh)).getText().toString());
        detail.findViewById(R.id.btn_header_right).performClick(); // 撤销
        assertTrue(ScreenTestSupport.waitUntil(detail::isFinishing));
        // Withdrawing ends the screen with result code 106.
        assertEquals(106, shadowOf(detail).getResultCode());
        // On the server, the withdrawn application a2 now has status "2".
        assertEquals("2", server.find("othInvoiceApplications", "id", "a2").get("status").getAsString());
    }

    @Test
    public void newCompanyHeaderIsCheckedThenSaved() throws Exception {
        CommonReceiptActivity common = Robolectric.buildActivity(CommonReceiptActivity.class).setup().get();
        // The add button gets its listener only once the screen has loaded, so the test waits for
        // it before clicking.
        assertTrue(ScreenTestSupport.waitUntil(() -> common.findViewById(R.id.btn_add).hasOnClickListeners()));
        common.findViewById(R.id.btn_add).performClick();
        Intent next = shadowOf(common).getNextStartedActivity();
        assertEquals(SetReceiptV2Activity.class.getName(), next.getComponent().getClassName());

        SetReceiptV2Activity set = Robolectric.buildActivity(SetReceiptV2Activity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> set.findViewById(R.id.tv_submit).hasOnClickListeners()));
        // Choosing the company type shows the company fields, tax number among them.
        set.findViewById(R.id.ll_company).performClick();
        ((EditText) set.findViewById(R.id.et_company_name)).setText("West Lake Foods Ltd.");
        set.findViewById(R.id.tv_submit).performClick();
        // A company header without a tax number is stopped by a toast before anything is saved.
        assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast());

        ((EditText) set.findViewById(R.id.et_company_sh)).setText("91330100MA2B000009");
        set.findViewById(R.id.tv_submit).performClick();
        // A confirmation window opens first, and the header is saved only after its confirm
        // button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick(); // 提交
        assertTrue(ScreenTestSupport.waitUntil(set::isFinishing));
        // Saving ends the screen with result code 105.
        assertEquals(105, shadowOf(set).getResultCode());
        JsonObject saved = server.find("othInvoiceTemplates", "taxNumber", "91330100MA2B000009");
        assertEquals("West Lake Foods Ltd.", saved.get("header").getAsString());
        // A company header is stored with headerType "2"; a personal one gets "1", as a later test
        // checks.
        assertEquals("2", saved.get("headerType").getAsString());
    }

    @Test
    public void issuedInvoiceShowsItsAmountAndOpensThePages() throws Exception {
        // The server row is parsed with fastjson into the bean the list would pass, so the screen
        // opens without the list.
        ReceiptBean issued = JSON.parseObject(server.find("othInvoiceOrders", "sn", "SO20240210003").toString(), ReceiptBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptInfoActivity.class).putExtra("receiptBean", issued);
        ReceiptInfoActivity info = Robolectric.buildActivity(ReceiptInfoActivity.class, intent).setup().get();
        TextView amount = info.findViewById(R.id.tv_amount);
        // The amount label fills after a reply, so it is polled.
        assertTrue(ScreenTestSupport.waitUntil(() -> "¥77.88".equals(amount.getText().toString())));
        assertEquals("Li Ming", ((TextView) info.findViewById(R.id.tv_payer)).getText().toString());
        info.findViewById(R.id.ll_see_more).performClick();
        Intent pages = shadowOf(info).getNextStartedActivity();
        assertEquals(ReceiptImageActivity.class.getName(), pages.getComponent().getClassName());
        // The pages screen is sent the order's sn, not the whole bean.
        assertEquals("SO20240210003", pages.getStringExtra("sn"));

        // The seeded invoice has no download address yet: the pages say so, and there is no link to copy.
        ReceiptImageActivity image = Robolectric.buildActivity(ReceiptImageActivity.class, pages).setup().get();
        // The toast is already shown right after setup, before any click.
        assertEquals("发票图片地址无效", ShadowToast.getTextOfLatestToast());
        // Copying has no address to copy and gives its own toast.
        image.findViewById(R.id.btn_copy_link).performClick();
        assertEquals("链接地址无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedLicenceIsCorrectedAndSentForReview() throws Exception {
        ApplyReceiptActivityNew hub = Robolectric.buildActivity(ApplyReceiptActivityNew.class).setup().get();
        // The licence entry gets its listener only after the hub has loaded.
        assertTrue(ScreenTestSupport.waitUntil(() -> hub.findViewById(R.id.tv_certification).hasOnClickListeners()));
        hub.findViewById(R.id.tv_certification).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(SSVCertificationActivity.class.getName(), next.getComponent().getClassName());

        SSVCertificationActivity licence = Robolectric.buildActivity(SSVCertificationActivity.class, next).setup().get();
        TextView status = licence.findViewById(R.id.tv_status);
        // The seeded licence is refused, so the screen shows the refused status and offers a
        // re-upload.
        assertTrue(ScreenTestSupport.waitUntil(() -> "审核驳回".equals(status.getText().toString())));
        assertEquals("重新上传", ((TextView) licence.findViewById(R.id.tv_submit)).getText().toString());
        ((EditText) licence.findViewById(R.id.et_self)).setText("Li Ming Tea House");
        licence.findViewById(R.id.tv_submit).performClick();
        // Resubmitting moves the status to waiting for review, and the submit button is then
        // hidden.
        assertTrue(ScreenTestSupport.waitUntil(() -> "等待审核".equals(status.getText().toString())));
        assertEquals(View.GONE, licence.findViewById(R.id.tv_submit).getVisibility());
        JsonObject saved = server.find("othLicenses", "memberId", "100001");
        assertEquals("Li Ming Tea House", saved.get("shopName").getAsString());
        // The server keeps the new shop name and resets licenseStatus to "0".
        assertEquals("0", saved.get("licenseStatus").getAsString());
    }

    @Test
    public void refusedApplicationIsCorrectedAndAppliedAgain() throws Exception {
        // Application a3 is seeded as refused.
        ReceiptBean refused = JSON.parseObject(server.find("othInvoiceApplications", "id", "a3").toString(), ReceiptBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptDetailActivity.class).putExtra("receiptBean", refused);
        ReceiptDetailActivity detail = Robolectric.buildActivity(ReceiptDetailActivity.class, intent).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        assertTrue(ScreenTestSupport.waitUntil(() -> "审批拒绝".equals(status.getText().toString())));
        detail.findViewById(R.id.tv_submit).performClick();
        Intent again = shadowOf(detail).getNextStartedActivity();
        // From a refused application, the submit button opens the apply form again.
        assertEquals(ApplyReceiptActivityReal.class.getName(), again.getComponent().getClassName());

        ApplyReceiptActivityReal apply = Robolectric.buildActivity(ApplyReceiptActivityReal.class, again).setup().get();
        EditText header = apply.findViewById(R.id.et_name);
        // The form is filled in from the refused application, so its header is polled until it
        // appears.
        assertTrue(ScreenTestSupport.waitUntil(() -> "West Lake Foods Ltd.".equals(header.getText().toString())));
        apply.findViewById(R.id.iv_select).performClick(); // the header pick: a template row goes back (109)
        Intent pick = shadowOf(apply).getNextStartedActivity();
        // The template list is built from the pick intent, so it behaves as a picker, not as the
        // plain list.
        CommonReceiptActivity templates = Robolectric.buildActivity(CommonReceiptActivity.class, pick).setup().get();
        RecyclerView rows = templates.findViewById(R.id.rv_common_receipt);
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2));
        // Row 1 is the company template; it is bound by hand and clicked.
        RecyclerView.ViewHolder company = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(1));
        rows.getAdapter().bindViewHolder(company, 1);
        company.itemView.performClick();
        // Picking a row ends the template list with result code 109.
        assertEquals(109, shadowOf(templates).getResultCode());
        assertTrue(templates.isFinishing());
        ((EditText) apply.findViewById(R.id.et_sh)).setText("91330100MA2B000077");
        apply.findViewById(R.id.tv_submit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_submit).performClick(); // confirm in the summary window
        // The success screen starts only after the server answers, so the test waits for a started
        // intent.
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null));
        Intent success = shadowOf(apply).getNextStartedActivity();
        assertEquals(ReceiptSuccessActivity.class.getName(), success.getComponent().getClassName());
        JsonObject application = server.find("othInvoiceApplications", "id", "a3");
        // Applying again reuses a3: its status becomes "3" and it holds the tax number just typed.
        assertEquals("3", application.get("status").getAsString());
        assertEquals("91330100MA2B000077", application.get("taxNumber").getAsString());

        ReceiptSuccessActivity done = Robolectric.buildActivity(ReceiptSuccessActivity.class, success).setup().get();
        // Its button gets a listener only after loading, so the test waits for it.
        assertTrue(ScreenTestSupport.waitUntil(() -> done.findViewById(R.id.tv_submit).hasOnClickListeners()));
        done.findViewById(R.id.tv_submit).performClick();
        // The success screen's button leads to the application history.
        assertEquals(ReceiptHistoryActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void companyApplicationAppliedAgainKeepsItsTaxNumberAndDetails() throws Exception {
        server.find("othInvoiceApplications", "id", "a2").addProperty("status", "4"); // refused
        ReceiptBean refused = JSON.parseObject(server.find("othInvoiceApplications", "id", "a2").toString(), ReceiptBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyReceiptActivityReal.class).putExtra("receiptBean", refused);
        ApplyReceiptActivityReal apply = Robolectric.buildActivity(ApplyReceiptActivityReal.class, intent).setup().get();
        EditText header = apply.findViewById(R.id.et_name);
        // The form is filled in from a2, a company application.
        assertTrue(ScreenTestSupport.waitUntil(() -> "Hangzhou Lake Trading Co.".equals(header.getText().toString())));
        ((EditText) apply.findViewById(R.id.et_email)).setText("bill@lake.example");
        apply.findViewById(R.id.tv_submit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_submit).performClick(); // confirm in the summary window
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null));
        JsonObject application = server.find("othInvoiceApplications", "id", "a2");
        // The tax number, address and account on the server still match a2's seeded values, so
        // nothing was lost when applying again.
        assertEquals("91330100MA2B000001", application.get("taxNumber").getAsString());
        assertEquals("1 Lake Road", application.get("address").getAsString());
        assertEquals("6222000000000001", application.get("openAccount").getAsString());
    }

    @Test
    public void moreCompanyDetailsAreHandedBack() throws Exception {
        ReceiptBean company = JSON.parseObject(server.find("othInvoiceApplications", "id", "a2").toString(), ReceiptBean.class);
        // The bean arrives under "moreReceiptBean" and, as the asserts below show, goes back under
        // "receiptBean".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptMoreInfoActivity.class).putExtra("moreReceiptBean", company);
        ReceiptMoreInfoActivity more = Robolectric.buildActivity(ReceiptMoreInfoActivity.class, intent).setup().get();
        EditText bank = more.findViewById(R.id.et_bank);
        // The bank field is filled from the bean, so it is polled.
        assertTrue(ScreenTestSupport.waitUntil(() -> "Bank of Hangzhou".equals(bank.getText().toString())));
        ((EditText) more.findViewById(R.id.et_phone)).setText("0571-88000002");
        more.findViewById(R.id.tv_submit).performClick();
        // Submitting finishes at once with result code 105; nothing is awaited from the server.
        assertTrue(more.isFinishing());
        assertEquals(105, shadowOf(more).getResultCode());
        ReceiptBean back = (ReceiptBean) shadowOf(more).getResultIntent().getSerializableExtra("receiptBean");
        // The returned bean carries the edited phone and the untouched account alike.
        assertEquals("0571-88000002", back.getCompanyTel());
        assertEquals("6222000000000001", back.getOpenAccount());
    }

    @Test
    public void redeemedDouyinCodesAreListedWithTheirOutcome() throws Exception {
        TikTalkExchangeCodeActivity douyin = Robolectric.buildActivity(TikTalkExchangeCodeActivity.class).setup().get();
        Thread.sleep(600); // ClickFilter takes clicks at least half a second apart
        douyin.findViewById(R.id.tv_see_logs).performClick();
        Intent next = shadowOf(douyin).getNextStartedActivity();
        assertEquals(TikTalkExchangeCodeListActivity.class.getName(), next.getComponent().getClassName());

        TikTalkExchangeCodeListActivity logs = Robolectric.buildActivity(TikTalkExchangeCodeListActivity.class, next).setup().get();
        RecyclerView list = logs.findViewById(R.id.rv_history);
        // The adapter field is read directly, so the count does not depend on layout.
        assertTrue(ScreenTestSupport.waitUntil(() -> logs.tikTalkExchangeCodeHistoryAdapter.getItemCount() == 1));
        View code = row(list, 0);
        // The single seeded code failed; its row shows the status, the order number and the
        // reason.
        assertEquals("充值失败", ((TextView) code.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("订单号：T8007", ((TextView) code.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("失败原因：订单已退款", ((TextView) code.findViewById(R.id.tv_fail_reason)).getText().toString());
    }

    @Test
    public void noRedeemedCodeLeavesTheListEmptyWithoutAToast() throws Exception {
        // Gives the seeded code 820230007 to another user, so the current member's lookup finds
        // none.
        server.find("personalDouyinCodes", "verificationCode", "820230007").addProperty("userId", "100002");
        TikTalkExchangeCodeListActivity logs = Robolectric.buildActivity(TikTalkExchangeCodeListActivity.class).setup().get();
        ScreenTestSupport.waitUntil(() -> false); // the answer (404) changes nothing that shows: give it the full wait
        assertEquals(0, logs.tikTalkExchangeCodeHistoryAdapter.getItemCount());
        // Neither an empty list nor the 404 puts up a toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalHeaderNeedsItsNameThenIsSaved() throws Exception {
        SetReceiptActivity set = Robolectric.buildActivity(SetReceiptActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> set.findViewById(R.id.tv_submit).hasOnClickListeners()));
        set.findViewById(R.id.ll_self).performClick();
        // An empty personal header is stopped by a toast before saving.
        set.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先填写抬头名", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_name)).setText("Wang Fang");
        set.findViewById(R.id.tv_submit).performClick();
        assertTrue(ScreenTestSupport.waitUntil(set::isFinishing));
        assertEquals(105, shadowOf(set).getResultCode());
        // The saved personal header has headerType "1".
        assertEquals("1", server.find("othInvoiceTemplates", "header", "Wang Fang").get("headerType").getAsString());
    }

    @Test
    public void companyHeaderWaitsForALicenceAndTakesAPassedOnesName() throws Exception {
        // The company header opens once the licence answer is in (a refused licence, so not yet passed).
        SetReceiptActivity set = Robolectric.buildActivity(SetReceiptActivity.class).setup().get();
        View companyInfo = set.findViewById(R.id.ll_company_info);
        // Forced hidden so the wait below can pass only once a click shows it again.
        companyInfo.setVisibility(View.GONE);
        // performClick returns true only when a click listener exists, so this retries the click
        // until the licence reply has set one and the company info is shown.
        assertTrue(ScreenTestSupport.waitUntil(() -> set.findViewById(R.id.ll_company).performClick()
                && companyInfo.getVisibility() == View.VISIBLE));
        // A refused licence leaves the tax number field empty.
        assertEquals("", ((EditText) set.findViewById(R.id.et_company_sh)).getText().toString());

        // A passed licence fills the company's number.
        server.find("othLicenses", "memberId", "100001").addProperty("licenseStatus", "1");
        // A new screen reads the licence again, now passed.
        SetReceiptActivity again = Robolectric.buildActivity(SetReceiptActivity.class).setup().get();
        EditText number = again.findViewById(R.id.et_company_sh);
        // A passed licence fills the tax number, so the test waits for that value after clicking.
        assertTrue(ScreenTestSupport.waitUntil(() -> again.findViewById(R.id.ll_company).performClick()
                && "92330106MA2B0000X1".equals(number.getText().toString())));
    }

    @Test
    public void olderOrderPickerListsOnlyOrdersStillWaitingForAnInvoice() throws Exception {
        ApplyReceiptSelectOrderActivity picker = Robolectric.buildActivity(ApplyReceiptSelectOrderActivity.class).setup().get();
        RecyclerView orders = picker.findViewById(R.id.rv_orders);
        // At least three items means the refresh header plus the seeded orders.
        assertTrue(ScreenTestSupport.waitUntil(() -> orders.getAdapter().getItemCount() >= 3));
        // Runs the main thread's queued work so the rows are up to date before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The rows (after the pull-to-refresh header) are the seed orders of status "-1"; the invoiced one is not listed.
        StringBuilder sns = new StringBuilder();
        // Rows with no sn field (the header) and positions with no view are skipped.
        for (int i = 0; i < orders.getAdapter().getItemCount(); i++) {
            View r = row(orders, i);
            if (r != null && r.findViewById(R.id.tv_sn) != null) {
                sns.append(((TextView) r.findViewById(R.id.tv_sn)).getText()).append(' ');
            }
        }
        // The collected sns are the assert's message, so a failure shows what was listed.
        assertTrue(sns.toString(), sns.toString().contains("SO20240301001") && sns.toString().contains("SO20240302002"));
        assertTrue(sns.toString(), !sns.toString().contains("SO20240210003"));
    }

    @Test
    public void olderOrderPickerDropsTheChoiceWhenTheListReloads() throws Exception {
        ApplyReceiptSelectOrderActivity picker = Robolectric.buildActivity(ApplyReceiptSelectOrderActivity.class).setup().get();
        RecyclerView orders = picker.findViewById(R.id.rv_orders);
        assertTrue(ScreenTestSupport.waitUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() >= 3));
        // Select all picks both waiting orders.
        picker.findViewById(R.id.ll_select_all).performClick();
        TextView chosen = picker.findViewById(R.id.tv_select_order);
        assertTrue(chosen.getText().toString().startsWith("已选 2 个订单"));
        // An application elsewhere succeeded: the list reloads from page 1.
        picker.receiveMessage(com.vallador.engine.AppConstans.EventBusMsg.APPLYINVOICE_SUCCESS);
        // The reload empties the choice, so the label returns to zero.
        assertTrue(ScreenTestSupport.waitUntil(() -> chosen.getText().toString().equals("已选 0 个订单")));
        picker.findViewById(R.id.tv_next).performClick();
        // Going on with nothing chosen gives a toast and starts no screen.
        assertEquals("请先选择开票订单", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
    }

    /**
     * Lays the list out at a fixed 1080 by 1920 so the layout manager creates row views; a
     * position outside that area, or one not laid out, returns null.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Searches depth first and returns the first visible view with the apply id; hidden ones are
     * passed over and null means none was found.
     */
    private static View firstApplyButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == R.id.tv_apply_receipt && child.getVisibility() == View.VISIBLE) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = firstApplyButton((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
