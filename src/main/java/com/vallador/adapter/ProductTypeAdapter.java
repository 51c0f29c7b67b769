/*
 * Lists product series by name, using the same row layout as the product name list.
 */
package com.vallador.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.ProductSelectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductTypeAdapter extends BaseQuickAdapter<ProductSelectBean, BaseViewHolder> {
    public ProductTypeAdapter() {
        super(R.layout.item_product_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSelectBean item) {
        // The more indicator is switched on for series that carry a product list.
        if (item.getProducts() != null) {
            helper.setVisible(R.id.iv_hasmore, true);
        }
        helper.setText(R.id.tv_product_typeorname, item.getSeriesName()
        );
    }
}
