/*
 * Lists order items for scan-out. Each row shows the item name with its quantity and a grid of its
 * scanned codes. Every bind builds a fresh WmsOrderListAdapter for the grid, using the code-cell
 * layout chosen in the constructor and the isenable flag. The adapter is also a click listener: a
 * click reads the row position from the view's tag, opens QrCodeActivity with that item's quantity
 * and codes, and keeps the position for getLocation.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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

public class SecurityCodeListAdapter extends CommonAdapter<ValladorOrderItem> implements
        View.OnClickListener {

    /**
     * Layout of each code cell in the grid. The three-argument constructor picks item_barcodes2
     * when isenable is false.
     */
    private int id = R.layout.item_barcodes1;
    private boolean isenable = true;

    private int mLocation;

    public SecurityCodeListAdapter(Context context, List<ValladorOrderItem> mDatas) {
        super(context, mDatas, R.layout.item_sweep_code_outbound);
    }

    public SecurityCodeListAdapter(Context context, List<ValladorOrderItem> mDatas, boolean isenable) {

        super(context, mDatas, R.layout.item_sweep_code_outbound);
        this.isenable = isenable;
        this.id = isenable ? R.layout.item_barcodes1 : R.layout.item_barcodes2;
    }

    /**
     * Only the flag changes. Later binds use it for visibility, text size and the grid adapter,
     * while id keeps the value set by the constructor.
     */
    public void setEnable(boolean isenable) {

        this.isenable = isenable;
    }

    @Override
    public void convert(ViewHolder viewHelper, final int position, ValladorOrderItem item) {

        TextView tvAntiFakeMark = (TextView) viewHelper.getView(R.id.txt_anti_fake_mark);
        TextView tvDescribe = (TextView) viewHelper.getView(R.id.txt_describe);
        // In disabled mode the anti-fake mark is hidden and the description text is enlarged to
        // the tx_price dimension.
        if (!isenable) {
            tvAntiFakeMark.setVisibility(View.GONE);
            tvDescribe.getPaint().setTextSize(mContext.getResources().getDimension(R.dimen.tx_price));
        }
        tvDescribe.setText(item.getFullname() + " x" + item.getQuantity());

        GridView gridView = (GridView) viewHelper.getView(R.id.gridView1);
        if (item.getIdCodes() != null && item.getIdCodes().size() > 0) {
            // Each bind gives the grid an adapter for this item's codes.
            WmsOrderListAdapter orderListAdapter = new WmsOrderListAdapter(mContext, item.getIdCodes(), id);
            orderListAdapter.setIsenable(isenable);
            gridView.setAdapter(orderListAdapter);
        } else {
            // Clearing the adapter stops a recycled row from showing the previous item's codes.
            gridView.setAdapter(null);
        }
    }

    public int getLocation() {
        return mLocation;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be an Integer holding a row position, or the cast fails.
        mLocation = (Integer) v.getTag();
        ValladorOrderItem bean = mDatas.get(mLocation);
        // The host must be a BaseActivity. The result comes back to it under request code 2, and
        // the "max" extra carries the item's quantity.
        Intent intent = new Intent(mContext, QrCodeActivity.class);
        intent.putExtra("max", mDatas.get(mLocation).getQuantity());
        ArrayList<String> codes = bean.getIdCodes();
        // When the first code is blank, an empty list is sent in place of the item's list.
        if (StringHelper.isNull(codes.get(0))) {
            codes = new ArrayList<>();
        }
        intent.putStringArrayListExtra("codes", codes);
        ((BaseActivity) mContext).startActivityForResult(intent, 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
