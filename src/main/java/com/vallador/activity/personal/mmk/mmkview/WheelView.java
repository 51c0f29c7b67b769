/*
 * A vertical list of text rows inside a ScrollView. setItems builds one fixed-height row per item,
 * and tapping a row calls setSeletion. setSeletion clamps the index, recolours every row, scrolls,
 * and reports the index and text to the listener. The index is not kept in step when the items
 * change, so setItems should be followed by setSeletion.
 */
package com.vallador.activity.personal.mmk.mmkview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：一列文字，点中的一项高亮并滚到中间，选中时通知 OnWheelViewListener。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout column;
    /**
     * A private copy, so later changes to the caller's list do not affect the rows.
     */
    private final List<String> items = new ArrayList<>();
    private final int rowHeight;
    private int selectedIndex;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // ScrollView accepts a single child, so every row goes into this one vertical column.
        addView(column);
        // Row height is 40 dp in pixels, and setSeletion uses it to compute the scroll offset.
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setItems(List<String> list) {
        // A null list clears everything. selectedIndex is not reset here and the listener is not
        // told.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        column.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView row = new TextView(getContext());
            row.setText(items.get(i));
            row.setGravity(Gravity.CENTER);
            final int index = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSeletion(index);
                }
            });
            column.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    /** Selects the item at position (kept inside the list), scrolls it to the middle and tells the listener. */
    public void setSeletion(int position) {
        // With no items, nothing is selected, scrolled or reported.
        if (items.isEmpty()) {
            return;
        }
        // Keeps the index inside the list: with five items, 10 becomes 4 and -3 becomes 0.
        selectedIndex = Math.max(0, Math.min(items.size() - 1, position));
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView row = (TextView) column.getChildAt(i);
            row.setTextColor(i == selectedIndex ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
        // Scrolls so the row before the selected one is at the top. With a 120 px row, index 3
        // scrolls to 240 px. Index 0 stays at 0 rather than going negative.
        smoothScrollTo(0, Math.max(0, (selectedIndex - 1) * rowHeight));
        if (listener != null) {
            // Reported on every call, even if the index did not change.
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }
}
