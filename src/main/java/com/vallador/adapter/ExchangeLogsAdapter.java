/*
 * Binds each gift-drink card change record to a row with its remark, its time, the change in card
 * count and the balance left after the change.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.ExchangeCoupondListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 赠饮卡变动历史
 */

public class ExchangeLogsAdapter extends BaseRecyclerViewAdapter<ExchangeCoupondListBean.LogListBean> {
    private Context context;
    private SimpleDateFormat simpleDateFormat;

    public ExchangeLogsAdapter(Context context, List<ExchangeCoupondListBean.LogListBean> list) {
        super(context, list, R.layout.item_exchange_coupond_logs);
        this.context = context;
        // Times are printed to the second in the yyyy-MM-dd HH:mm:ss pattern.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void bindData(BaseViewHolder holder, ExchangeCoupondListBean.LogListBean item, int i) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvCount = (TextView) holder.getView(R.id.tv_count);
        TextView tvSumCount = (TextView) holder.getView(R.id.tv_sum_count);

        item.getOffsetValue();
        tvTitle.setText(item.getRemark());
        // createTime is wrapped in a Date before it is formatted.
        tvTime.setText(simpleDateFormat.format(new Date(item.getCreateTime())));
        // The change is shown as the offset followed by " 张", so 2 reads "2 张". The next line
        // shows the remaining balance as "现有N张".
        tvCount.setText(item.getOffsetValue()+" 张");
        tvSumCount.setText("现有" + item.getLastNum() + "张");
    }
}
