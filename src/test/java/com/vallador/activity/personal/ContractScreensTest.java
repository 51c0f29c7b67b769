/*
 * Walks the contract screens in order: ContractActivity chooses a kind of contract,
 * ContractListActivity lists the applications of that kind, ContractEditCodeActivity shows the
 * member's details, and a fill screen files the request. Each screen is built by hand from the
 * intent the previous one started, and the result is read back from the server's personalContracts
 * table. setUp signs in through LoginActivity so the member data these screens read is in place.
 * openCancelList, rows and click are shared helpers for opening the list, counting its rows and
 * clicking by visible text.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.LoginActivity;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.StandInScreens;
import com.vallador.engine.ValladorApplication;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** 签约业务: the member's contract applications, one's progress, and filing a cancellation. */
@RunWith(RobolectricTestRunner.class)
public class ContractScreensTest {

    /**
     * A new server for each test, stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The member as the sign-in stores him: his card and his service agent (card(name)) from the login answer.
        StandInScreens.signInById(Robolectric.buildActivity(LoginActivity.class).setup().get(), "10000001", "123456");
        // Sign-in finishes asynchronously, so the test waits for the agent name before any
        // contract screen reads the member.
        assertTrue(ScreenTestSupport.waitUntil(() -> ValladorApplication.getMember(null).getZagentname() != null));
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    /**
     * Both cancellation tests start here: it opens the list from the cancel entry and returns once
     * the one existing application has loaded.
     */
    private ContractListActivity openCancelList() throws InterruptedException {
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class).setup().get();
        contract.findViewById(R.id.rl_cancelcontract).performClick();
        Intent next = shadowOf(contract).getNextStartedActivity();
        // The cancel entry passes its kind to the list through the "style" extra.
        assertEquals("解除签约", next.getStringExtra("style"));
        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class, next).setup().get();
        // rows returns -1 until the adapter exists, so this wait cannot pass on a list that has
        // not loaded yet.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows(list) == 1));
        return list;
    }

    @Test
    public void listsTheApplicationsAndOpensOnesProgress() throws Exception {
        ContractListActivity list = openCancelList();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        TextView name = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_contract_name);
        assertEquals("Li Ming", name.getText().toString());

        // performItemClick with a null view still reaches the list's item-click listener for
        // position 0.
        rows.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class, next).setup().get();
        assertEquals("解除签约进度", ((TextView) detail.findViewById(R.id.tv_style)).getText().toString());
    }

    @Test
    public void aCancellationIsFiledForTheMembersOwnShop() throws Exception {
        ContractListActivity list = openCancelList();
        list.findViewById(R.id.tv_want_apply).performClick();
        ContractEditCodeActivity code = Robolectric.buildActivity(ContractEditCodeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView details = code.findViewById(R.id.hpv_detail);
        // The member's details arrive asynchronously; the header button is clicked only after they
        // are shown.
        assertTrue(ScreenTestSupport.waitUntil(() -> details.getText().toString().contains("Li Ming")));

        code.findViewById(R.id.btn_header_right).performClick();
        ContractFillCancelDataActivityNew fill = Robolectric.buildActivity(ContractFillCancelDataActivityNew.class,
                shadowOf(code).getNextStartedActivity()).setup().get();
        TextView cancelName = fill.findViewById(R.id.et_cancel_name);
        // The fill screen fills in the cancel name by itself; the test waits for that before it
        // types into the other fields.
        assertTrue(ScreenTestSupport.waitUntil(() -> "Li Ming".equals(cancelName.getText().toString())));
        // Every listed field gets the same digits so that each one has a value. The reason field
        // in this list is overwritten two lines below, so the filed reason is "Moving away".
        int[] fields = {R.id.et_cancel_bank_id, R.id.et_cancel_bank, R.id.et_cancel_reason, R.id.et_cancel_open_bank,
                R.id.et_cancel_card_no, R.id.et_cancel_prephone_no, R.id.et_zfb_no, R.id.et_zfb_name};
        for (int field : fields) {
            ((EditText) fill.findViewById(field)).setText("6222021001123456789");
        }
        ((TextView) fill.findViewById(R.id.et_cancel_bank_name)).setText("Li Ming");
        ((EditText) fill.findViewById(R.id.et_cancel_reason)).setText("Moving away");
        fill.findViewById(R.id.btn_goto_submit).performClick();
        // Submitting opens a confirmation dialog, and btn_pos on it confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pos).performClick();

        assertTrue(ScreenTestSupport.waitUntil(fill::isFinishing));
        // Index 1 is the row added by this filing, after the one application the table already
        // held.
        JsonObject filed = server.table("personalContracts").get(1).getAsJsonObject();
        assertEquals("41", filed.get("operateType").getAsString());
        assertEquals("Moving away", filed.get("operateContent").getAsString());
        // The list is reloaded after the filing, so its count goes from one to two.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows(list) == 2));
    }

    @Test
    public void anUpgradeIsFiledUnderTheNewPolicy() throws Exception {
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class).setup().get();
        contract.findViewById(R.id.rl_uplevel).performClick();
        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class,
                shadowOf(contract).getNextStartedActivity()).setup().get();
        // Waiting for 0 rather than for the adapter alone: rows returns 0 only once the empty list
        // has loaded, and -1 before that.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows(list) == 0));
        list.findViewById(R.id.tv_want_apply).performClick();
        ContractEditCodeActivity code = Robolectric.buildActivity(ContractEditCodeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView details = code.findViewById(R.id.hpv_detail);
        assertTrue(ScreenTestSupport.waitUntil(() -> details.getText().toString().contains("Li Ming")));
        code.findViewById(R.id.btn_header_right).performClick();
        ContractFillUpLevelDataActivity fill = Robolectric.buildActivity(ContractFillUpLevelDataActivity.class,
                shadowOf(code).getNextStartedActivity()).setup().get();

        // The upgrade fill screen opens a choice dialog on its own; the option is clicked by its
        // text, which click finds in the dialog's decor view.
        assertTrue(ScreenTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新政策考核");
        fill.findViewById(R.id.btn_submit).performClick();
        assertTrue(ScreenTestSupport.waitUntil(fill::isFinishing));
        // Index 1 is the new row again, because the table held one row before this filing.
        JsonObject filed = server.table("personalContracts").get(1).getAsJsonObject();
        assertEquals("43", filed.get("operateType").getAsString());
        assertEquals("2", filed.get("applyType").getAsString());
        // The upgrade list was empty before and shows the new application after the reload.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows(list) == 1));
    }

    /** Clicks the view under root that shows the text. */
    private static boolean click(android.view.View root, String text) {
        // The search is depth-first. It returns true only when a matching TextView's performClick
        // reports a handled click, so a match with no click listener does not end the search.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // No view under root showed the text with a working click.
        return false;
    }

    /** The list's rows; the list is built on the main looper after the screen's loadData. */
    private static int rows(ContractListActivity list) {
        // Returns -1 when the adapter is null and the count otherwise, which lets callers tell
        // "not loaded" apart from "loaded but empty".
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        return rows.getAdapter() == null ? -1 : rows.getAdapter().getCount();
    }
}
