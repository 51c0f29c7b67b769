/*
 * Shows each scanned product group with its name and a total such as "共 3 <unit>", built from the
 * count and the first code's unit. Below that is a nested list of the group's codes, rendered by
 * ScanItemAdapter.
 */
package com.vallador.activity.inventory.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ScanProductAdapter extends BaseQuickAdapter<ScanProductInfo, BaseViewHolder> {

    /**
     * Holds only the nested adapter of the row bound most recently.
     */
    private ScanItemAdapter adapter;

    public ScanProductAdapter() {
        super(R.layout.item_scan_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanProductInfo item) {
        helper.setText(R.id.tv_product_name, item.getName());
        helper.setText(R.id.tv_product_count, "共 " + item.getCount() + " " + item.getqRcodeInfo().get(0).getUnit());
        RecyclerView rv = (RecyclerView) helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A new nested adapter and layout manager are created on every bind, so each row lists
        // only its own group's codes.
        rv.setAdapter(adapter = new ScanItemAdapter());
        adapter.setNewData(item.getqRcodeInfo());
        adapter.notifyDataSetChanged();
    }
}
