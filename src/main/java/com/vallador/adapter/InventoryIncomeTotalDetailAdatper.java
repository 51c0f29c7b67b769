/*
 * Shows product totals for an inventory summary, one row per DetailProductBean, with the product
 * name and a count followed directly by its unit. The isIncome flag, fixed at construction, picks
 * which count appears: the in-count when true, the out-count otherwise.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.activity.inventory.model.DetailProductBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class InventoryIncomeTotalDetailAdatper extends CommonAdapter<DetailProductBean> {
    private boolean isIncome;

    public InventoryIncomeTotalDetailAdatper(Context context, List<DetailProductBean> group, boolean isIncome) {
        super(context, group, R.layout.item_inventory_total_detail);
        this.isIncome = isIncome;
    }


    @Override
    public void convert(ViewHolder holder, int position, DetailProductBean detailProductBean) {
        holder.setText(R.id.tv_name, detailProductBean.getProductName());
        if (isIncome) {
            holder.setText(R.id.tv_count, detailProductBean.getInCount() + detailProductBean.getUnit());
        } else {
            holder.setText(R.id.tv_count, detailProductBean.getOutCount() + detailProductBean.getUnit());
        }
    }
}
