/*
 * Exercises the coupon screens against a test server that is started before each test.
 * MyCardsActivity shows three tabs, with the first titled by the usable count and backed by
 * TabFragmentMyCards. That tab's rows open the goods list and the gift window, and its list comes
 * back after the screen is recreated. The transfer link opens ExchangeDiscountCoupondLogsActivity.
 * The gift test types a card into the popup, waits for the name lookup, confirms, then reads the
 * server's coupon tables. The row helper lays a RecyclerView out at a fixed size, because
 * findViewByPosition only returns rows that have been laid out.
 */
package com.vallador.activity.coupond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.basicfouritems.fragment.TabFragmentMyCards;
import com.vallador.activity.personal.stock.CommodityListActivityChange;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** 优惠券: the member's usable coupons, "use now", and the history of coupons given away. */
@RunWith(RobolectricTestRunner.class)
public class CoupondScreensTest {

    /**
     * Started in setUp and stopped in tearDown through ScreenTestSupport.
     */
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
        // The first tab's title carries the number of usable coupons, so waiting for 可使用(2) also
        // means the list data has arrived.
        assertTrue(ScreenTestSupport.waitUntil(() -> tabs.getTabCount() == 3 && "可使用(2)".equals(String.valueOf(tabs.getTabAt(0).getText()))));
        // Fragment 0 is the usable tab's TabFragmentMyCards.
        TabFragmentMyCards usable = (TabFragmentMyCards) cards.getSupportFragmentManager().getFragments().get(0);
        View first = row(usable.getView().findViewById(R.id.recyclerview), 0);
        assertEquals("50 off 300", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // X3 is the quantity of this coupon the member holds.
        assertEquals("X3", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_time)).getText().toString().startsWith("有效期 20"));

        // Use now starts CommodityListActivityChange with type 1.
        first.findViewById(R.id.tv_action).performClick();
        Intent goods = shadowOf(cards).getNextStartedActivity();
        assertEquals(CommodityListActivityChange.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("type", 0));
    }

    @Test
    public void usableCouponsShowAgainWhenTheScreenIsRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<MyCardsActivity> controller = Robolectric.buildActivity(MyCardsActivity.class).setup();
        assertTrue(ScreenTestSupport.waitUntil(() -> "可使用(2)".equals(String.valueOf(((TabLayout) controller.get().findViewById(R.id.tl)).getTabAt(0).getText()))));
        // As on turning the phone: the screen is built again from its saved state.
        controller.recreate();
        // After recreate, controller.get() returns the new activity; the earlier reference would
        // point at the destroyed one.
        MyCardsActivity cards = controller.get();
        assertTrue(ScreenTestSupport.waitUntil(() -> "可使用(2)".equals(String.valueOf(((TabLayout) cards.findViewById(R.id.tl)).getTabAt(0).getText()))));
        TabFragmentMyCards usable = (TabFragmentMyCards) cards.getSupportFragmentManager().getFragments().get(0);
        assertEquals("50 off 300", ((TextView) row(usable.getView().findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void transferHistoryOpensAndListsTheGifts() throws Exception {
        MyCardsActivity cards = Robolectric.buildActivity(MyCardsActivity.class).setup().get();
        // The transfer link's listener is attached only after loading finishes, so the click waits
        // for it.
        assertTrue(ScreenTestSupport.waitUntil(() -> cards.findViewById(R.id.tv_transfer).hasOnClickListeners()));
        cards.findViewById(R.id.tv_transfer).performClick();
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertEquals(ExchangeDiscountCoupondLogsActivity.class.getName(), next.getComponent().getClassName());

        ExchangeDiscountCoupondLogsActivity logs = Robolectric.buildActivity(ExchangeDiscountCoupondLogsActivity.class, next).setup().get();
        // mLogList is read directly; the server's single gift record is expected.
        assertTrue(ScreenTestSupport.waitUntil(() -> logs.mLogList.size() == 1));
        View first = row(logs.findViewById(R.id.recyclerview), 0);
        assertEquals("Gave 50 off 300 to 10000002", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1 张", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void aCouponGoesToTheMemberOfTheCardTyped() throws Exception {
        // The member signed in with the card the server holds.
        ValladorApplication.getMember(null).setMemberCardno(server.find("users", "id", "100001")
                .getAsJsonObject("mciro").get("memberCardno").getAsString());
        MyCardsActivity cards = Robolectric.buildActivity(MyCardsActivity.class).setup().get();
        TabLayout tabs = cards.findViewById(R.id.tl);
        assertTrue(ScreenTestSupport.waitUntil(() -> tabs.getTabCount() == 3 && "可使用(2)".equals(String.valueOf(tabs.getTabAt(0).getText()))));
        TabFragmentMyCards usable = (TabFragmentMyCards) cards.getSupportFragmentManager().getFragments().get(0);
        // Transfer on the first row opens a popup window, and the latest popup window is taken as
        // the gift form.
        row(usable.getView().findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_transfer).performClick(); // 50 off 300, X3
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        // The member's own card: the window finds his name, the server refuses.
        give(window, server.find("personalMciros", "userId", "100001").get("memberCardno").getAsString(), "Li Ming");
        assertTrue(ScreenTestSupport.waitUntil(() -> "不能转赠给自己".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

        com.google.gson.JsonObject partner = server.find("wallet_distributors", "id", "200101");
        give(window, partner.get("memberCardno").getAsString(), partner.get("realname").getAsString());
        assertTrue(ScreenTestSupport.waitUntil(() -> "转赠成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // One coupon of three is given, so the sender's cp1 row drops from 3 to 2.
        assertEquals("2", server.find("othCoupons", "couponPlanId", "cp1").get("quantity").getAsString());
        // The loop keeps the last row owned by member 200101; it must be a cp1 row holding the one
        // coupon given.
        com.google.gson.JsonObject given = null;
        for (com.google.gson.JsonElement e : server.table("othCoupons")) {
            if ("200101".equals(e.getAsJsonObject().get("memberId").getAsString())) {
                given = e.getAsJsonObject();
            }
        }
        assertEquals("cp1", given.get("couponPlanId").getAsString());
        assertEquals("1", given.get("quantity").getAsString());
        assertEquals(2, server.table("othCouponTransfers").size());
    }

    /** Types the card (the window fills the name it finds), one coupon, and confirms the gift. */
    private static void give(View window, String cardNo, String name) throws Exception {
        ((EditText) window.findViewById(R.id.et_member_id)).setText(cardNo);
        EditText shownName = window.findViewById(R.id.et_member_name);
        // Waiting for the name shows that the card lookup finished before the count is typed and
        // the gift is sent.
        assertTrue(ScreenTestSupport.waitUntil(() -> name.equals(shownName.getText().toString())));
        ((EditText) window.findViewById(R.id.et_member_count)).setText("1");
        Thread.sleep(600); // ClickFilter takes clicks at least half a second apart
        window.findViewById(R.id.tv_exchange).performClick();
        // Exchange opens a second popup, and its tv_confirm sends the gift.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * An exact 1080 by 1920 measure and layout makes the layout manager create the visible rows;
     * findViewByPosition returns null for a position outside that area.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
