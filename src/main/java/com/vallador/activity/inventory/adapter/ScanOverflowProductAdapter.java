/*
 * Renders overflow product groups as numbered cards with name, unit price, unit, count and a
 * delete button whose clicks go through the adapter's child-click listener. Price and unit are
 * read from the first QR code of each group, so every item needs a non-empty code list.
 */
package com.vallador.activity.inventory.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.vallador.R;
import com.vallador.activity.inventory.Consts;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ScanOverflowProductAdapter extends BaseQuickAdapter<ScanProductInfo, BaseViewHolder> {

    public ScanOverflowProductAdapter() {
        super(R.layout.item_scan_overflow_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanProductInfo item) {
        // Numbering starts at one from the adapter position, so the first row reads 产品（1）.
        helper.setText(R.id.tv_product_no, "产品（" + (helper.getAdapterPosition() + 1) + "）");
        helper.setText(R.id.tv_product_name, item.getName() + "");
        helper.setText(R.id.tv_price, item.getqRcodeInfo().get(0).getSalesPrice() + "");
        helper.setText(R.id.tv_specification, item.getqRcodeInfo().get(0).getUnit() + "");
        helper.setText(R.id.tv_count, item.getCount() + "");
        helper.addOnClickListener(R.id.tv_delete);
        LinearLayout llPrice = (LinearLayout) helper.getView(R.id.ll_price);
        // The price row is hidden whenever the shared Consts.isQRandWholeSale flag is set at bind
        // time.
        if (Consts.isQRandWholeSale) {
            llPrice.setVisibility(View.GONE);
        } else {
            llPrice.setVisibility(View.VISIBLE);
        }
    }
}
