/*
 * Presents a two-page swipeable guide with two buttons: the left one opens a WarmanNotifyWindow,
 * the right one starts MainFemaleAct. initVariables inflates the same page layout twice, swapping
 * the second page's image, and creates a PluginHelper. initViews wires the ViewPager, whose page
 * listener swaps the texts and indicator dots. initEvents then attaches the buttons. Back press
 * either leaves normally or, when the pager isn't shown, rebuilds the screen by rerunning the init
 * sequence.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.base.plugin.BasePluginActivity;
import com.vallador.ui.loadwindow.custom.WarmanNotifyWindow;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.plugin.PluginHelper;
import com.bluetooth.bluetoothdemo.main.act.MainFemaleAct;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ActivityWarman extends BasePluginActivity implements
		View.OnClickListener {

	private ViewPager vPager;
	private ArrayList<View> views;
	private TextView btn_left, btn_right;
	private PluginHelper pluginHelper;

	@Override
	protected void initVariables() {
		super.initVariables();
	   StatusBarUtil.setActivityWhiteBar(this);
		StatusBarUtil.statusBarLightMode(this);
		setContentView(R.layout.activity_warman);
		//布局位置
		StatusBarUtil.setContentLayoutParamsOfTop(this);

		setSwipeBackEnable(false);

		// This list is shared by MyAdapter and the page listener; each view's index equals its
		// pager position.
		views = new ArrayList<View>();
		View view1 = View.inflate(mContext, R.layout.warman_view, null);
		View view2 = View.inflate(mContext, R.layout.warman_view, null);
		View iv2 = view2.findViewById(R.id.iv_image2);
		iv2.setBackgroundResource(R.drawable.warman_guide2);
		views.add(view1);
		views.add(view2);

		pluginHelper = new PluginHelper();
		pluginHelper.init(this);
	}

	@Override
	public void onBackPressed() {
		// isShown is false when the pager or an ancestor is not visible. In that case the screen
		// is rebuilt by rerunning startup in its original order. initEvents must follow initViews,
		// because the button fields it uses are assigned there.
		if (vPager.isShown()) {
			super.onBackPressed();
		} else {
			resetResources();
			initVariables();
			loadData();
			initViews();
			initEvents();
		}
	}

	@Override
	protected void initViews() {
		setTitle();
		vPager = (ViewPager) findViewById(R.id.vPager);
		btn_left = (TextView) findViewById(R.id.btn_left);
		btn_right = (TextView) findViewById(R.id.btn_right);

		MyAdapter adapter = new MyAdapter();
		vPager.setAdapter(adapter);
		vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Position 0 gets the heat-therapy text with the first dot highlighted; any other
				// position gets the health-management text with the dot drawables swapped. Before
				// any page change, the texts come from the layout.
				View currentView = views.get(position);
				TextView tv2 = (TextView) currentView.findViewById(R.id.tv2);
				TextView tv3 = (TextView) currentView.findViewById(R.id.tv3);
				View view1 = currentView.findViewById(R.id.view1);
				View view2 = currentView.findViewById(R.id.view2);

				if (position == 0) {
					tv2.setText("热灸");
					tv3.setText("提供热灸、释放远红外线理疗功能");
					view1.setBackgroundResource(R.drawable.circle_warman1);
					view2.setBackgroundResource(R.drawable.circle_warman2);
				} else {
					tv2.setText("健康管理");
					tv3.setText("女性经期数据记录及健康报告分析");
					view1.setBackgroundResource(R.drawable.circle_warman2);
					view2.setBackgroundResource(R.drawable.circle_warman1);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void setTitle() {
		registerHeadComponent("暖帮手", 0, "", 0, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityWarman.this.finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}, "", 0, null);
		changeCommonHeaderBlack();
	}

	@Override
	protected void initEvents() {
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			// A new window is created on every tap.
			WarmanNotifyWindow warmanWindow = new WarmanNotifyWindow(mContext);
			warmanWindow.show();
			break;
		case R.id.btn_right:
			// 立即使用暖帮手
			startActivity(MainFemaleAct.class);
			break;
		}

		SensorsDataAutoTrackHelper.trackViewOnClick(v);

	}

	@Override
	protected void loadData() {
	}

	/**
	 * The page count is fixed at 2 to match the two views. instantiateItem returns the stored view
	 * itself as the page key, so isViewFromObject is a plain identity check.
	 */
	class MyAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is detached from the container but kept in views, so instantiateItem can
			// add it again later.
			container.removeView(views.get(position));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// The extra is read with a default of 0 when absent.
			data.getIntExtra("temperature", 0);
		}
	}
}
