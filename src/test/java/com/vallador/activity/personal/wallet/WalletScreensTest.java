package com.vallador.activity.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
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

import server.MemberKeys;
import server.StandInServer;

/** The wallet screens against the stand-in server: balance, withdrawal (held balance), bond refund. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url()).setSERVER_HOST(ConnectionManager.LOGIN);
        Api.BASE_URL = ConnectionManager.getInstance().SERVER_HOST;
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        member.setMobile("13800000001");
        ValladorApplication.setMember(member);
        ValladorApplication.asKey = MemberKeys.keyOf("100001");
    }

    @After
    public void tearDown() {
        ValladorApplication.setMember(null);
        server.stop();
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 50 && !done.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void walletShowsTheUsableBalance() throws Exception {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        final TextView balance = activity.findViewById(R.id.txt_balance);
        waitUntil(() -> "\uffe51280.50".equals(balance.getText().toString()));
    }

    @Test
    public void withdrawalHoldsTheAmountOfTheChosenCard() throws Exception {
        WithdrawBean item = new WithdrawBean();
        item.setUseable_money(1280.5);
        Intent intent = new Intent().putExtra("item", item);
        WithDrawOneActivity activity = Robolectric.buildActivity(WithDrawOneActivity.class, intent).setup().get();
        final ListView cards = activity.findViewById(R.id.lv_bank_card);
        waitUntil(() -> cards.getAdapter().getCount() == 2);

        cards.getAdapter().getView(0, null, cards).performClick();
        ((EditText) activity.findViewById(R.id.et_money)).setText("300");
        activity.mPassword = "123456";
        // The pay password was taken by the payment keyboard; the SMS step (request code 2) answers with its code.
        activity.onActivityResult(2, android.app.Activity.RESULT_OK, new Intent().putExtra("smsCode", "1234"));

        waitUntil(() -> server.table("wallet_withdraws").size() == 2);
        assertEquals("980.5", server.find("wallet_accounts", "userId", "100001").get("usableBalance").getAsBigDecimal().stripTrailingZeros().toPlainString());
        assertEquals("300", server.find("wallet_accounts", "userId", "100001").get("heldBalance").getAsBigDecimal().toPlainString());
    }

    @Test
    public void bondRefundToTheBalanceOpensItsProcess() throws Exception {
        Intent intent = new Intent().putExtra("depositTotal", 5000.0);
        ActivityBondReturn activity = Robolectric.buildActivity(ActivityBondReturn.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView types = activity.findViewById(R.id.rv_return_type);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        types.getChildAt(0).findViewById(R.id.tv_content).performClick();
        activity.findViewById(R.id.tv_submit).performClick();

        waitUntil(() -> activity.isFinishing());
        assertEquals("退回至钱包余额", server.table("wallet_bond_refunds").get(0).getAsJsonObject()
                .getAsJsonObject("costRefundInfoDto").get("operType").getAsString());
        assertEquals(ActivityBondReturnProcess.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
