/*
 * Makes a pager look endless by reporting 200 copies of the wrapped adapter's pages. Every page
 * call is forwarded to the wrapped adapter with the position reduced modulo the real count.
 */
package com.bluetooth.bluetoothdemo.view.calendar.infinteviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps an adapter of a few pages so that InfiniteViewPager can swipe through them endlessly:
 * it offers 200 rounds of the real pages and maps each position back to a real page.
 */
public class InfinitePagerAdapter extends PagerAdapter {
    private static final int ROUNDS = 200;
    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public int getCount() {
        // Example: 3 real pages give 600 positions, and position 301 maps to real page 301 % 3 =
        // 1.
        return getRealCount() * ROUNDS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position % getRealCount(), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Delegated because the page objects come from the wrapped adapter's instantiateItem.
        return adapter.isViewFromObject(view, object);
    }
}
