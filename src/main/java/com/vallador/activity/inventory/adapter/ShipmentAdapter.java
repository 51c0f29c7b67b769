/*
 * Lists shipment records with a short creation time and the shipped amount, using the bindData
 * hook of the project's BaseRecyclerViewAdapter.
 */
package com.vallador.activity.inventory.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.model.RecordItemsBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class ShipmentAdapter extends BaseRecyclerViewAdapter<RecordItemsBean> {
    private SimpleDateFormat mDateFormat;

    public ShipmentAdapter(Context context, List<RecordItemsBean> list) {
        super(context, list, R.layout.item_shipment);
        // Month-day plus hour-minute; the year is left out.
        mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    protected void bindData(BaseViewHolder helper, RecordItemsBean item, int position) {
        helper.setText(R.id.tv_time, mDateFormat.format(item.getCreateDate()));
        // The quantity's sign is dropped and the value is multiplied by radix. For example,
        // quantity -3 with radix 6 shows 18.
        helper.setText(R.id.tv_count, Math.abs(item.getQuantity()) * item.getRadix()+ "");
    }
}
