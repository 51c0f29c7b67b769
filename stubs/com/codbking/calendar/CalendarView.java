// Stand-in for CalendarView (com.codbking.calendar): one month page, a 7-column grid of the 42 day cells made by
// the CaledarAdapter; a tap on a cell goes to OnItemClickListener. Only the members the app calls.
package com.codbking.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays cells out seven to a row, each a seventh of the width and as tall as the tallest cell, so
 * 42 cells make six rows. A cell's click reports currentMonthDay as true only when its mothFlag is
 * 0.
 */
public class CalendarView extends ViewGroup {

    public interface OnItemClickListener {
        /** currentMonthDay is true when the tapped day belongs to the shown month. */
        void onItemClick(View view, int position, CalendarBean bean, boolean currentMonthDay);
    }

    private OnItemClickListener mOnItemClickListener;

    CalendarView(Context context, List<CalendarBean> days, CaledarAdapter adapter) {
        super(context);
        for (int i = 0; i < days.size(); i++) {
            final int position = i;
            final CalendarBean bean = days.get(i);
            View cell = adapter.getView(null, this, bean);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, position, bean, bean.mothFlag == 0);
                }
            });
            addView(cell);
        }
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / 7;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int h = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), h);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int rows = (getChildCount() + 6) / 7;
        setMeasuredDimension(width, resolveSize(rowHeight * rows, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % 7) * cellWidth;
            int top = (i / 7) * rowHeight;
            child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
        }
    }
}
