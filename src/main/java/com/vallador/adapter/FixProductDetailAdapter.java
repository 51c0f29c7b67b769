/*
 * Binds the soft items of a fix-product detail into RecyclerView rows: name and standard on two
 * lines, unit price, and quantity with its unit.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.FixProductDetailBean;

import java.util.List;

public class FixProductDetailAdapter extends BaseRecyclerViewAdapter<FixProductDetailBean.SoftItemsBean> {
    public FixProductDetailAdapter(Context mContext, List<FixProductDetailBean.SoftItemsBean> datas) {
        super(mContext, datas, R.layout.item_fix_product_detail);
    }

    @Override
    protected void bindData(BaseViewHolder holder, FixProductDetailBean.SoftItemsBean item, int pos) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_name_value = (TextView) holder.getView(R.id.tv_name_value);
        TextView tv_quantity = (TextView) holder.getView(R.id.tv_quantity);
        tv_name.setText(item.getName()+"\n"+item.getStandard());
        tv_name_value.setText("单价"+item.getPrice()+"元");
        // For example, quantity 2 with unit "box" shows as 数量：X2(box), and a null unit shows as
        // null inside the parentheses.
        tv_quantity.setText("数量：X"+item.getQuantity()+"("+item.getUnit()+")");
    }
}
