/*
 * Registers two ItemViewDelegates on a MultiItemTypeAdapter, one per first letter, and shows three
 * strings in a RecyclerView. The adapter is expected to use as a row's view type the number under
 * which the accepting delegate was added, to bind the row through that delegate's convert, and to
 * report a row click with the row's position.
 */
package com.vallador.ui.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.ui.recyclerview.base.ItemViewDelegate;
import com.vallador.ui.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiItemTypeAdapterTest {

    /** Binds items whose first letter is the given one, into the change-url row layout. */
    private static ItemViewDelegate<String> delegate(final String prefix) {
        return new ItemViewDelegate<String>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_change_url_list;
            }

            @Override
            public boolean isForViewType(String item, int position) {
                // The two prefixes never accept the same item, so which delegate wins when several
                // match is not tested here.
                return item.startsWith(prefix);
            }

            @Override
            public void convert(ViewHolder holder, String s, int position) {
                // The delegate's letter in front of the text lets the assertions tell which
                // delegate bound a row.
                holder.setText(R.id.tv_content, prefix + ":" + s);
            }
        };
    }

    @Test
    public void eachRowIsBoundByTheDelegateThatTakesItAndClicksReportTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiItemTypeAdapter<String> adapter = new MultiItemTypeAdapter<>(activity, Arrays.asList("a1", "b1", "a2"));
        adapter.addItemViewDelegate(1, delegate("a"));
        adapter.addItemViewDelegate(2, delegate("b"));
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clicked.add(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Attaching the list to the activity window and idling the main looper lets it measure and
        // lay out its rows; before that getChildAt returns null.
        shadowOf(Looper.getMainLooper()).idle();

        // Items are a1, b1, a2, so item 1 is b1, which only the delegate added under 2 accepts.
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals("b:b1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("a:a2", ((TextView) list.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());

        list.getChildAt(2).performClick();
        assertEquals("[2]", clicked.toString());
    }
}
