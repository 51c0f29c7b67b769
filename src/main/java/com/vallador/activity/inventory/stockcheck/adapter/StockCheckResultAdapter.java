/*
 * Binds read-only rows of a finished stock check. Each row shows the product's name, current stock
 * and radix, entered count and converted count as text, and nothing is edited or written back.
 */
package com.vallador.activity.inventory.stockcheck.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.bean.ProductStockBo;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 盘点详情 适配器
 */
public class StockCheckResultAdapter extends CommonAdapter<ProductStockBo> {
    private String alloctId;

    public StockCheckResultAdapter(Context context, List<ProductStockBo> list) {
        super(context, R.layout.item_stock_check_result, list);
        // mDatas here is the field inherited from CommonAdapter, set to the same list passed to
        // the superclass.
        this.mDatas = list;
    }


    @Override
    protected void convert(ViewHolder holder, final ProductStockBo bo, final int position) {
        holder.setText(R.id.tv_product_name, bo.getProductName() + "");
        holder.setText(R.id.tv_currentStock, bo.getCurrentStock() + "");
        holder.setText(R.id.tv_currentStockRadix, bo.getCurrentStockRadix() + "");
        holder.setText(R.id.tv_checkStock, bo.getCount() + "");
        holder.setText(R.id.tv_checkStockRadix, bo.getConvertCount() + "");
    }

    public void setCheckId(String checkId) {
        this.alloctId = checkId;
    }
}
