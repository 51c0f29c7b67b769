/*
 * Binds receipt addresses to recycler rows showing the consignee, the phone, the area name joined
 * with the address, and a status label. Rows whose item reports isEdit get a clickable edit label
 * tagged with their position. The shared click listener reads that tag, records the row and opens
 * AddressEditActivity for a result with request code 2, passing the item under "addr". The Context
 * must be an Activity, because actionEdit casts it to one.
 */
package com.vallador.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.AddressEditActivity;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.ValladorReceiptAddrBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class AddrManagerAdapter extends BaseRecyclerViewAdapter<ValladorReceiptAddrBean> {
    private Context mContext;
    private int mEdititem;
    private int mCurrent;
    private String status;
    public void setStatus(String status) {
        this.status = status;
    }

    public AddrManagerAdapter(Context context, List<ValladorReceiptAddrBean> datas) {
        super(context, datas, R.layout.item_addr_manager);
        this.mContext = context;
        this.mDatas = datas;
    }

    List<ValladorReceiptAddrBean> mDatas;

    @Override
    protected void bindData(BaseViewHolder holder, ValladorReceiptAddrBean t, int position) {
        final TextView tv_statu = holder.getView(R.id.tv_statu);
        final TextView txt_edit = holder.getView(R.id.txt_edit);
        final TextView txt_address = holder.getView(R.id.txt_address);
        final TextView txt_phone = holder.getView(R.id.txt_phone);
        final TextView txt_name = holder.getView(R.id.txt_name);

        holder.setText(R.id.txt_name, t.getConsignee());
        holder.setText(R.id.txt_phone, t.getPhone());
        holder.setText(R.id.txt_address, "收货地址:"+t.getAreaName()+t.getAddress());
        // Only the exact string "true" shows as enabled in green; any other value, including null,
        // shows the pending text in red-orange.
        if ("true".equals(t.getIsValid())) {
            tv_statu.setText("已启用");
            tv_statu.setTextColor(Color.parseColor("#34C759"));

        } else {
            tv_statu.setText("审核中");
            tv_statu.setTextColor(Color.parseColor("#FF4B23"));
        }

        // A non-editable row loses its listener and gets a colour with 0x33 alpha so the label
        // looks disabled; any tag left from an earlier binding is never read.
        if (t.isEdit()) {
            txt_edit.setOnClickListener(listener);
            txt_edit.setTag(position);
            txt_edit.setTextColor(Color.parseColor("#8C31FF"));
        } else {
            txt_edit.setOnClickListener(null);
            txt_edit.setTextColor(Color.parseColor("#33000000"));
        }
    }

    private void actionEdit(ValladorReceiptAddrBean valladorReceiptAddrBean) {
        Intent intent = new Intent(mContext, AddressEditActivity.class);
        intent.putExtra("addr", valladorReceiptAddrBean);
        ((Activity) mContext).startActivityForResult(intent, 2);
    }

    /**
     * One listener is shared by every row, and the row index comes from the tag set in bindData.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            switch (v.getId()) {
                case R.id.txt_edit:
                    // Remembers which row was sent for editing.
                    mEdititem = position;
                    actionEdit(mDatas.get(position));
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
