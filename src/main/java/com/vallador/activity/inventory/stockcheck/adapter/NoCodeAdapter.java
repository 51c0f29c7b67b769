/*
 * Binds read-only product rows showing the name, the current stock and the radix-based stock
 * figure formatted with Util.getDoubleString. The adapter keeps no state and adds no listeners.
 */
package com.vallador.activity.inventory.stockcheck.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.stockcheck.bean.ProductStockBo;
import com.melvetix.utils.Util;

import java.util.List;

public class NoCodeAdapter extends BaseRecyclerViewAdapter<ProductStockBo> {
    Context mContext;

    public NoCodeAdapter(Context mContext, List<ProductStockBo> datas) {
        super(mContext, datas, R.layout.item_stock_check_no_code);
        this.mContext = mContext;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ProductStockBo productStockBo, int position) {
        TextView tv_product_name = holder.getView(R.id.tv_product_name);
        TextView tv_alloct_count = holder.getView(R.id.tv_alloct_count);
        TextView tv_calc_count = holder.getView(R.id.tv_calc_count);
        tv_product_name.setText(productStockBo.getProductName());
        tv_alloct_count.setText(productStockBo.getCurrentStock() + "");
        // Shows the current stock radix value, not the check value; this adapter has no switch
        // like HasCodeAdapter's isChecking.
        tv_calc_count.setText(Util.getDoubleString(productStockBo.getCurrentStockRadix()) + "");
    }

}
