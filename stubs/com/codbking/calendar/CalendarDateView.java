// Stand-in for CalendarView (com.codbking.calendar): a pager of month pages (CalendarView) that opens on the
// current month and swipes to the months before and after. Only the members the app calls.
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

/**
 * Page position p shows the month p − 60 from the month that was current when setAdapter ran, 121
 * pages in all. Each page is built fresh in instantiateItem and its day taps are relayed to the
 * listener set through setOnItemClickListener.
 */
public class CalendarDateView extends ViewPager {

    /** Months reachable on either side of the current one. */
    private static final int MONTHS_EACH_SIDE = 60;

    private CaledarAdapter mAdapter;
    private CalendarView.OnItemClickListener mOnItemClickListener;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
        final Calendar now = Calendar.getInstance();
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS_EACH_SIDE * 2 + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Calendar month = (Calendar) now.clone();
                month.set(Calendar.DAY_OF_MONTH, 1);
                month.add(Calendar.MONTH, position - MONTHS_EACH_SIDE);
                CalendarView page = new CalendarView(getContext(),
                        CalendarUtil.monthDays(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1), mAdapter);
                page.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, CalendarBean bean, boolean currentMonthDay) {
                        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(view, position, bean, currentMonthDay);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(MONTHS_EACH_SIDE, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ViewPager does not size itself to its pages; take the tallest page's height.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
