/*
 * Maps logical page indexes onto a pager whose adapter reports more pages than it really holds, so
 * pages can be swiped in both directions. When the adapter is an InfinitePagerAdapter,
 * setCurrentItem shifts the index by getOffsetAmount (100 times the real count), and
 * getCurrentItem folds the pager position back modulo the real count. With other adapters, or an
 * adapter reporting zero pages, no offset is added.
 */
package com.bluetooth.bluetoothdemo.view.calendar.infinteviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class InfiniteViewPager extends ViewPager {


    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);

        // Routed through the overridden setCurrentItem, so position 0 lands at the offset start,
        // e.g. 700 for an InfinitePagerAdapter with a real count of 7.
        setCurrentItem(0);
    }

    public void setAdapter(PagerAdapter adapter, int item) {
        super.setAdapter(adapter);
        // Calls the superclass directly, so item is used as a raw pager position with no modulo or
        // offset.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getAdapter().getCount() == 0) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        // Example: item 3 with a real count of 7 gives 3 % getCount() + 700, which is 703 when the
        // adapter count exceeds 3.
        super.setCurrentItem(item % getAdapter().getCount() + getOffsetAmount(), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        if (getAdapter().getCount() == 0) {
            return super.getCurrentItem();
        }
        int mCount = super.getCurrentItem();
        if (getAdapter() instanceof InfinitePagerAdapter) {
            // Folds the raw position back into 0 to realCount - 1; 703 with a real count of 7
            // returns 3.
            mCount = mCount % ((InfinitePagerAdapter) getAdapter()).getRealCount();
            return mCount;
        } else {
            return super.getCurrentItem();
        }
    }

    // Starts far from position 0 so the pager can be swiped in both directions
    public int getOffsetAmount() {
        if (getAdapter().getCount() == 0) {
            return 0;
        }
        if (getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter infAdapter = (InfinitePagerAdapter) getAdapter();
            int currentCount = infAdapter.getRealCount();
            return 100 * currentCount;
        } else {
            return 0;
        }
    }
}
