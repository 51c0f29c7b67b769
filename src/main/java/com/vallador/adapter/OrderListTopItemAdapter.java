/*
 * Binds each OrderStatusBean's name into item_order_list_top and colours one row as selected. The
 * selection lives only in selectPosition, and changing it through setSelectPosition rebinds every
 * row.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.OrderStatusBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Horizontal row of order-status filters. The selected one is shown highlighted; the first
 * ("全部") is selected at the start.
 */
public class OrderListTopItemAdapter extends CommonAdapter<OrderStatusBean> {

    /**
     * Index into the data list. It is not range-checked, so a value past the end leaves no row
     * highlighted.
     */
    private int selectPosition = 0;

    public OrderListTopItemAdapter(Context context, List<OrderStatusBean> datas) {
        super(context, R.layout.item_order_list_top, datas);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Moves the highlight to this position and redraws the row.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, OrderStatusBean item, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getName());
        // Both branches set colour and background, so a recycled item keeps no old highlight.
        if (position == selectPosition) {
            tvName.setTextColor(Color.parseColor("#9500DA"));
            // The background is the text's purple at alpha 0x10, about 6% opacity, which gives a
            // light tint behind the selected name.
            tvName.setBackgroundColor(Color.parseColor("#109500DA"));
        } else {
            tvName.setTextColor(Color.parseColor("#434343"));
            tvName.setBackgroundColor(Color.WHITE);
        }
    }
}
