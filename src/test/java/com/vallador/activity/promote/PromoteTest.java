package com.vallador.activity.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The promotion screens: the activity home page, the heads' ranking, a head's sign-up list. */
@RunWith(RobolectricTestRunner.class)
public class PromoteTest {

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
    public void paidHeadSeesTheFeeAndOpensTheRanking() throws Exception {
        PromoteIndexActivity activity = Robolectric.buildActivity(PromoteIndexActivity.class).setup().get();
        TextView money = activity.findViewById(R.id.tv_money);
        assertTrue(ScreenTestSupport.waitUntil(() -> "¥199.00".equals(money.getText().toString())));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_sign_up).getVisibility());
        activity.findViewById(R.id.tv_see_data).performClick();
        assertEquals(ActivityPromoteBillboard.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rankingOrdersTheSystemsHeadsAndOpensMyDetails() throws Exception {
        ActivityPromoteBillboard activity = Robolectric.buildActivity(ActivityPromoteBillboard.class).setup().get();
        TextView myRank = activity.findViewById(R.id.tv_my_rank);
        assertTrue(ScreenTestSupport.waitUntil(() -> "我的排名  2".equals(myRank.getText().toString())));
        assertEquals("赵强", ((TextView) activity.findViewById(R.id.tv_rank1_name)).getText().toString());
        assertEquals(2, activity.mDatas.size());

        activity.findViewById(R.id.rl_my_rank).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeBillboardDetailActivity.class.getName(), details.getComponent().getClassName());
        SeeBillboardDetailActivity detail = Robolectric.buildActivity(SeeBillboardDetailActivity.class, details).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> detail.mDatas.size() == 1));
        assertEquals("王芳", detail.mDatas.get(0).getName());
    }
}
