/*
 * Binds the product entries of one out-of-stock group, as used inside NoStockProductAdapter. Each
 * row shows a one-based running number and the product name.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.UnderStockListBean;

import java.util.List;

public class NoStockRealProductAdapter extends BaseRecyclerViewAdapter<UnderStockListBean> {
    
    private Context mContext;
    public NoStockRealProductAdapter(Context context, List<UnderStockListBean> datas) {
        super(context, datas, R.layout.item_no_stock_product_real);
        this.mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final UnderStockListBean data, final int position) {
        TextView tvContent = holder.getView(R.id.tv_content);
        // The position is zero-based, so one is added; the first product shows as "1、" followed by
        // its name, the second as "2、".
        tvContent.setText((position + 1) + "、" + data.getProductName());
    }
}
