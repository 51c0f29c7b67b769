/*
 * Lists reminder rows with the trade name, the product name, and the creation date formatted as
 * yyyy.MM.dd followed by a purchase marker.
 */
package com.vallador.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.ProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;

public class ProductRemindAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public ProductRemindAdapter() {
        super(R.layout.item_product_remind);
    }

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // Prefixing an empty string turns any value into text, with null shown as the text null.
        helper.setText(R.id.tv_name, "" + item.getTradeName());
        helper.setText(R.id.tv_product_name, "" + item.getProductName());
        helper.setText(R.id.tv_purchase_date, mDateFormat.format(item.getCreateDate())+"(购买)");
    }
}
