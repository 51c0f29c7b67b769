/*
 * Binds each trade-in record to a row that shows its order number and places the old product and
 * the replacement product side by side, each with its price per unit, image and remaining
 * quantity. The detail link passes the row position back to the host
 * ExchangeProtectPalaceLogsActivity, which must be the adapter's Context, so it can query that
 * record's logs.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.exchageproduct.ExchangeProtectPalaceLogsActivity;
import com.vallador.model.ProtectExchangeLogsBean;
import com.bumptech.glide.Glide;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ExchangeProtectPalaceLogAdapter extends CommonAdapter<ProtectExchangeLogsBean.DatasBean> {
    Context context;

    public ExchangeProtectPalaceLogAdapter(Context mContext, List<ProtectExchangeLogsBean.DatasBean> datas) {
        super(mContext, datas, R.layout.item_exchange_protect_palace_log);
        this.context = mContext;
    }

    @Override
    public void convert(ViewHolder holder, final int position, final ProtectExchangeLogsBean.DatasBean t) {
        TextView tvNo = holder.getView(R.id.tv_no);
        TextView tvOldName = holder.getView(R.id.tv_old_name);
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        TextView tvOldCount = holder.getView(R.id.tv_old_count);
        ImageView ivOld = holder.getView(R.id.iv_old_product);
        ImageView ivNew = holder.getView(R.id.iv_new_product);
        TextView tvNewName = holder.getView(R.id.tv_new_name);
        TextView tvNewPrice = holder.getView(R.id.tv_new_price);
        TextView tvNewCount = holder.getView(R.id.tv_new_count);
        TextView tvDetail = holder.getView(R.id.tv_see_detail);

        tvNo.setText("换购单号：" + t.getSn());
        tvOldName.setText(t.getPname());
        tvOldPrice.setText("￥" + t.getOldPrice() + "/" + t.getUnit());
        // Remaining quantity is quantity minus delivered, so 10 ordered with 4 delivered shows
        // "6", and the same figure is shown for the replacement product. Appending "" makes it a
        // String, so setText treats it as text rather than as a resource id.
        tvOldCount.setText((t.getQuantity() - t.getDeliveryedQuantity()) + "");
        // Glide loads both images into the recycled ImageViews, replacing what an earlier row
        // showed.
        Glide.with(context).load(t.getImage()).into(ivOld);
        Glide.with(context).load(t.getTargetImage()).into(ivNew);
        tvNewName.setText(t.getTargetProductName());
        tvNewPrice.setText("￥" + t.getNewPrice() + "/" + t.getTargetUnit());
        tvNewCount.setText((t.getQuantity() - t.getDeliveryedQuantity()) + "");

        // Only the row position is passed to queryLogs; the cast requires mContext to be an
        // ExchangeProtectPalaceLogsActivity.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExchangeProtectPalaceLogsActivity) mContext).queryLogs(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
