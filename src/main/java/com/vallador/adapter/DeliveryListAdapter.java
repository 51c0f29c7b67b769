/*
 * Binds each parcel row of a delivery form and sends its three buttons through one click handler.
 * convert tags the delete, scan and bind-code views with the row position. onClick reads that tag
 * back, then either deletes the row in place or starts a scan or code-binding screen for a result.
 * It then stores the tag so the host activity can ask getCurrentPosition which row a returned
 * result belongs to. The context must be a BaseActivity, and also a DeliveryActivity for delete.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.order.BindCodeActivity;
import com.vallador.activity.personal.order.DeliveryActivity;
import com.vallador.activity.personal.order.QrCodeActivity;
import com.vallador.model.DeliveryItem;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Function: 发货单列表适配器
 */
public class DeliveryListAdapter extends CommonAdapter<DeliveryItem> implements View.OnClickListener {
	private boolean add;
	/**
	 * Row index of the last clicked button, set for every button kind.
	 */
	private int position;

	public DeliveryListAdapter(Context context, List<DeliveryItem> deliveryItems) {
		super(context, deliveryItems, R.layout.delivery_list_item);
	}

	@Override
	public void convert(ViewHolder holder, int position, DeliveryItem deliveryItem) {
		// Pads single-digit indices, so position 3 shows 包裹03 and position 12 shows 包裹12;
		// numbering starts at 00.
		holder.setText(R.id.tv_no, "包裹" + (position < 10 ? ("0" + position) : position));
		if (!StringHelper.isNull(deliveryItem.getExpressCode())) {
			holder.setText(R.id.et_express_code, deliveryItem.getExpressCode());
		} else {
			// Clearing the text matters because rows are recycled; a previous parcel's code would
			// otherwise stay visible.
			holder.setText(R.id.et_express_code, "");
			((TextView) holder.getView(R.id.et_express_code)).setHint("一扫 快速添加快递单号");
		}

		View view = holder.getView(R.id.tv_delete);
		view.setTag(position);
		view.setOnClickListener(this);

		view = holder.getView(R.id.img_scan);
		view.setTag(position);
		view.setOnClickListener(this);

		view = holder.getView(R.id.tv_bind_code);
		view.setTag(position);
		view.setOnClickListener(this);

		View v = holder.getView(R.id.ll_select_product);
		v.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The tag holds the bound row index; a view without a tag falls back to row 0.
		int tag = v.getTag() != null ? (Integer) v.getTag() : 0;
		BaseActivity activity = (BaseActivity) mContext;
		Intent intent;
		switch (v.getId()) {
			case R.id.img_scan:// 扫描
				intent = new Intent(mContext, QrCodeActivity.class);
				intent.putExtra("max", 1);
				// Request code 1 marks a scan result and code 4 below marks bound codes, so the
				// activity tells the two results apart by code.
				activity.startActivityForResult(intent, 1);
				break;
			case R.id.tv_delete:// 删除
				if (mDatas.size() > 1) {
					// Removes by index because tag is an int; the last remaining parcel is never
					// removed.
					mDatas.remove(tag);
					notifyDataSetChanged();
					((DeliveryActivity) mContext).notifyDataSetChanged();
				} else {
					Util.showToast(mContext, "至少包含一个包裹");
				}
				break;
			case R.id.tv_bind_code:// 绑定码
				intent = new Intent(mContext, BindCodeActivity.class);
				intent.putExtra("codes", mDatas.get(tag).getCodes());
				activity.startActivityForResult(intent, 4);
				break;
		}
		// Stored after the switch, so after a delete it still names the removed index.
		this.position = tag;
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public int getCurrentPosition() {
		return position;
	}

	public void setAdd(boolean add) {
		this.add = add;
	}
}
