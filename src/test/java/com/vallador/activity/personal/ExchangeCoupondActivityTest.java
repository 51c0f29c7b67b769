/*
 * Runs without ScreenTestSupport. setUp starts its own server, points ConnectionManager at it and
 * installs a fixed member in ValladorApplication before any screen is built; tearDown clears the
 * member and stops the server. waitFor polls a TextView while idling the main looper, because
 * balances and logs arrive from the server asynchronously. One test gives coupons through the
 * popup and checks the balance and the recipient's server row; the other opens the log screen from
 * the started intent and binds its first row.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The thank-you coupon screen: shows the member's balance and gives coupons to another member. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCoupondActivityTest {

    /**
     * A new server for each test, stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // Both setters are chained on the shared ConnectionManager instance: the login host gets
        // the server's URL, and the server host gets ConnectionManager.LOGIN.
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url()).setSERVER_HOST(ConnectionManager.LOGIN);
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        member.setArea("330106");
        member.setAreaFullname("Zhejiang Hangzhou Xihu");
        member.setAddress("1 Lake Road");
        member.setConsigneeName("Li Ming");
        member.setConsigneePhone("13800000001");
        // The member is set before either test builds a screen, so the screens find these fields
        // already in place.
        ValladorApplication.setMember(member);
    }

    @After
    public void tearDown() {
        // The member is cleared so that the next test class does not inherit it.
        ValladorApplication.setMember(null);
        server.stop();
    }

    private static void waitFor(TextView view, String text) throws InterruptedException {
        // Up to 50 polls 100 ms apart, about five seconds, with the main looper idled each time so
        // posted view updates run.
        for (int i = 0; i < 50 && !text.equals(view.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the text never matched, this fails and reports the text last shown.
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void showsTheBalanceAndGivesCouponsToAnotherMember() throws Exception {
        ExchangeCoupondActivity activity = Robolectric.buildActivity(ExchangeCoupondActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.tv_count);
        // The starting balance of 5 comes from the server.
        waitFor(count, "5");

        activity.findViewById(R.id.tv_action).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = window.getContentView();
        // The friend's member card, as the members table holds it.
        ((EditText) content.findViewById(R.id.et_member_id)).setText("10000002");
        ((EditText) content.findViewById(R.id.et_member_name)).setText("Wang Fang");
        EditText number = content.findViewById(R.id.et_member_count);
        number.setText("6");
        // The toast appears as soon as 6 is typed, one more than the balance of 5, before any
        // button is pressed.
        assertEquals("数量不能大于剩余兑换券最大数量5", ShadowToast.getTextOfLatestToast());
        number.setText("2");
        content.findViewById(R.id.tv_exchange).performClick();

        // The balance drops from 5 to 3 once the 2 coupons are given.
        waitFor(count, "3");
        // The recipient's row in personalOnceCoupons now holds the 2 coupons.
        assertEquals(2, server.find("personalOnceCoupons", "memberId", "100002").get("num").getAsInt());
    }

    @Test
    public void theLogListsTheMembersCouponMovements() throws Exception {
        ExchangeCoupondActivity activity = Robolectric.buildActivity(ExchangeCoupondActivity.class).setup().get();
        waitFor((TextView) activity.findViewById(R.id.tv_count), "5");
        activity.findViewById(R.id.exchange_logs).performClick();
        ExchangeCoupondLogsActivity logs = Robolectric.buildActivity(ExchangeCoupondLogsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = logs.findViewById(R.id.recyclerview);
        // Polls up to about five seconds, until the adapter exists and holds at least two entries.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Creating and binding a view holder by hand reads row 0 without laying out the
        // RecyclerView.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("感恩回馈发放", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        // The row shows the count the member now holds, the same 5 as the balance.
        assertEquals("现有5张", ((TextView) row.itemView.findViewById(R.id.tv_sum_count)).getText().toString());
    }
}
