/*
 * Shows AreaBean names, with a Boolean tag marking the selected entry: a selected row is violet
 * and shows imageView1, and an unselected row uses the normal text colour and hides the image. An
 * unselected row named "暂不选择" is shown in red instead.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.AreaBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class AddressListAdapter2 extends CommonAdapter<AreaBean> {

    public AddressListAdapter2(Context context, List<AreaBean> datas) {
        super(context, datas, R.layout.item_address2);
    }

    @Override
    public void convert(final ViewHolder helper, final int position, AreaBean item) {
        TextView tv_address = (TextView) helper.getView(R.id.tv_address);
        // A null tag counts as unselected; any non-null tag must be a Boolean for the cast to
        // succeed.
        boolean isChecked = (boolean) (item.getTag() == null ? false : item.getTag());
        tv_address.setText(item.getName());
        tv_address.setTextColor(mContext.getResources().getColor(isChecked ? R.color.violet : R.color.text_color));
        if (!isChecked) {
            // A selected "暂不选择" row keeps the violet colour, because this check runs only when the
            // row is unselected.
            if ("暂不选择".equals(item.getName())) {
                tv_address.setTextColor(Color.RED);
            }
        }
        helper.getView(R.id.imageView1).setVisibility(isChecked ? View.VISIBLE: View.GONE);
    }
}
