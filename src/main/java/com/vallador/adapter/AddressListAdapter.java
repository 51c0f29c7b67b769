/*
 * Lists receipt addresses with a default-address checkbox and edit and delete labels. mCurrent
 * tracks the index of the default row: convert sets it when a default row is bound, a delete
 * shifts it, and a checkbox click moves it. Delete and set-default send requests through
 * ConnectionManager using the host BaseActivity's networkProcess, then change the local list at
 * once and call notifyDataSetChanged without waiting for the response. Edit opens
 * AddressEditActivity for a result with request code 2.
 */
package com.vallador.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.AddressEditActivity;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.net.ConnectionManager;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class AddressListAdapter extends CommonAdapter<ValladorReceiptAddrBean> {
    /**
     * Starts at 0 and is updated only by convert and the click listeners, so its value depends on
     * which rows have been bound.
     */
    private int mCurrent;

    public AddressListAdapter(Context context, List<ValladorReceiptAddrBean> datas) {
        super(context, datas, R.layout.item_address);
    }

    public int getCurrent() {
        return mCurrent;
    }

    public void setCurrent(int current) {
        this.mCurrent = current;
    }

    public int getEdititem() {
        return mEdititem;
    }

    /**
     * Index of the last row opened for editing, exposed through getEdititem.
     */
    private int mEdititem;

    @Override
    public void convert(final ViewHolder helper, final int position, ValladorReceiptAddrBean item) {
        final TextView txt_name = (TextView) helper.getView(R.id.txt_name);
        final TextView txt_phone = (TextView) helper.getView(R.id.txt_phone);
        final TextView txt_address = (TextView) helper.getView(R.id.txt_address);
        helper.setText(R.id.txt_name, item.getConsignee());
        helper.setText(R.id.txt_phone, item.getPhone());
        helper.setText(R.id.txt_address, "收货地址:" + item.getAreaName() + item.getAddress());
        // Because && binds tighter than ||, a row renders dark when isEnable is non-null and true,
        // or when getMyCanEdit is "1"; otherwise it is grey.
        if (item.isEnable()!=null&&item.isEnable()||"1".equals(item.getMyCanEdit())) {
            txt_name.setTextColor(Color.parseColor("#353535"));
            txt_phone.setTextColor(Color.parseColor("#353535"));
            txt_address.setTextColor(Color.parseColor("#353535"));

        } else {
            txt_name.setTextColor(Color.parseColor("#999999"));
            txt_phone.setTextColor(Color.parseColor("#999999"));
            txt_address.setTextColor(Color.parseColor("#999999"));

        }
        CheckBox cb = (CheckBox) helper.getView(R.id.check_is_default);
        // equals is called on getDefaultReceiver, so that value is expected to be non-null here;
        // "1" marks the default address.
        boolean isdefault = item.getDefaultReceiver().equals("1");
        if (isdefault) {
            mCurrent = position;
        }
        cb.setChecked(isdefault);

        cb.setTag(position);
        cb.setOnClickListener(cbClickListener);

        View rellayoutItem = helper.getView(R.id.lin_container);
        // The default row gets the violet border drawable and every other row a plain white
        // background.
        rellayoutItem.setBackgroundResource(isdefault ?
                R.drawable.control_violet_border : R.color.white);


        TextView txtEdit = helper.getView(R.id.txt_edit);
        txtEdit.setOnClickListener(listener);
        txtEdit.setTag(position);

        TextView txt_del = helper.getView(R.id.txt_del);
        txt_del.setOnClickListener(listener);
        txt_del.setTag(position);
    }

    private void actionEdit(ValladorReceiptAddrBean valladorReceiptAddrBean) {
        Intent intent = new Intent(mContext, AddressEditActivity.class);
        intent.putExtra("addr", valladorReceiptAddrBean);
        ((Activity) mContext).startActivityForResult(intent, 2);
    }

    private boolean actionRemove(ValladorReceiptAddrBean valladorReceiptAddrBean) {
        // A default address is refused with a toast and false is returned, so the caller leaves
        // the list unchanged.
        if (valladorReceiptAddrBean.getDefaultReceiver().equals("1")) {
            Util.showToast(mContext, "默认地址不可删除,请先设置其他地址为默认地址再进行删除操作");
            return false;
        } else {
            // The removal request is only sent here; true is returned at once and the caller drops
            // the row locally.
            ConnectionManager.getInstance().requestRemoveReceiptAddress(mContext, valladorReceiptAddrBean.getId(), valladorReceiptAddrBean.defaultReceiver, false, ((BaseActivity) mContext).networkProcess);
            return true;
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int index = (Integer) v.getTag();
            boolean refresh;
            switch (v.getId()) {
                case R.id.txt_del:
                    refresh = actionRemove(mDatas.get(index));
                    if (refresh) {
                        mDatas.remove(index);
                        // Keeps mCurrent on the same item: with mCurrent 3, deleting index 1 moves
                        // the default to index 2. The default row itself never reaches this point,
                        // because actionRemove rejects it.
                        if (index < mCurrent) {
                            mCurrent--;
                        }
                        notifyDataSetChanged();
                    }
                    break;
                case R.id.txt_edit:
                    mEdititem = index;
                    actionEdit(mDatas.get(index));
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    private View.OnClickListener cbClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            // Reads the position stored on the checkbox by convert.
            final int index = (int) cb.getTag();
            final ValladorReceiptAddrBean curModel = mDatas.get(index);
            // A click toggles the checkbox off, so tapping the current default sets it checked
            // again.
            if (index == mCurrent) {
                cb.setChecked(true);
            } else {
                ConnectionManager.getInstance().requestReceiptSetDefault(mContext, curModel.getId(), false, ((BaseActivity) mContext).networkProcess);
                curModel.setDefaultReceiver("1");

                // Marks the previous default as "2". For example, with mCurrent 0 and a click on
                // index 2, item 2 becomes "1", item 0 becomes "2", and mCurrent becomes 2.
                if (mDatas.size() > 0 && mCurrent != -1) {
                    ValladorReceiptAddrBean lastModel = mDatas.get(mCurrent);
                    lastModel.setDefaultReceiver("2");
                }

                mCurrent = index;

                // Rebinding redraws the checkboxes and borders from the updated defaultReceiver
                // values.
                notifyDataSetChanged();

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
