/*
 * Pages through a list of image paths or URLs, inflating one zoomable PhotoView page per position
 * and loading the image into it with Glide. Each page view is added to the container when created
 * and removed when destroyed, and the view itself is the key object that isViewFromObject matches.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page and changes
 * to the list show up.
 */
package com.vallador.activity.personal.wxcircleaddpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.vallador.R;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imgList;

    public ViewPagerAdapter(Context context, List<String> imgList){
        this.context=context;
        this.imgList=imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(R.layout.view_pager_img);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.img_iv);
        Glide.with(context).load(imgList.get(position)).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    //       在数据源位置改变时的操作
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private View getItemView(int id) {
        // Inflated without a parent; instantiateItem adds the view to the container itself.
        return LayoutInflater.from(context).inflate(id, null, false);
    }
}
