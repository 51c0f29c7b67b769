/*
 * Shows a list of strings in a popup anchored to a view and reports the tapped row's position to a
 * PopCallBack before closing. showAlertWindow inflates the popup and fills its ListView through
 * MyAdapter. It sizes the list to its widest row and summed row heights with
 * setListViewBasedOnChildren, then measures the whole content to place the popup. The popup and
 * list fields are static, so they always hold the latest popup built by any instance.
 */
package com.vallador.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MyShowPopupWindow {
	private Context mContext;

	/**
	 * Static, so each showAlertWindow call replaces it, and a row tap dismisses whichever popup
	 * this field holds at that moment.
	 */
	private static PopupWindow popupWindow;
	private ArrayList<String> list;
	private static ListView listView;
	private PopupWindowAnim popupWindowAnim;

	private PopCallBack pf;

	public MyShowPopupWindow(PopCallBack lister, ArrayList<String> infos,
							 Context context) {
		this.list = infos;
		this.mContext = context;
		this.pf = lister;
	}

	/**
	 * 下拉列表展示
	 */
	public PopupWindow showAlertWindow(View v) {

		popupWindow = new PopupWindow(mContext);
		View view = View.inflate(mContext, R.layout.poppup_common_view, null);
		popupWindow.setContentView(view);
		listView = (ListView) view.findViewById(R.id.lv);
		MyAdapter alertAdapter = new MyAdapter(mContext, list);
		listView.setAdapter(alertAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// With a null callback, a tap still closes the popup.
				if (pf != null) {
					pf.onClick(position);
				}
				popupWindow.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		// The list is sized first, so the content measure below reflects the full rows and yields
		// the width used for centring.
		setListViewBasedOnChildren(listView);
		popupWindow.getContentView().measure(0, 0);
		int width = popupWindow.getContentView().getMeasuredWidth();
		popupWindow.getContentView().getMeasuredHeight();
		int w = DeviceHelper.dip2px(mContext,10);
		int h = DeviceHelper.dip2px(mContext,10);
		float scale = mContext.getResources().getDisplayMetrics().density;
		// Centres the content against a 10dp box: at density 2, w is 20px, so content 200px wide
		// gives an xOff of -90.
		int xOff = (w - width) / 2;
		int yOff = h;
		popupWindow.setOutsideTouchable(true); // * 点击外部popupWindow消失
		popupWindow.setFocusable(true);// 可获取焦点
		// -2 is WRAP_CONTENT, letting the popup take the measured size of its content.
		popupWindow.setWidth(-2);
		popupWindow.setHeight(-2);
		// On older Android versions, a background drawable is needed for outside touches to
		// dismiss the popup along with setOutsideTouchable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(v, xOff, yOff);
		popupWindow.setAnimationStyle(R.style.dialog_scale_animstyle);
		popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, w, h);
		// Returned so the caller can dismiss the popup or inspect it.
		return popupWindow;
	}
	/**
	 * Like ListUtils.setListViewHeightBasedOnChildren, but also sets the list width to the widest
	 * row.
	 */
	public void setListViewBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		int maxRowWidth = 0;
		int rowWidth = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			// maxRowWidth keeps the widest row. The height is the sum of rows plus dividers between
			// them, so three 40px rows with a 1px divider give 122.
			rowWidth = listItem.getMeasuredWidth();
			if(rowWidth > maxRowWidth){
				maxRowWidth = rowWidth;
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		params.width = maxRowWidth;
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Receives the zero-based position of the tapped row.
	 */
	public interface PopCallBack {
		void onClick(int position);
	}

	/**
	 * 弹出框Adapter
	 */
	class MyAdapter extends CommonAdapter<String> {

		public MyAdapter(Context mContext, List<String> mDatas) {
			super(mContext, mDatas, R.layout.item_popup_commonview_my);
		}

		@Override
		public void convert(ViewHolder holder, int position, String path) {
			TextView name = (TextView) holder.getView(R.id.tv_name);
			name.setText(path);

		}
	}

}
