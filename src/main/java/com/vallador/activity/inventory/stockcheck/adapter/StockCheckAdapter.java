/*
 * Lists stock-check records, one row per record, with the check month, a status badge and the
 * offline stock total. Tapping a row opens StockCheckStatusActivity for that record's id.
 */
package com.vallador.activity.inventory.stockcheck.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.StockCheckStatusActivity;
import com.vallador.activity.inventory.stockcheck.bean.StockCheckBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class StockCheckAdapter extends CommonAdapter<StockCheckBean> {

    public StockCheckAdapter(Context context, List<StockCheckBean> mDates) {
        super(context, R.layout.item_stock_check, mDates);
        // Stores the list in the inherited mDatas field as well, after the super constructor has
        // received it.
        this.mDatas = mDates;
    }

    @Override
    protected void convert(ViewHolder holder, final StockCheckBean item, int position) {
        holder.setText(R.id.tv_date, item.getCheckMonth() + "");
        TextView tvStatus = holder.getView(R.id.tv_status);
        String status = item.getStatus();
        String statusText = "";
        Drawable background = null;
        // A switch on a String throws NullPointerException when status is null, so every record
        // needs a status. A value other than "0", "1" or "2" leaves empty text and a null
        // background, which clears any badge a recycled row had.
        switch (status) {
            case "0":
                background = mContext.getResources().getDrawable(R.drawable.shape_checking_8dp);
                statusText = "审批中";
                break;
            case "1":
                background = mContext.getResources().getDrawable(R.drawable.shape_checked_8dp);
                statusText = "已完成";
                break;
            case "2":
                background = mContext.getResources().getDrawable(R.drawable.shape_reject_8dp);
                statusText = "已驳回";
                break;
        }
        tvStatus.setText(statusText);
        tvStatus.setBackground(background);
        holder.setText(R.id.tv_offlineStockTotal, item.getOfflineStockTotal() + "");
        // A new listener is set on every bind, so a recycled row opens the id of the record it
        // currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockCheckStatusActivity.start(mContext, item.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
