/*
 * Checks the choice and count controls of SelectCoupondAdapter on two Gson-parsed coupons. A has
 * two uses of 10 and a maxAmount of 20, B has one use of 5, and each starts at selectCount 1.
 * Tests click the row views and read the state back from the beans the adapter was given, which it
 * changes in place.
 */
package com.vallador.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vallador.R;
import com.vallador.model.CanUseCoupond;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectCoupondAdapterTest {

    private RecyclerView list;
    /**
     * The same list the adapter holds, so tests can read isSelect and getSelectCount after their
     * clicks.
     */
    private List<CanUseCoupond.DatasBean> coupons;

    @Before
    public void showTwoCoupons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        coupons = new ArrayList<>();
        coupons.add(gson.fromJson("{couponName:'A',selectCount:1,maxAmount:20,"
                + "useList:[{amount:10},{amount:10}]}", CanUseCoupond.DatasBean.class));
        coupons.add(gson.fromJson("{couponName:'B',selectCount:1,maxAmount:5,"
                + "useList:[{amount:5}]}", CanUseCoupond.DatasBean.class));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SelectCoupondAdapter(activity, coupons));
        activity.setContentView(list);
        // Lays out both rows so their holders exist before any test clicks.
        layout();
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void oneCouponAtATimeAndTappingTheSelectedOneClearsIt() {
        row(0, R.id.iv_select).performClick();
        // Relayout so that row 1 is rebound before its button is looked up.
        layout();
        // Choosing B clears A, so only one coupon is selected at a time.
        row(1, R.id.iv_select).performClick();
        layout();
        assertFalse(coupons.get(0).isSelect());
        assertTrue(coupons.get(1).isSelect());

        // Tapping the selected coupon again clears it, leaving none selected.
        row(1, R.id.iv_select).performClick();
        assertFalse(coupons.get(0).isSelect());
        assertFalse(coupons.get(1).isSelect());
    }

    @Test
    public void countStaysBetweenOneAndTheCouponsOnHandAndPricesTheTotal() {
        EditText count = (EditText) row(0, R.id.num_text_id);

        // At the floor of 1, a minus tap only shows a toast, and both the count and the field stay
        // at 1.
        row(0, R.id.sub_btn_id).performClick();
        assertEquals("留一张吧", ShadowToast.getTextOfLatestToast());
        assertEquals(1, coupons.get(0).getSelectCount());
        assertEquals("1", count.getText().toString());

        row(0, R.id.add_btn_id).performClick();
        assertEquals(2, coupons.get(0).getSelectCount());
        // Two of coupon A, each used at 10, show as ¥ 20.
        assertEquals("¥ 20", ((TextView) row(0, R.id.tv_gold)).getText().toString());

        // A has two entries in useList, so 2 is the cap, and a third tap only shows a toast.
        row(0, R.id.add_btn_id).performClick();
        assertEquals("最多可用2张", ShadowToast.getTextOfLatestToast());
        assertEquals(2, coupons.get(0).getSelectCount());
        assertEquals("2", count.getText().toString());
    }
}
