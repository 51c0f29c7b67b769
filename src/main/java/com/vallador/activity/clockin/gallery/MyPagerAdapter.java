/*
 * Supplies ViewPager pages that each show one image from a list of URL strings, loaded through
 * Glide with a placeholder drawable. instantiateItem inflates a page, maps the pager position onto
 * the list by remainder, loads the image, and reports taps with the list index to an optional
 * listener. destroyItem removes the page view, and isViewFromObject matches because the page view
 * itself serves as the key object. Set the placeholder and listener before pages are created,
 * since each page reads them when it is built or tapped.
 */
package com.vallador.activity.clockin.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.vallador.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
  private List<String> mList;
  private Context mContext;
  private OnClickImagesListener mImagesListener;
  private int defaultImg = R.drawable.defaul_icon;
  private int mRoundCorners = -1;

  public MyPagerAdapter(List<String> list, Context context) {
    mList = list;
    mContext = context;
  }

  public void setDefaultImg(int defaultImg) {
    this.defaultImg = defaultImg;
  }

  public void setmRoundCorners(int mRoundCorners) {
    this.mRoundCorners = mRoundCorners;
  }

  public interface OnClickImagesListener {
    void onImagesClick(int pos);
  }

  public void setOnClickImagesListener(OnClickImagesListener listener) {
    mImagesListener = listener;
  }

  @Override
  public int getCount() {
    return mList.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, final int position) {
    View view =
        LayoutInflater.from(mContext).inflate(R.layout.banner_img_layout, container, false);
    ImageView imageView = view.findViewById(R.id.img);
    // The remainder maps the position into the list; because getCount returns the list size,
    // position 2 of 5 stays index 2.
    final int index = position % mList.size();
    LoadImage(mList.get(index), imageView);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mImagesListener != null) {
          // Passes the list index computed above rather than the raw pager position.
          mImagesListener.onImagesClick(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    container.addView(view);
    return view;
  }

  public void LoadImage(String url, ImageView imageView) {
    // RESOURCE keeps the decoded image in the disk cache rather than the raw download, and
    // dontAnimate shows it without a crossfade.
    RequestOptions options = new RequestOptions()
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(defaultImg);

    Glide.with(mContext)
        .load(url)
        .apply(options)
        .into(imageView);
  }
}
