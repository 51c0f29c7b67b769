/*
 * Lists records of discount coupons given away, each row showing the remark, the transfer time and
 * the number of coupons; the total-count view is hidden.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.WrapDiscountTransBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Function: 折扣券转赠列表 (转赠出去的折扣券数量记录)
 */
public class ExchangeDiscountLogsAdapter extends BaseRecyclerViewAdapter<WrapDiscountTransBean.ContentBean.DatasBean> {

    private Context context;
    private SimpleDateFormat simpleDateFormat;

    public ExchangeDiscountLogsAdapter(Context context, List<WrapDiscountTransBean.ContentBean.DatasBean> datas) {
        super(context, datas, R.layout.item_exchange_coupond_logs);
        this.context = context;
        // One formatter serves the whole adapter and is reused on each bind. It turns the record's
        // creation time, taken as epoch milliseconds, into year-month-day and
        // hours:minutes:seconds.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void bindData(BaseViewHolder holder, WrapDiscountTransBean.ContentBean.DatasBean item, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_sum = holder.getView(R.id.tv_sum_count);
        tv_sum.setVisibility(View.GONE);

        tv_title.setText(item.getRemark());
        tv_time.setText("转赠时间：" + simpleDateFormat.format(new Date(item.getCreateDate())));
        // Shows the offset value followed by 张, so 5 becomes "5 张".
        tv_count.setText(item.getOffsetValue() + " 张");
    }
}
