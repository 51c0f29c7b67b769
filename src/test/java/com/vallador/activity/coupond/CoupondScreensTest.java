package com.vallador.activity.coupond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.basicfouritems.fragment.TabFragmentMyCards;
import com.vallador.activity.personal.stock.CommodityListActivityChange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** 优惠券: the member's usable coupons, "use now", and the history of coupons given away. */
@RunWith(RobolectricTestRunner.class)
public class CoupondScreensTest {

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
    public void usableCouponsShowAndUseNowOpensTheGoods() throws Exception {
        MyCardsActivity cards = Robolectric.buildActivity(MyCardsActivity.class).setup().get();
        TabLayout tabs = cards.findViewById(R.id.tl);
        assertTrue(ScreenTestSupport.waitUntil(() -> tabs.getTabCount() == 3 && "可使用(2)".equals(String.valueOf(tabs.getTabAt(0).getText()))));
        TabFragmentMyCards usable = (TabFragmentMyCards) cards.getSupportFragmentManager().getFragments().get(0);
        View first = row(usable.getView().findViewById(R.id.recyclerview), 0);
        assertEquals("50 off 300", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("X3", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_time)).getText().toString().startsWith("有效期 20"));

        first.findViewById(R.id.tv_action).performClick();
        Intent goods = shadowOf(cards).getNextStartedActivity();
        assertEquals(CommodityListActivityChange.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("type", 0));
    }

    @Test
    public void transferHistoryOpensAndListsTheGifts() throws Exception {
        MyCardsActivity cards = Robolectric.buildActivity(MyCardsActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> cards.findViewById(R.id.tv_transfer).hasOnClickListeners()));
        cards.findViewById(R.id.tv_transfer).performClick();
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertEquals(ExchangeDiscountCoupondLogsActivity.class.getName(), next.getComponent().getClassName());

        ExchangeDiscountCoupondLogsActivity logs = Robolectric.buildActivity(ExchangeDiscountCoupondLogsActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> logs.mLogList.size() == 1));
        View first = row(logs.findViewById(R.id.recyclerview), 0);
        assertEquals("Gave 50 off 300 to 10000002", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1 张", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
