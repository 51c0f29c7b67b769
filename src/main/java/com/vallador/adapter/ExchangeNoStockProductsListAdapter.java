/*
 * Shows a plain list of out-of-stock product names, with each string set directly into its row's
 * name TextView.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;

import java.util.List;

/**
 * 缺货商品list
 */

public class ExchangeNoStockProductsListAdapter extends BaseRecyclerViewAdapter<String> {
    private Context context;
    List<String> mDatas;

    public ExchangeNoStockProductsListAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_no_stock_products);
        this.context = context;
        this.mDatas = list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, String item, int i) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        // Each list entry is already the display text, so it is set without any formatting.
        tvName.setText(item);
    }
}
