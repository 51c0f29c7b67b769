/*
 * Lists refund records and opens a record's detail screen on request. bindData fills in the refund
 * type name, a status label whose text and colour follow the status code, the creation time and
 * the amount. It also attaches a click handler to the detail view that starts RefundDetailActivity
 * with the record id under the key returnId.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.offlinetrain.RefundDetailActivity;
import com.vallador.model.RefundListBean;
import com.vallador.utils.ClickFilter;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class RefundLogsAdapter extends BaseRecyclerViewAdapter<RefundListBean> {
    private Context context;
    private  String status;

    public void setStatus(String  status) {
        this.status = status;
    }

    public RefundLogsAdapter(Context context,  List<RefundListBean> list) {
        super(context, list, R.layout.item_refund_logs);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, RefundListBean bean, int i) {
        TextView tvDetail = holder.getView(R.id.tv_refund_detail);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvStatus = holder.getView(R.id.tv_refund_status);
        TextView tvMoney = holder.getView(R.id.tv_refund_money);
        TextView tvTime = holder.getView(R.id.tv_time);
        tvName.setText(bean.getRefundTypeStr());
//        0 退款中/1 已退款/2 退款失败
        String  s=bean.getStatus();
        // Comparing from the constant side tolerates a null status, which falls through to the
        // last branch and shows an empty label.
        if("0".equals(s)){
            tvStatus.setText("退款中");
            tvStatus.setTextColor(Color.parseColor("#FF3C3C"));
        }else if("2".equals(s)){
            tvStatus.setText("退款失败");
            tvStatus.setTextColor(Color.parseColor("#FF3C3C"));
        }else if("1".equals(s)){
            tvStatus.setText("已退款");
            tvStatus.setTextColor(Color.parseColor("#0BA800"));
        }else {
            tvStatus.setText("");
        }
        // A null or empty creation date is shown as an empty string.
        tvTime.setText(!StringHelper.isNull(bean.getCreateDate()) ?  bean.getCreateDate() : "");
        // Unlike the money text in the refund product rows, no space separates the currency string
        // from the amount.
        tvMoney.setText(Util.getStringYuan() + Util.getDoubleString(bean.getAmount()));
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when ClickFilter.filter returns true, while the
                // analytics tracking below runs either way.
                if (ClickFilter.filter()) {
                    Intent it = new Intent(context, RefundDetailActivity.class);
                    it.putExtra("returnId", bean.getId());
                    context.startActivity(it);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
