/*
 * Lists products by name and tracks one selected row, highlighting it in the accent color. The
 * hosting screen reads getSelectPosition to find the chosen row in the list it passed in.
 */
package com.vallador.activity.exchageproduct.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.exchageproduct.model.ExchangeGoodsBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 选择商品界面的适配器
 */
public class SelectProductAdapter extends BaseRecyclerViewAdapter<ExchangeGoodsBean.DataBean> {

    private Context context;
    /**
     * -1 means nothing is selected yet; this single index is the adapter's only selection state,
     * so at most one row is highlighted.
     */
    private int selectPosition = -1;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public SelectProductAdapter(Context context, List<ExchangeGoodsBean.DataBean> list) {
        super(context, list, R.layout.item_change_product);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ExchangeGoodsBean.DataBean dataBean, int position) {

        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(dataBean.getProductName());
        ImageView imgcurpoint = (ImageView) holder.getView(R.id.img_cur_point);

        View root = holder.getRootView();
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the selection, and the full refresh
                // rebinds every row so the old highlight is cleared.
                selectPosition = position;
                SelectProductAdapter.this.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both branches set all three properties, since a recycled row would otherwise keep the
        // previous row's highlight; #109500DA is the text color at low alpha.
        if (selectPosition == position) {
            tv_name.setTextColor(Color.parseColor("#9500DA"));
            imgcurpoint.setImageResource(R.drawable.ico_clockin_selected_addr);
            root.setBackgroundColor(Color.parseColor("#109500DA"));
        } else {
            tv_name.setTextColor(Color.parseColor("#434343"));
            imgcurpoint.setImageDrawable(null);
            root.setBackgroundColor(Color.WHITE);
        }

    }
}
