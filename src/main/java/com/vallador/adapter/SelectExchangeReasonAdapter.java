/*
 * Renders exchange reasons as rows of reason text and a checkbox that mirrors each bean's selected
 * flag. No click handling is attached here, so the code owning the list must update the beans and
 * refresh the adapter to change a selection.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.ExchangeReasonBean;

import java.util.List;

public class SelectExchangeReasonAdapter extends BaseRecyclerViewAdapter<ExchangeReasonBean> {

    private Context context;
    private List<ExchangeReasonBean> datas;

    public SelectExchangeReasonAdapter(Context context, List<ExchangeReasonBean> datas) {
        super(context, datas, R.layout.item_select_exchange_reason);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ExchangeReasonBean item, int position) {

        TextView tvReason = (TextView) holder.getView(R.id.tv_reason);
        CheckBox cb = (CheckBox) holder.getView(R.id.cb);

        tvReason.setText(item.getReason());
        cb.setChecked(item.isSelected());

    }

}
