/*
 * Binds each pending receipt order row with its formatted creation time, serial number, paid
 * amount with freight, and a checkbox that mirrors the bean's select flag. Ticking the box writes
 * the new state back into the bean and then asks the hosting ApplyReceiptSelectOrderActivity to
 * recompute the total, so the context passed in must be that activity.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.receipt.ApplyReceiptSelectOrderActivity;
import com.vallador.model.WaitReceiptOrderBean;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApplyReceiptSelectOrderAdapter extends BaseRecyclerViewAdapter<WaitReceiptOrderBean.DatasBean>{

    List<WaitReceiptOrderBean.DatasBean> mDatas;
    private Context context;
    /**
     * Pattern is fixed at construction and formats epoch-millisecond creation times in the
     * device's default time zone.
     */
    SimpleDateFormat simpleDateFormat;
    public ApplyReceiptSelectOrderAdapter(Context context, List<WaitReceiptOrderBean.DatasBean> datas) {
        super(context, datas, R.layout.item_apply_receipt_select_orders);
        this.context=context;
        this.mDatas=datas;
        simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
    @Override
    protected void bindData(BaseViewHolder holder, final WaitReceiptOrderBean.DatasBean item, final int position) {
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvSn = (TextView) holder.getView(R.id.tv_sn);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);

        // The creation date is parsed with Long.valueOf, so it must be a numeric millisecond
        // string; anything else throws NumberFormatException during binding.
        tvTime.setText(simpleDateFormat.format(new Date(Long.valueOf(item.getCreateDate()))));
        tvSn.setText(item.getSn());
        // A null freight is shown as zero instead of being passed to the number formatter.
        if (item.getFreight()==null){
            tvMoney.setText(Util.getDoubleString(item.getPayedMoney())+"元\n（含运费0元)");
        }else {
            tvMoney.setText(Util.getDoubleString(item.getPayedMoney())+"元\n（含运费"+Util.getDoubleString(item.getFreight())+"元)");
        }

        final CheckBox cb= (CheckBox) holder.getView(R.id.cb);
        // Both branches are needed because rows are recycled; a reused checkbox would otherwise
        // keep the previous row's tick.
        if (item.isSelect()){
            cb.setChecked(true);
        }else {
            cb.setChecked(false);
        }

        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked is the new state; the bean
                // is updated before caclPrice so the recalculation sees it, and the cast fails if
                // the context is not that activity.
                item.setSelect(cb.isChecked());
                ((ApplyReceiptSelectOrderActivity)context).caclPrice();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
