/*
 * Covers the offline-training screens, each built from its intent and checked against rows in the
 * server's oth* and toplevelBanners tables. Actions such as cancelling, signing up and saving are
 * confirmed by reading the changed server row back through applyStatus or find. Clicks on
 * ClickFilter-guarded views come at least 600 ms after the screen opened. RecyclerView rows are
 * taken through row, which lays the list out by hand.
 */
package com.vallador.activity.offlinetrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetix.utils.SharedPreferencesHelper;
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

import server.StandInServer;

/** 线下培训: my sign-ups, an activity's detail, the training record, the interview record and the common address. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTrainScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // Sets the member's card number before any screen is built.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberCardno("10000001");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    /**
     * Reads applyStatus from the othActivityApplies row with that activityId; act1 and act2 are
     * the rows these tests change.
     */
    private String applyStatus(String activityId) {
        return server.find("othActivityApplies", "activityId", activityId).get("applyStatus").getAsString();
    }

    @Test
    public void myActivitiesListsSignUpsAndCancelsOne() throws Exception {
        OfflineMyActivity my = Robolectric.buildActivity(OfflineMyActivity.class).setup().get();
        // activityDatas is read directly as the list behind the adapter, which holds two sign-ups.
        assertTrue(ScreenTestSupport.waitUntil(() -> my.activityDatas.size() == 2));
        RecyclerView list = my.findViewById(R.id.recyclerview);
        View first = row(list, 0);
        assertEquals("Shop Manager Training", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已报名", ((TextView) first.findViewById(R.id.tv_apply_status)).getText().toString());

        first.findViewById(R.id.tv_goto_sign_up).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick(); // 取消报名
        // Cancelling must set act1's applyStatus to 0 on the server.
        assertTrue(ScreenTestSupport.waitUntil(() -> "0".equals(applyStatus("act1"))));
    }

    @Test
    public void detailShowsTheActivityAndSignsUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineTrainActivityDetailActivity.class).putExtra("id", "ad108");
        OfflineTrainActivityDetailActivity detail = Robolectric.buildActivity(OfflineTrainActivityDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        assertTrue(ScreenTestSupport.waitUntil(() -> "Autumn Training".equals(title.getText().toString())));
        // The time text joins start and end with " ~ ".
        assertEquals("2025-10-01 ~ 2025-10-02", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());

        Thread.sleep(600); // ClickFilter lets through one tap in 500 ms
        detail.findViewById(R.id.tv_goto_apply).performClick();
        // Signing up for ad108 must set act2's status to 1 and then open OfflineMyActivity.
        assertTrue(ScreenTestSupport.waitUntil(() -> "1".equals(applyStatus("act2"))));
        Intent next = ScreenTestSupport.nextStarted(detail);
        assertEquals(OfflineMyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void trainingRecordShowsTheLatestSignUp() throws Exception {
        OfflineTrainLogsActivity logs = Robolectric.buildActivity(OfflineTrainLogsActivity.class).setup().get();
        TextView name = logs.findViewById(R.id.tv_activity_name);
        assertTrue(ScreenTestSupport.waitUntil(() -> "Shop Manager Training".equals(name.getText().toString())));
        assertEquals("进行中", ((TextView) logs.findViewById(R.id.tv_activity_status)).getText().toString());
        assertEquals("已报名", ((TextView) logs.findViewById(R.id.tv_apply_status)).getText().toString());
        assertEquals("含餐", ((TextView) logs.findViewById(R.id.tv_contain_eat_info)).getText().toString());

        // "Sign up" opens the running offline training's banner (ad107); with none running it tells so.
        logs.findViewById(R.id.tv_goto_apply).performClick();
        // The first click opens the running training's banner, type 107, by its id. With that row
        // removed, the second click shows the no-training dialog instead.
        assertEquals("ad107", ScreenTestSupport.nextStarted(logs).getStringExtra("id"));
        server.table("toplevelBanners").remove(server.find("toplevelBanners", "type", "107"));
        logs.findViewById(R.id.tv_goto_apply).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("暂无线下培训活动，请联系客服咨询",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
    }

    @Test
    public void interviewRecordShowsBothRounds() throws Exception {
        InterviewLogsActivity logs = Robolectric.buildActivity(InterviewLogsActivity.class).setup().get();
        TextView status = logs.findViewById(R.id.tv_interview_status);
        // The status, the first-round score 88 and the city all come from the server's interview
        // record.
        assertTrue(ScreenTestSupport.waitUntil(() -> "通过".equals(status.getText().toString())));
        assertEquals("88", ((TextView) logs.findViewById(R.id.tv_first_score)).getText().toString());
        assertEquals("Hangzhou", ((TextView) logs.findViewById(R.id.tv_interview_city)).getText().toString());
    }

    @Test
    public void commonAddressSavesTheChangedConsignee() throws Exception {
        // The screen is seeded with the server row's JSON under commonAddr before it starts;
        // commit writes the preference at once.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("commonAddr",
                server.find("othCommonAddresses", "id", "100001").toString()).commit();
        CommonReceiveAddrActivity addr = Robolectric.buildActivity(CommonReceiveAddrActivity.class).setup().get();
        EditText name = addr.findViewById(R.id.et_name);
        assertTrue(ScreenTestSupport.waitUntil(() -> "李明".equals(name.getText().toString())));
        name.setText("王芳");
        Thread.sleep(600); // ClickFilter lets through one tap in 500 ms
        addr.findViewById(R.id.tv_save).performClick();
        // Saving must send the new consignee to the server, finish with RESULT_OK and keep a
        // commonAddr preference.
        assertTrue(ScreenTestSupport.waitUntil(addr::isFinishing));
        assertEquals("王芳", server.find("othCommonAddresses", "id", "100001").get("consigneeName").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(addr).getResultCode());
        assertNotNull(SharedPreferencesHelper.getSharedPreferences().getString("commonAddr", null));
    }

    @Test
    public void refundsOfAnOrderListAndOpenTheirDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundLogsActivity.class).putExtra("orderSn", "SN2604001");
        RefundLogsActivity logs = Robolectric.buildActivity(RefundLogsActivity.class, intent).setup().get();
        // datas is checked for null first, as it may not be set before the reply arrives.
        assertTrue(ScreenTestSupport.waitUntil(() -> logs.datas != null && logs.datas.size() == 2));
        View first = row(logs.findViewById(R.id.rv_refund_logs), 0);
        assertEquals("已退款", ((TextView) first.findViewById(R.id.tv_refund_status)).getText().toString());
        Thread.sleep(600); // ClickFilter lets through one tap in 500 ms
        first.findViewById(R.id.tv_refund_detail).performClick();
        Intent next = shadowOf(logs).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), next.getComponent().getClassName());

        RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class, next).setup().get();
        TextView status = detail.findViewById(R.id.tv_refund_status);
        assertTrue(ScreenTestSupport.waitUntil(() -> "退款成功".equals(status.getText().toString())));
        // The detail must show the refund's item count, 2, and the success panel with the
        // wallet-balance text.
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_refund_all_count)).getText().toString());
        assertEquals("款项已退回到钱包余额", ((TextView) detail.findViewById(R.id.tv_refund_success_style)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_refund_success).getVisibility());
    }

    /**
     * EXACTLY specs force a 1080×1920 layout so the layout manager binds the rows that fit;
     * findViewByPosition returns null for a position it did not lay out.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
