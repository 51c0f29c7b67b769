/*
 * Binds one scanned QR code to a row showing its product name and code id; ScanProductAdapter
 * creates one of these for each product group to list that group's codes.
 */
package com.vallador.activity.inventory.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ScanItemAdapter extends BaseQuickAdapter<QRcodeInfo, BaseViewHolder> {

    public ScanItemAdapter() {
        super(R.layout.item_scan_product_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QRcodeInfo item) {
        helper.setText(R.id.tv_product_name, item.getProName());
        helper.setText(R.id.tv_product_id, item.getId());
    }
}
