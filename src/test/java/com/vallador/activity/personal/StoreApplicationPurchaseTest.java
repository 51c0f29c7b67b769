/*
 * Drives two purchase screens against a StandInServer: BuySetMealActivity for store 300001 and
 * SubBussinessActivity for a new store. Each test waits until the server reply fills a one-row
 * list, clicks that row to select it, and presses the header's right button. It then checks the
 * MakeSureOrderActivity intent that was recorded. The set-meal path must flag isApplyStore, and
 * the gift-pack path must pass its storeId extra through unchanged.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** A store application's purchases: 购买套餐 (its /buySetMeal step) and the mall gift pack (its order step). */
@RunWith(RobolectricTestRunner.class)
public class StoreApplicationPurchaseTest {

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
    public void thePickedSetMealGoesToTheOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuySetMealActivity.class);
        intent.putExtra("id", "300001");
        intent.putExtra("storetype", "2");
        BuySetMealActivity meals = Robolectric.buildActivity(BuySetMealActivity.class, intent).setup().get();
        ListView list = meals.findViewById(R.id.lv_sub_up);
        // The adapter is null until the reply is bound, so the null check comes first. The wait
        // then requires exactly one row.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // getView with a null convertView inflates a fresh, detached row. That is enough to read
        // its name cell and to trigger the listener the adapter set on it.
        android.view.View row = list.getAdapter().getView(0, null, list);
        // startsWith lets the name cell carry more text after the meal name.
        assertTrue(((TextView) row.findViewById(R.id.tv_name)).getText().toString().startsWith("开店套餐A"));

        // The row is clicked before the header button, so a meal is selected when the order intent
        // is built.
        row.performClick();
        meals.findViewById(R.id.btn_header_right).performClick();
        Intent order = shadowOf(meals).getNextStartedActivity();
        assertEquals(MakeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("isApplyStore", false));
    }

    @Test
    public void aNewStoreOrdersTheMallGiftPack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubBussinessActivity.class);
        intent.putExtra("isStore", true);
        // The same value must come back in the order intent, which checks that the extra is
        // forwarded rather than rebuilt.
        intent.putExtra("storeId", "XHS");
        SubBussinessActivity packs = Robolectric.buildActivity(SubBussinessActivity.class, intent).setup().get();
        ListView list = packs.findViewById(R.id.lv_sub_up);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // As with the set meal, the only row is inflated and clicked to select it before the
        // header button is pressed.
        list.getAdapter().getView(0, null, list).performClick();
        packs.findViewById(R.id.btn_header_right).performClick();
        Intent order = shadowOf(packs).getNextStartedActivity();
        assertEquals(MakeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("XHS", order.getStringExtra("storeId"));
    }
}
