/*
 * Binds each goods-exchange log entry to a row with the product name, the quantity as "X" plus the
 * amount, the time, the type text and a status tag whose background and text come from
 * applyStatus.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.exchageproduct.model.ExchangeGoodsLogBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExchangeGoodsLogsAdapter extends BaseRecyclerViewAdapter<ExchangeGoodsLogBean.DatasBean> {
    private Context context;
    SimpleDateFormat simpleDateFormat;

    public ExchangeGoodsLogsAdapter(Context context, List<ExchangeGoodsLogBean.DatasBean> list) {
        super(context, list, R.layout.item_exchange_goods_logs);
        this.context = context;
        // Times are shown to the minute with dot-separated dates, in the yyyy.MM.dd HH:mm pattern.
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    }

    @Override
    protected void bindData(BaseViewHolder holder, ExchangeGoodsLogBean.DatasBean item, int i) {
        TextView tvStaus = (TextView) holder.getView(R.id.tv_staus);
        TextView tvCount = (TextView) holder.getView(R.id.tv_count);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        TextView tvProductName = (TextView) holder.getView(R.id.tv_product_name);

        tvProductName.setText(item.getProductName());
        // The getCreateDate value is wrapped in a Date before it is formatted.
        tvTime.setText(simpleDateFormat.format(new Date(item.getCreateDate())));
        tvCount.setText("X" + item.getAmount());
        tvType.setText(item.getTypeStr());//还货状态1:审核中，2：审核通过，3：审核驳回

        // A switch on a String throws on null, so applyStatus must be set. "1" gives the ...yellow
        // drawable with "正在审核", "2" the ...green drawable with "审核通过" and "3" the ...red drawable
        // with "审核驳回". Any other code sets neither the background nor the text.
        switch (item.getApplyStatus()) {
            case "1":
                tvStaus.setBackgroundResource(R.drawable.border_left_radius_12dpyellow);
                tvStaus.setText("正在审核");
                break;
            case "2":
                tvStaus.setBackgroundResource(R.drawable.border_left_radius_12dpgreen);
                tvStaus.setText("审核通过");
                break;
            case "3":
                tvStaus.setBackgroundResource(R.drawable.border_left_radius_12dpred);
                tvStaus.setText("审核驳回");
                break;
        }

    }
}
