/*
 * Lists electronic receipts with code, charge type, amount and date. Each row has a preview button
 * that opens the receipt in WebViewActivity, with the download path appended to a fixed service
 * address and the title set to 电子收据 (electronic receipt).
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallador.R;
import com.vallador.activity.WebViewActivity;
import com.vallador.model.ElectricReceiptBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ElectricReceiptAdapter extends CommonAdapter<ElectricReceiptBean> {

	public ElectricReceiptAdapter(final Context context,
								  final List<ElectricReceiptBean> datas) {
		super(context, datas, R.layout.item_electric_receipt);
	}

	@Override
	public void convert(ViewHolder holder, int position,
						final ElectricReceiptBean item) {
		holder.setText(R.id.tv_sn, item.getReceiptCode());
		holder.setText(R.id.tv_name, item.getChargeTypeName());
		holder.setText(R.id.tv_money, "￥ " + item.getMoney());
		// The receipt date is taken as epoch milliseconds and shown as year, month and day joined
		// by dots.
		holder.setText(R.id.tv_time, new SimpleDateFormat("yyyy.MM.dd")
				.format(new Date(item.getReceiptDate())));

		// A new listener is set on each bind, so a recycled row opens the receipt of the item
		// bound to it now.
		holder.getView(R.id.tv_preview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", "http://api.receipts.example/service" + item.getDownloadUrl());
				intent.putExtra("title", "电子收据");
				mContext.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

	}

}
