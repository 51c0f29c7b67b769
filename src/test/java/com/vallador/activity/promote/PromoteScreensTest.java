/*
 * Walks the promotion screens against the server that ScreenTestSupport starts. The index page
 * loads the member's money and, for this member, hides the sign-up row. Its data link starts the
 * ranking screen, whose own-rank row starts a list of one member's sign-ups. Each next screen is
 * built from the Intent recorded on the previous shadow activity, so extras travel exactly as the
 * app sets them. A server is started before and stopped after every test.
 */
package com.vallador.activity.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** 活动主页: an assistant's page opens the ranking, and the ranking their own sign-ups. */
@RunWith(RobolectricTestRunner.class)
public class PromoteScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void assistantSeesTheRankingAndTheirSignUps() throws Exception {
        PromoteIndexActivity index = Robolectric.buildActivity(PromoteIndexActivity.class).setup().get();
        TextView money = index.findViewById(R.id.tv_money);
        // Loading is asynchronous, so the test waits for the formatted amount rather than reading
        // the view once.
        assertTrue(ScreenTestSupport.waitUntil(() -> "¥500.00".equals(money.getText().toString())));
        assertEquals(View.GONE, index.findViewById(R.id.rl_sign_up).getVisibility());
        index.findViewById(R.id.tv_see_data).performClick();
        Intent rankIntent = shadowOf(index).getNextStartedActivity();
        assertEquals(ActivityPromoteBillboard.class.getName(), rankIntent.getComponent().getClassName());

        ActivityPromoteBillboard rank = Robolectric.buildActivity(ActivityPromoteBillboard.class, rankIntent).setup().get();
        TextView first = rank.findViewById(R.id.tv_rank1_name);
        assertTrue(ScreenTestSupport.waitUntil(() -> "王芳".equals(first.getText().toString())));
        // Both labels keep two spaces between the caption and the number: own rank 2, one sign-up.
        assertEquals("我的排名  2", ((TextView) rank.findViewById(R.id.tv_my_rank)).getText().toString());
        assertEquals("报名人数  1", ((TextView) rank.findViewById(R.id.tv_count)).getText().toString());
        rank.findViewById(R.id.rl_my_rank).performClick();
        Intent detailIntent = shadowOf(rank).getNextStartedActivity();
        // The detail screen is keyed by the memberId extra that the own-rank row puts on the
        // Intent.
        assertEquals("h1", detailIntent.getStringExtra("memberId"));

        SeeBillboardDetailActivity detail = Robolectric.buildActivity(SeeBillboardDetailActivity.class, detailIntent).setup().get();
        // mDatas is read directly and stays null until the answer arrives, hence the null check
        // before the size.
        assertTrue(ScreenTestSupport.waitUntil(() -> detail.mDatas != null && detail.mDatas.size() == 1));
        View row = row(detail.findViewById(R.id.recyclerview), 0);
        assertEquals("赵一", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Measures and lays out the list at exactly 1080 by 1920 so the layout manager creates row
     * views; findViewByPosition returns null for a position that was not laid out.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
