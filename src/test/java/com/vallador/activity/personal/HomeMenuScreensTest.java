package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.receipt.TikTalkExchangeCodeListActivity;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The personal screens the home tab's menu opens: completing the member's data, Douyin codes. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        ValladorApplication.getMember(null).setMemberCardno("81000001");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void theIdentityOnFileIsShownAndSavedAgain() throws Exception {
        FillBankAndAddressActivity fill = Robolectric.buildActivity(FillBankAndAddressActivity.class).setup().get();
        TextView identity = fill.findViewById(R.id.tv_identity);
        assertTrue(ScreenTestSupport.waitUntil(() -> "去完善".equals(identity.getText().toString())));
        fill.findViewById(R.id.ll_fill_identity).performClick();
        Intent next = shadowOf(fill).getNextStartedActivity();
        SubmitIdentityActivity submit = Robolectric.buildActivity(SubmitIdentityActivity.class, next).setup().get();
        EditText name = submit.findViewById(R.id.et_name);
        assertTrue(ScreenTestSupport.waitUntil(() -> "李明".equals(name.getText().toString())));

        ((EditText) submit.findViewById(R.id.et_wx_no)).setText("liming_new");
        Thread.sleep(600); // ClickFilter takes clicks at least half a second apart
        submit.findViewById(R.id.btn_header_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(submit::isFinishing));
        assertEquals("liming_new", server.find("personalIdentities", "memberCardno", "81000001").get("wxId").getAsString());
    }

    @Test
    public void aDouyinCodeIsCheckedAndRedeemed() throws Exception {
        TikTalkExchangeCodeActivity douyin = Robolectric.buildActivity(TikTalkExchangeCodeActivity.class).setup().get();
        TextView rule = douyin.findViewById(R.id.tv_rule);
        assertTrue(ScreenTestSupport.waitUntil(() -> rule.getText().toString().startsWith("抖音兑换码")));

        ((EditText) douyin.findViewById(R.id.et_code)).setText("820240001");
        Thread.sleep(600); // ClickFilter takes clicks at least half a second apart
        douyin.findViewById(R.id.tv_exchange).performClick();
        View[] confirm = new View[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && (confirm[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm)) != null));
        confirm[0].performClick();
        Intent[] started = new Intent[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> (started[0] = shadowOf(douyin).getNextStartedActivity()) != null));
        assertEquals(TikTalkExchangeCodeListActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(server.find("personalDouyinCodes", "verificationCode", "820240001").get("used").getAsBoolean());
    }
}
