/*
 * Shows a swipeable full-screen gallery of clock-in photos passed in as URLs, with one page and
 * one dot per URL. initVariables reads the imgs list and the urlAndName map, builds every page
 * view up front and loads each non-empty URL with Picasso. initViews needs those lists to add the
 * dots, attach the pager adapter and show the counter. On each page change, the header title, the
 * counter and that page's dot are updated from the same index. A long press on a photo offers to
 * save the image on the page currently shown.
 */
package com.vallador.activity.clockin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.PhotoViewPager;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.loadwindow.custom.SaveBitmapContextMenu;
import com.github.chrisbanes.photoview.PhotoView;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowClockinMultiPictureActivity extends NavigationActivity {
	private PhotoViewPager vPager;//左右滑动的view
	private ArrayList<View> views;//view的集合
	private LinearLayout ll_circle_dots;
	private ArrayList<String> urls;
	private String mTitle;
	private ArrayList<ArrayList<String>> arrayLists;
	
	private TextView tv_count;
	/**
	 * Maps each image URL to the name shown in the header for that page.
	 */
	private HashMap<String, String> urlAndName;
	private TextView txt_header;
	
	@Override
	protected void initVariables() {
		setContentView(R.layout.activity_show_multipicture);
		findViewById(R.id.bottom_line).setVisibility(View.GONE);
		
		//屏蔽滑动返回
		setSwipeBackEnable(false);
		
		views = new ArrayList<View>();
		txt_header = (TextView)findViewById(R.id.txt_header);
		
		urls = getIntent().getStringArrayListExtra("imgs");
		urlAndName = (HashMap<String, String>) getIntent().getSerializableExtra("urlAndName");
		// Needs at least one URL and a urlAndName extra, since the starting title is the name of
		// the first URL.
		mTitle = urlAndName.get(urls.get(0));

		for (int i = 0; i < urls.size(); i++) {
			View view = View.inflate(mContext, R.layout.item_show_multi_picture, null);
			PhotoView image = (PhotoView) view.findViewById(R.id.photoview);
			if (!StringHelper.isNull(urls.get(i))) {
				Picasso.with(mContext).load(urls.get(i)).into(image);
			}
			image.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Uses the pager's current item rather than the loop index, so the menu refers
					// to the page on screen; returning false leaves the long click unconsumed.
					new SaveBitmapContextMenu(mContext,urls.get(vPager.getCurrentItem())).show();
					return false;
				}
			});

			views.add(view);
		}
	}
	
	@Override
	protected void initViews() {
		setTitle();
		
		vPager = (PhotoViewPager) findViewById(R.id.vPager);
		tv_count = (TextView) findViewById(R.id.tv_count);
		ll_circle_dots = (LinearLayout) findViewById(R.id.ll_circle_dots);//初始化是0个圆点
		//有几个图片就有显示几个点
		for (int i = 0; i < urls.size(); i++) {
			//添加圆的图片
			View dots = View.inflate(mContext, R.layout.item_show_multi_image, null);
			ll_circle_dots.addView(dots);
		}
		MyAdapter myAdapter = new MyAdapter();
		//设置适配器
		vPager.setAdapter(myAdapter);
		//监听vpager界面的切换,注意：监听手势的切换就是界面切换的监听
		vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			//当某个界面被选中(最后切换到的界面)就回调此方法
			//arg0:被选中的界面在集合的的位置[0,n)
			@Override
			public void onPageSelected(int arg0) {
				//获取被选中的点并设置背景
				
				ImageView dotSelected = (ImageView) ll_circle_dots.getChildAt(arg0);
				// The cast relies on each inflated dot layout being an ImageView; the dot at the
				// new index is painted green.
				dotSelected.setBackgroundResource(R.drawable.circle_green);
				//当滑动到当前图片后 上方显示滑动到某图片页
				tv_count.setText((vPager.getCurrentItem()+1)+"/"+urls.size());
				txt_header.setText(urlAndName.get(urls.get(arg0)));

			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
		});
		
		//默认显示第一张（索引值0），vPager.setCurrentItem(0)设置默认显示某张
		//可能存在多张图片都需要显示
		tv_count.setText(vPager.getCurrentItem()+1+"/"+urls.size());
	}

	
	private void setTitle(){
		View.OnClickListener titleLeftListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};
		View.OnClickListener helpListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};
		// Only the left button gets a listener; the title is the first image's name set in
		// initVariables, so that method must run first.
		registerHeadComponent(mTitle, 0, "", 0,
				titleLeftListener, "", 0, null);
		header.setRightColor(3);
		
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected void loadData() {
	}
	
	class MyAdapter extends PagerAdapter{//适配器

		@Override
		public int getCount() {
			return views.size();//集合长度
		}
		
		//判断返回的View界面和Object是否要显示同一个
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;//比较引用是否同一个
		}

		//把指定索引的界面添加到容器中
		//container:设置适配器的容器
		//position:需要显示位置
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the view built in initVariables instead of inflating one, which lets
			// isViewFromObject compare by reference.
			View view = views.get(position);
			container.addView(view);
			return view;
		}
		
		//把指定索引的界面从容器中移除
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}
	}
}
