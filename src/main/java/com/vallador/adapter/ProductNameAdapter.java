/*
 * Lists products by full name in the same row layout as the series list, with that layout's more
 * indicator hidden.
 */
package com.vallador.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.ProductSelectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductNameAdapter extends BaseQuickAdapter<ProductSelectBean.ProductsBean, BaseViewHolder> {
    public ProductNameAdapter() {
        super(R.layout.item_product_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSelectBean.ProductsBean item) {
        helper.setVisible(R.id.iv_hasmore, false);
        helper.setText(R.id.tv_product_typeorname, item.getFullName()
        );
    }
}
