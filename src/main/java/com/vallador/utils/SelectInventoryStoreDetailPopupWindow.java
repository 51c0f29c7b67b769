/*
 * Keeps the callback, rows, context and anchor given to the constructor. showAlertWindow builds a
 * new PopupWindow from poppup_common_view on each call, fills its ListView with
 * ShowPopupWindow.IconTextAdapter and shows it below the anchor. A tap calls the callback,
 * dismisses the window and records the click with the Sensors auto-track helper.
 */
package com.vallador.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.vallador.R;
import com.vallador.model.PopUpBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * Filter list that drops down under its anchor view (the inventory detail's filter button). The
 * callback gets the tapped row's index in the list passed in.
 */
public class SelectInventoryStoreDetailPopupWindow {
	private final Context mContext;
	private final ArrayList<PopUpBean> list;
	private final PopCallBack pf;
	private final View anchor;
	private PopupWindow popupWindow;

	public SelectInventoryStoreDetailPopupWindow(PopCallBack lister, ArrayList<PopUpBean> infos,
												 Context context, View anchor) {
		this.pf = lister;
		this.list = infos;
		this.mContext = context;
		this.anchor = anchor;
	}

	public PopupWindow showAlertWindow() {
		// A new window is made on each call, and the field holds only the latest one, which the
		// click handler dismisses.
		popupWindow = new PopupWindow(mContext);
		View view = View.inflate(mContext, R.layout.poppup_common_view, null);
		popupWindow.setContentView(view);
		ListView listView = (ListView) view.findViewById(R.id.lv);
		listView.setAdapter(new ShowPopupWindow.IconTextAdapter(mContext, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (pf != null) {
					pf.onClick(position);
				}
				popupWindow.dismiss();
				// Reports the row click to the analytics SDK.
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		// Outside-touchable and focusable, together with a background drawable, let a touch
		// outside or the back key close the window. The empty BitmapDrawable provides that
		// background without painting anything.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// The width matches the anchor once it is laid out; while it is 0, -2 (WRAP_CONTENT) sizes
		// the window to the list.
		popupWindow.setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : -2);
		popupWindow.setHeight(-2);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(anchor);
		return popupWindow;
	}

	public interface PopCallBack {
		void onClick(int position);
	}
}
