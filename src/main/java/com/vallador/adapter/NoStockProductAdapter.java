/*
 * Renders groups of out-of-stock products. Each outer row shows the group's description and holds
 * a nested vertical list of that group's products. The nested list is bound by
 * NoStockRealProductAdapter, which numbers each product. A fresh inner adapter is built every time
 * a row is bound.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.NoStockWrapBean;
import com.vallador.model.UnderStockListBean;

import java.util.ArrayList;
import java.util.List;

public class NoStockProductAdapter extends BaseRecyclerViewAdapter<NoStockWrapBean> {
    
    private Context mContext;
    public NoStockProductAdapter(Context context, List<NoStockWrapBean> datas) {
        super(context, datas, R.layout.item_no_stock_product);
        this.mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final NoStockWrapBean data, final int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        final RecyclerView rvItem = holder.getView(R.id.rv_item);
        // Concatenating with an empty string prints "null" rather than failing when the
        // description is missing.
        tvName.setText(data.getNoStockDes() + "");
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the inner list moves with the outer list instead of
        // scrolling on its own.
        rvItem.setNestedScrollingEnabled(false);
        ArrayList<UnderStockListBean> underStockListBeans = data.getNoStockList();
        // The adapter is rebuilt on each bind, so a recycled row never keeps the product list of
        // the group it showed before.
        NoStockRealProductAdapter mAdapter = new NoStockRealProductAdapter(mContext,underStockListBeans);
        rvItem.setAdapter(mAdapter);
    }
}
