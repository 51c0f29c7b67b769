/*
 * Builds a SwipeMenuListView with a one-item menu creator, a click listener and a three-row
 * ArrayAdapter, and lays it out at a fixed size without a window. It then checks the shape of each
 * row: the adapter's view first, then the menu. Finally it opens one row's menu, clicks its item
 * and checks the reported position and index and that the row closes.
 */
package com.melvetix.ui.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

    @Test
    public void eachRowGetsTheCreatedMenuAndAMenuClickReportsRowAndButton() {
        final Context context = RuntimeEnvironment.getApplication();
        SwipeMenuListView list = new SwipeMenuListView(context);
        // The creator runs for each row's menu. Here it adds a single item, 90 px wide, with a
        // title.
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(new ColorDrawable(0xFFFF0000));
                deleteItem.setWidth(90);
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);
            }
        });
        // Holds position and item index, both -1 until the listener fires.
        final int[] clicked = {-1, -1};
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                clicked[0] = position;
                clicked[1] = index;
                // The listener returns false; the final assertion expects the row to be closed
                // after the click.
                return false;
            }
        });
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c")));
        // Exact 480 by 800 specs followed by layout make the list create its rows without being
        // attached to a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // All three adapter items fit in 800 px, so there is one child per item.
        assertEquals(3, list.getChildCount());
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(1);
        // The adapter's own row stays child 0, the menu comes after it.
        assertEquals("b", ((TextView) row.getChildAt(0)).getText().toString());
        // The menu view's first child is the TextView for the item the creator added, holding its
        // title.
        TextView delete = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        assertEquals("删除", delete.getText().toString());

        row.openMenu();
        assertTrue(row.isOpen());
        // Clicking the item reports row 1 and item index 0 to the listener.
        delete.performClick();
        assertEquals(1, clicked[0]);
        assertEquals(0, clicked[1]);
        assertTrue(!row.isOpen());
    }
}
