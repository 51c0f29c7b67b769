/*
 * Pages through a fixed list of ImageViews and uses each view itself as its page key.
 * instantiateItem adds the view to the container and returns it, isViewFromObject compares by
 * identity, and destroyItem removes that view again.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class LactationGuideAdaper extends PagerAdapter {
    private List<ImageView> mImgs;

    public LactationGuideAdaper(List<ImageView> mImgs) {
        this.mImgs = mImgs;
    }

    @Override
    public int getCount() {
        return mImgs != null ? mImgs.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = mImgs.get(position);
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
