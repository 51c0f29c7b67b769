/*
 * Shows scanned code strings one per row, each with a delete icon that setIsenable can hide for
 * all rows. Tapping an icon removes the string at the position stored in its tag from the shared
 * data list. It then refreshes this adapter, the optional base_adapter and, when the host is a
 * DeliveryActivity, that activity too.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.order.DeliveryActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class WmsOrderListAdapter extends CommonAdapter<String> implements View.OnClickListener {

    private BaseAdapter base_adapter;

    /**
     * Read only in convert, so a change shows once rows are rebound, for example after
     * notifyDataSetChanged.
     */
    private boolean isenable = true;

    public void setIsenable(boolean isenable) {
        this.isenable = isenable;
    }

    public WmsOrderListAdapter(Context context, List<String> data, int itemLayoutId) {
        // A layout id of 0 selects item_barcodes0, the one whose row background convert makes
        // translucent (alpha 100 of 255).
        super(context, data, itemLayoutId == 0 ? R.layout.item_barcodes0 : itemLayoutId);
    }

    public WmsOrderListAdapter(Context context, List<String> data, int itemLayoutId, BaseAdapter base_adapter) {
        this(context, data, itemLayoutId == 0 ? R.layout.item_barcodes0 : itemLayoutId);
        this.base_adapter = base_adapter;
    }

    @Override
    public void convert(ViewHolder viewHolder, int position, String s) {
        // 获取控件
        TextView txtScanCode = viewHolder.getView(R.id.txt_scan_code);
        ImageView imgDelete = viewHolder.getView(R.id.img_delete);

        if (!isenable) {
            imgDelete.setVisibility(View.GONE);
        } else {
            imgDelete.setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.txt_scan_code, s);
        imgDelete.setOnClickListener(this);
        // The tag is the position at bind time; each delete calls notifyDataSetChanged, so rows
        // are rebound and tags follow the shorter list. Example: with rows A, B, C, tapping the
        // icon tagged 1 removes B, and C is rebound at position 1.
        imgDelete.setTag(position);

        if (mItemLayoutId == R.layout.item_barcodes0)
            viewHolder.getConvertView().getBackground().setAlpha(100);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (base_adapter != null) {
            base_adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // 根据tag删除数据，清楚缓存，以供下次扫码的时候装载
        int tag = (int) v.getTag();
        mDatas.remove(tag);
        notifyDataSetChanged();

        if (mContext instanceof DeliveryActivity) { // 出库单据详情
            ((DeliveryActivity) mContext).notifyDataSetChanged();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
