/*
 * Binds one line item of an outbound log inside a nested RecyclerView: the product name and a
 * count equal to quantity times radix, shown without its sign. For example, quantity -2 with radix
 * 6 shows x12. The spec text is cleared and hidden on every bind.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.OutProductLogsBean;

import java.util.List;

public class OutProductLogsInnerListAdapter  extends BaseRecyclerViewAdapter<OutProductLogsBean.ItemsBean> {

    private Context context;

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public OutProductLogsInnerListAdapter(Context adapter, List<OutProductLogsBean.ItemsBean> mDatas) {

        super(adapter, mDatas, R.layout.item_out_product_inner_logs);
        this.context=adapter;

    }

    @Override
    protected void bindData( BaseViewHolder viewHolder, OutProductLogsBean.ItemsBean itemsBen, int position) {
        TextView tv_product_name = viewHolder.getView(R.id.tv_product_name);
        TextView tv_count = viewHolder.getView(R.id.tv_count);
        TextView tv_spec = viewHolder.getView(R.id.tv_spec);
        tv_product_name.setText(itemsBen.getProductName());
        // The product is taken before abs, so the sign of either factor does not change what is
        // shown.
        tv_count.setText("x"+ Math.abs(itemsBen.getQuantity()*itemsBen.getRadix()));
        tv_spec.setText("");
        tv_spec.setVisibility(View.GONE);



    }
}
