/*
 * Renders scanned outbound products grouped by product. Each row shows the name and count, plus a
 * nested list of that group's QR codes handled by ScanOutProductCodeListAdapter. Deleting a code
 * in the nested list calls back here: the group count drops by one, and the group is removed once
 * its last code is gone. The hosting ScanOutcomProductActivity is then asked to refresh its total,
 * and the list redraws. The isOnlySee flag is passed down to every nested adapter and switches
 * rows between read-only and editable with a collapsible code list.
 */
package com.vallador.activity.inventory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.ScanOutcomProductActivity;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ScanOutProductAdapter extends BaseQuickAdapter<ScanProductInfo, BaseViewHolder> {
    /**
     * Read-only mode. It must be set before rows bind, because its value is copied into each
     * nested adapter at bind time.
     */
    private boolean isOnlySee;

    public void setOnlySee(boolean isOnlySee) {
        this.isOnlySee = isOnlySee;
    }

    public ScanOutProductAdapter() {
        super(R.layout.item_scan_out_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanProductInfo item) {
        ArrayList<QRcodeInfo> list = item.getqRcodeInfo();
        RecyclerView rv_item = (RecyclerView) helper.getView(R.id.rv_item);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        rv_item.setNestedScrollingEnabled(false);
        // A fresh nested adapter is created on each bind and given the group item, so the delete
        // callback knows which group to update.
        ScanOutProductCodeListAdapter codeListAdapter = new ScanOutProductCodeListAdapter(item);
        codeListAdapter.setOnlySee(isOnlySee);
        codeListAdapter.setmRemoveAllInterface(new ScanOutProductCodeListAdapter.RemoveAllInterface() {
            @Override
            public void removeAll(ScanProductInfo item, boolean removeAll) {
                // Each callback means one code was deleted, so the count drops by one. When
                // removeAll is true, the nested list is now empty and the whole group leaves the
                // outer data. For example, a group at x1 goes to x0 and disappears.
                item.setCount(item.getCount() - 1);
                if (removeAll) {
                    mData.remove(item);
                }
                // The total is refreshed only when the adapter is hosted by
                // ScanOutcomProductActivity; other hosts get just the redraw.
                if (mContext instanceof ScanOutcomProductActivity){
                    ((ScanOutcomProductActivity)mContext).setTotalText();
                }
                notifyDataSetChanged();
            }
        });
        // A group without a code list hides the nested RecyclerView, but the adapter is still
        // attached to it.
        if (list != null) {
            codeListAdapter.setNewData(list);
            rv_item.setVisibility(View.VISIBLE);
        }else {
            rv_item.setVisibility(View.GONE);
        }
        rv_item.setAdapter(codeListAdapter);

        TextView tvCount = (TextView) helper.getView(R.id.tv_count);
        TextView tv_see_detail = (TextView) helper.getView(R.id.tv_see_detail);
        ((TextView) helper.getView(R.id.tv_product_name)).setText(item.getName() + "");
        tvCount.setText("x" + item.getCount());
        // Read-only rows drop the arrow icon and use a small bottom padding. Editable rows get a
        // larger padding and a click handler that shows or hides the nested list.
        if (isOnlySee) {
            tv_see_detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_see_detail.setPadding(0, 0, 0, DeviceHelper.dip2px(mContext, 5));
        } else {
            tv_see_detail.setPadding(0, 0, 0, DeviceHelper.dip2px(mContext, 20));
            tv_see_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Visibility switches between VISIBLE and GONE, with the arrow drawable
                    // changed to match; an INVISIBLE list is left as it is.
                    int visibility = rv_item.getVisibility();
                    if (visibility == View.VISIBLE) {
                        rv_item.setVisibility(View.GONE);
                        tv_see_detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                    } else if (visibility == View.GONE) {
                        rv_item.setVisibility(View.VISIBLE);
                        tv_see_detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down1, 0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }


}
