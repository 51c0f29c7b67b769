/*
 * Shows the same scan-out list as SecurityCodeListAdapter, but reuses grid adapters. Each GridView
 * records, under the R.id.gridView1 tag key, the item it was last bound to. Rebinding the same
 * item only refreshes the existing adapter. A different item, or a grid with no adapter, gets a
 * new WmsOrderListAdapter built with the layout id and the isenable flag. Clicks read the row
 * position from the view tag, open QrCodeActivity for a result with the item's quantity and codes,
 * and store the position for getLocation.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.order.QrCodeActivity;
import com.vallador.model.ValladorOrderItem;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码出库
 */
public class SecurityCodeListAdapter2 extends CommonAdapter<ValladorOrderItem> implements
        View.OnClickListener {

    /**
     * Code-cell layout: item_barcodes1, unless the three-argument constructor is given false.
     */
    private int id = R.layout.item_barcodes1;
    private boolean isenable = true;

    private int mLocation;

    public SecurityCodeListAdapter2(Context context, List<ValladorOrderItem> mDatas) {
        super(context, mDatas, R.layout.item_sweep_code_outbound);
    }

    public SecurityCodeListAdapter2(Context context, List<ValladorOrderItem> mDatas, boolean isenable) {

        super(context, mDatas, R.layout.item_sweep_code_outbound);
        this.isenable = isenable;
        this.id = isenable ? R.layout.item_barcodes1 : R.layout.item_barcodes2;
    }

    /**
     * Changes the flag only. A grid that is refreshed rather than rebuilt keeps the flag its
     * adapter was created with.
     */
    public void setEnable(boolean isenable) {

        this.isenable = isenable;
    }

    @Override
    public void convert(ViewHolder viewHelper, final int position, ValladorOrderItem item) {

        TextView tvAntiFakeMark = (TextView) viewHelper.getView(R.id.txt_anti_fake_mark);
        TextView tvDescribe = (TextView) viewHelper.getView(R.id.txt_describe);
        if (!isenable) {
            tvAntiFakeMark.setVisibility(View.GONE);
            tvDescribe.getPaint().setTextSize(mContext.getResources().getDimension(R.dimen.tx_price));
        }
        // The description is the item name, " x", then the quantity, so a quantity of 3 ends in "
        // x3".
        tvDescribe.setText(item.getFullname() + " x" + item.getQuantity());

        GridView gridView = (GridView) viewHelper.getView(R.id.gridView1);
        // The tag is compared by identity, so an equal but distinct item object still gets a new
        // adapter.
        if (item.getIdCodes() != null && item.getIdCodes().size() > 0) {
            // A new adapter is set when the grid was last bound to another item. A rebind of the
            // same item just calls notifyDataSetChanged on it.
            if (gridView.getAdapter() == null || gridView.getTag(R.id.gridView1) != item) {
                WmsOrderListAdapter orderListAdapter = new WmsOrderListAdapter(mContext, item.getIdCodes(), id);
                orderListAdapter.setIsenable(isenable);
                gridView.setAdapter(orderListAdapter);
                gridView.setTag(R.id.gridView1, item);
            } else {
                ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
            }
        } else {
            // Clearing both the adapter and the tag means the next item with codes always builds a
            // new adapter instead of matching a stale tag.
            gridView.setAdapter(null);
            gridView.setTag(R.id.gridView1, null);
        }
    }

    public int getLocation() {
        return mLocation;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be an Integer position into mDatas.
        mLocation = (Integer) v.getTag();
        ValladorOrderItem bean = mDatas.get(mLocation);
        // The host must be a BaseActivity. Request code 2 identifies the result, and "max" carries
        // the item's quantity.
        Intent intent = new Intent(mContext, QrCodeActivity.class);
        intent.putExtra("max", mDatas.get(mLocation).getQuantity());
        ArrayList<String> codes = bean.getIdCodes();
        // If the first code is blank, QrCodeActivity receives an empty list, and the item's own
        // list is left unchanged.
        if (StringHelper.isNull(codes.get(0))) {
            codes = new ArrayList<>();
        }
        intent.putStringArrayListExtra("codes", codes);
        ((BaseActivity) mContext).startActivityForResult(intent, 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
