/*
 * Serves a fixed list of ready-made views as ViewPager pages: a page's view is added to the
 * container when the pager asks for it and removed when the pager drops it. The view itself is the
 * key object the pager tracks.
 */
package com.melvetix.ui.tabstrip;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * TabStripView 的页面适配器：每个标签一页，页面就是传入的 View
 */
public class TabNavigationAdapter extends PagerAdapter {

    private final List<? extends View> mViews;

    public TabNavigationAdapter(List<? extends View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Only the same instance matches, because instantiateItem returns the page view itself as
        // its key.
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
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
