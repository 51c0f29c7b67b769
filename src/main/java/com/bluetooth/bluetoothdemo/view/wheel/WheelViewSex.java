/*
 * A vertical picker built on a ScrollView that holds one LinearLayout column. setItems fills the
 * column with one row per name, each with a picture and a click that selects it. setSelected
 * clamps the index, highlights that row and scrolls it to the middle, and onMeasure fixes the
 * height at 2 * offset + 1 rows. Selection has nothing to show until setItems has filled the
 * column.
 */
package com.bluetooth.bluetoothdemo.view.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker column of items, each a picture and a name; a tapped item becomes the selected one and
 * is shown highlighted. offset is how many rows show above and below the selected one, which sets
 * the column's height.
 */
public class WheelViewSex extends ScrollView {
    private final LinearLayout column;
    /**
     * The names, kept to answer getSeletedItem; their indexes match the column's rows.
     */
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    private int rowHeight;

    public WheelViewSex(Context context) {
        this(context, null);
    }

    public WheelViewSex(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        // Every row, and each picture's width and height, is 48 dp.
        rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // The measured height depends on offset, so the view must be measured again.
        requestLayout();
    }

    /** names and pictures pair by position. */
    public void setItems(List<String> names, List<Integer> images) {
        items.clear();
        items.addAll(names);
        column.removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView image = new ImageView(getContext());
            // Pictures pair with names by position; a name without a picture gets an empty
            // ImageView.
            if (images != null && i < images.size()) {
                image.setImageResource(images.get(i));
            }
            row.addView(image, new LinearLayout.LayoutParams(rowHeight, rowHeight));
            TextView name = new TextView(getContext());
            name.setText(names.get(i));
            row.addView(name);
            final int index = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(index);
                }
            });
            column.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
        // Re-applies the old index to the new list, clamped if the list is shorter.
        setSelected(selectedIndex);
    }

    /** Selects the item at index (clamped into the list) and scrolls it into the middle. */
    public void setSelected(int index) {
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, index));
        for (int i = 0; i < column.getChildCount(); i++) {
            column.getChildAt(i).setBackgroundColor(i == selectedIndex ? Color.rgb(0xFB, 0xE0, 0xE6) : Color.TRANSPARENT);
        }
        // Scrolling the selected row (index - offset) rows down leaves offset rows above it, the
        // middle of a view 2 * offset + 1 rows tall; for the first offset rows the scroll stops at
        // 0. Example: offset 1 and index 3 scroll 2 rows down.
        smoothScrollTo(0, Math.max(0, (selectedIndex - offset) * rowHeight));
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    /** The selected item's name, or null when there are no items. */
    public String getSeletedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: offset 1 with 48 dp rows gives an exact height of 144 dp; the height spec from
        // the parent is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }
}
