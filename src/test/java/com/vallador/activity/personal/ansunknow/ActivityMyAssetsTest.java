/*
 * Opens ActivityMyAssets for member 100001 against a StandInServer and waits until tv_money shows
 * the server's figure. It then checks that the card-manager row starts BankCardManageActivity.
 * setUp sets the member's use and freeze values and ValladorApplication.asKey from MemberKeys
 * before the screen is built.
 */
package com.vallador.activity.personal.ansunknow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.personal.wallet.BankCardManageActivity;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.MemberKeys;
import server.StandInServer;

/** 我的资产: the wallet balance from the server, and the card manager it opens. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMyAssetsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The values 12.5 and 2 differ from the 30280.50 the test waits for, so a pass shows the
        // figure did not come from these member fields.
        ValladorApplication.getMember(null).setUseValue("12.5");
        ValladorApplication.getMember(null).setFreezeValue("2");
        // asKey is a static field, and the tearDown shown here does not reset it.
        ValladorApplication.asKey = MemberKeys.keyOf("100001"); // the wallet comes encrypted with it, as after a login
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void showsTheBalanceAndOpensTheCards() throws Exception {
        ActivityMyAssets assets = Robolectric.buildActivity(ActivityMyAssets.class).setup().get();
        TextView money = assets.findViewById(R.id.tv_money);
        // The text is compared exactly, so the two-decimal formatting is part of what is tested.
        assertTrue(ScreenTestSupport.waitUntil(() -> "30280.50".equals(money.getText().toString())));
        assets.findViewById(R.id.rl_card_manager).performClick();
        assertEquals(BankCardManageActivity.class.getName(),
                shadowOf(assets).getNextStartedActivity().getComponent().getClassName());
    }
}
