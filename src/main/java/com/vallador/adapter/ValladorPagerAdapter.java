/*
 * Feeds a ViewPager from a list of prebuilt views. instantiateItem attaches the view at a position
 * to the container and returns that view as the page key, and destroyItem detaches it again.
 */
package com.vallador.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of ready-made views, one view per page.
 */
public class ValladorPagerAdapter extends PagerAdapter {

    /**
     * The caller's list is kept as given, not copied, so changing it needs notifyDataSetChanged.
     */
    private List<View> mViews;

    public ValladorPagerAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
