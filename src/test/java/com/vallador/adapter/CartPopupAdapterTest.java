/*
 * Checks the row logic of CartPopupAdapter by binding Gson-parsed cart items into a RecyclerView
 * tall enough for every row, then clicking the row views. Each callback of the adapter's three
 * listeners appends a line to events, so each test ends by comparing the exact order of count
 * changes, selection summaries and selection update requests. After a click that changes another
 * row's state, layout runs again so the rebound rows show the change.
 */
package com.vallador.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vallador.R;
import com.vallador.model.CartListWrapBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartPopupAdapterTest {

    private RecyclerView list;
    /**
     * Shared by the three listeners set in show; JUnit makes a new instance for each test, so the
     * list always starts empty.
     */
    private final List<String> events = new ArrayList<>();

    private CartPopupAdapter show(String... itemsJson) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CartListWrapBean.CartItemBean> items = new ArrayList<>();
        for (String json : itemsJson) {
            // Gson's lenient parsing accepts the unquoted names and single quotes in the test
            // JSON.
            items.add(new Gson().fromJson(json, CartListWrapBean.CartItemBean.class));
        }
        CartPopupAdapter adapter = new CartPopupAdapter(activity, items);
        adapter.setOnItemCountChangeListener((item, newCount) -> events.add(item.getProductId() + "=" + newCount));
        adapter.setOnSelectionSummaryChangedListener((kinds, total) -> events.add(kinds + " kinds " + total));
        adapter.setOnSelectionUpdateRequestListener((ids, selected) -> events.add(ids + " " + selected));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An exact 3000-pixel-tall measure lays out every row, so each position has a view holder
        // for row to find.
        layout();
        return adapter;
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
    }

    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void quantityMovesInWholePacksUpToTheStockAndZeroAsksFirst() {
        // With askPack 2 and 3 packs on hand in attributeValue3, the count moves in steps of 2, up
        // to 3 × 2 = 6.
        show("{productId:'a',id:'c1',price:12.5,askPack:2,attributeValue3:3,quantity:3,effectivelyMarketable:true}");
        EditText count = (EditText) row(0, R.id.num_text_id);
        assertEquals("2", count.getText().toString());   // 3 is not a whole pack

        row(0, R.id.add_btn_id).performClick();
        row(0, R.id.add_btn_id).performClick();
        row(0, R.id.add_btn_id).performClick();          // 8 is over the 3 packs on hand
        // The refused tap raises a toast and sends no count event.
        assertEquals("不能超过最大订购数量", ShadowToast.getTextOfLatestToast());
        assertEquals("6", count.getText().toString());

        row(0, R.id.sub_btn_id).performClick();
        row(0, R.id.sub_btn_id).performClick();
        row(0, R.id.sub_btn_id).performClick();          // to 0: asks before deleting
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_neg).performClick(); // 取消 keeps the 2
        assertEquals("2", count.getText().toString());
        row(0, R.id.sub_btn_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick(); // 确定

        // The first entry is the summary sent on binding, with nothing selected; the refused add
        // and the cancelled delete add nothing, and 0 is sent only after 确定.
        assertEquals("[0 kinds 0.0, a=4, a=6, a=4, a=2, a=0]", events.toString());
    }

    @Test
    public void aCheckedSingleItemExcludesEveryOtherItem() {
        // attributeValue2 true marks a single item; all three rows ask to start checked.
        String single = "{productId:'%s',productSn:'%s',price:10,quantity:1,attributeValue3:5,"
                + "attributeValue2:true,effectiveCartSelected:true,effectivelyMarketable:true}";
        CartPopupAdapter adapter = show(
                String.format(single, "s1", "S1"),
                "{productId:'n',price:3,quantity:2,attributeValue3:5,effectiveCartSelected:true,effectivelyMarketable:true}",
                String.format(single, "s2", "S2"));
        // Only the first checked single stays checked; the rest can't be checked beside it.
        assertTrue(((CheckBox) row(0, R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) row(1, R.id.checkbox)).isChecked());
        assertFalse(row(1, R.id.checkbox).isEnabled());
        assertFalse(row(2, R.id.checkbox).isEnabled());
        // Holds because s1, the only row that can be checked, is checked.
        assertTrue(adapter.isSelectableAllChecked());

        row(0, R.id.checkbox).performClick();  // uncheck the single
        // Relayout rebinds the rows so that the other rows' enabled state follows the change.
        layout();
        row(1, R.id.checkbox).performClick();  // check the normal item
        layout();
        assertTrue(((CheckBox) row(1, R.id.checkbox)).isChecked());
        assertFalse(row(0, R.id.checkbox).isEnabled());   // singles can't join normal items
        // Binding reports s1 alone, as 1 kind at 10 × 1 = 10.0. Unchecking s1 requests [s1] false
        // and reports 0; checking n requests [n] true and reports 3 × 2 = 6.0.
        assertEquals("[1 kinds 10.0, [s1] false, 0 kinds 0.0, [n] true, 1 kinds 6.0]", events.toString());
    }
}
