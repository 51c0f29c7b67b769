/*
 * Builds and shows a PopupWindow whose content is a list filled from the given PopUpBean rows,
 * each an optional icon and a name. showAlertWindow inflates the layout, binds IconTextAdapter,
 * wires a row tap to the callback and shows the window at once. It returns the window so the
 * caller can dismiss it.
 */
package com.vallador.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.PopUpBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of icon-and-text rows that drops from the top right corner, under the header's right
 * button. The callback gets the tapped row's index in the list passed in.
 */
public class ShowPopupWindow {
	private final Context mContext;
	private final ArrayList<PopUpBean> list;
	private final PopCallBack pf;
	private PopupWindow popupWindow;

	/**
	 * The list is kept by reference, so rows changed before showAlertWindow are what the menu
	 * shows.
	 */
	public ShowPopupWindow(PopCallBack lister, ArrayList<PopUpBean> infos, Context context) {
		this.pf = lister;
		this.list = infos;
		this.mContext = context;
	}

	public PopupWindow showAlertWindow() {
		popupWindow = new PopupWindow(mContext);
		View view = View.inflate(mContext, R.layout.poppup_common_view, null);
		popupWindow.setContentView(view);
		ListView listView = (ListView) view.findViewById(R.id.lv);
		listView.setAdapter(new IconTextAdapter(mContext, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A null callback is allowed; the tap then only closes the menu.
				if (pf != null) {
					pf.onClick(position);
				}
				popupWindow.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// -2 is the wrap-content size, so the window is as wide and tall as its rows.
		popupWindow.setWidth(-2);
		popupWindow.setHeight(-2);
		// On older platform versions a PopupWindow only closes on outside touches when it has a
		// background, hence the empty drawable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.dialog_scale_animstyle);
		int margin = DeviceHelper.dip2px(mContext, 10);
		// The window sits 10dp in from the right edge and 60dp down from the top, both converted
		// to pixels by DeviceHelper.dip2px.
		popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, margin, DeviceHelper.dip2px(mContext, 60));
		return popupWindow;
	}

	public interface PopCallBack {
		void onClick(int position);
	}

	static class IconTextAdapter extends CommonAdapter<PopUpBean> {

		IconTextAdapter(Context context, List<PopUpBean> datas) {
			super(context, datas, R.layout.item_popup_icon_text);
		}

		@Override
		public void convert(ViewHolder holder, int position, PopUpBean bean) {
			ImageView icon = (ImageView) holder.getView(R.id.iv_icon);
			// A zero icon resource means no icon: the image is hidden with GONE so it takes no
			// space in the row.
			if (bean.getBackImg() != 0) {
				icon.setImageResource(bean.getBackImg());
				icon.setVisibility(View.VISIBLE);
			} else {
				icon.setVisibility(View.GONE);
			}
			((TextView) holder.getView(R.id.tv_name)).setText(bean.getName());
		}
	}
}
