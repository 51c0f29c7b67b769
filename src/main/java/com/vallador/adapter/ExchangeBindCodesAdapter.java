/*
 * Lists the QR codes bound during an exchange, showing each code's id and product name. Each row
 * has a delete button that removes the row by index from the list passed in and refreshes the
 * whole adapter.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ExchangeBindCodesAdapter extends BaseRecyclerViewAdapter<QRcodeInfo> {
    List<QRcodeInfo> mDatas;
    private Context context;


    public ExchangeBindCodesAdapter(Context context, List<QRcodeInfo> datas) {
        super(context, datas, R.layout.item_exchange_bind_codes);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, QRcodeInfo item, int position) {

        ImageView imageView = holder.getView(R.id.iv_delete);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_name = holder.getView(R.id.tv_name);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The captured position stays valid because the full refresh rebinds every row
                // with its new index.
                mDatas.remove(position);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tv_title.setText(item.getId());
        tv_name.setText(item.getProName());
    }
}
