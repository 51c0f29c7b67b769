/*
 * Fills a TagFlowLayout from a three-tag adapter, taps tags and reads back both listeners and
 * getSelectedList. Each tap toggles the tapped tag, more than one tag may be checked at once, and
 * the select listener gets the whole selected position set after each tap. The adapter's
 * setSelectedList then replaces the selection from outside, and called with no arguments it clears
 * it.
 */
package com.vallador.ui.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void tappingTagsTogglesTheirSelectionAndReportsIt() {
        final Context context = RuntimeEnvironment.getApplication();
        final TagFlowLayout layout = new TagFlowLayout(context);
        TagAdapter<String> adapter = new TagAdapter<String>(Arrays.asList("近一周", "近一月", "近三月")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(context);
                tv.setText(s);
                return tv;
            }
        };
        layout.setAdapter(adapter);
        final List<HashSet<Integer>> selections = new ArrayList<>();
        final List<Integer> clicks = new ArrayList<>();
        layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(HashSet<Integer> selectPosSet) {
                selections.add(selectPosSet);
            }
        });
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped tag's state has already changed when the click is reported.
                clicks.add(((TagView) layout.getChildAt(position)).isChecked() ? position : -position - 1);
                return true;
            }
        });
        // The layout wraps each adapter view in a TagView, so the TextView is the TagView's first
        // child.
        assertEquals("近一月", ((TextView) ((TagView) layout.getChildAt(1)).getChildAt(0)).getText().toString());

        layout.getChildAt(2).performClick();
        layout.getChildAt(0).performClick();
        layout.getChildAt(2).performClick();

        // Unchecked tags are logged as -position-1, so tag 0 unchecked gives -1 and never collides
        // with 0: the taps log 2 checked, 0 checked, then 2 unchecked as -3.
        assertEquals("[2, 0, -3]", clicks.toString());
        // The sets print in ascending order because a HashSet of small Integers iterates by value;
        // the expected strings rely on that.
        assertEquals("[[2], [0, 2], [0]]", selections.toString());
        assertEquals(new HashSet<>(Arrays.asList(0)), layout.getSelectedList());

        adapter.setSelectedList(1);
        assertTrue(((TagView) layout.getChildAt(1)).isChecked());
        assertEquals(new HashSet<>(Arrays.asList(1)), layout.getSelectedList());
        adapter.setSelectedList();
        assertTrue(layout.getSelectedList().isEmpty());
    }
}
