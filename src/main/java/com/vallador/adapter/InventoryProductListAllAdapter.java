/*
 * Binds each ManagerProductBean to one row showing its product name, and its current stock
 * followed directly by its unit text.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.model.ManagerProductBean;

import java.util.List;

public class InventoryProductListAllAdapter extends BaseRecyclerViewAdapter<ManagerProductBean> {
    private Context context;

    public InventoryProductListAllAdapter(Context context, List<ManagerProductBean> group) {
        super(context, group, R.layout.item_inventory_product_list_all);

        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ManagerProductBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getProductName());
        holder.setText(R.id.tv_count, bean.getCurrentStock() + bean.getUnit());
    }
}
