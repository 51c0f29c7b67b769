/*
 * Binds each SelectBean to a row of the item_stores_entering layout, showing its product id and
 * its quantity.
 */
package com.vallador.activity.inventory.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.SelectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ConfirmStoresEnteringAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {

    public ConfirmStoresEnteringAdapter() {
        super(R.layout.item_stores_entering);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        helper.setText(R.id.tv_product_name, item.getProductId());
        // The quantity gets a unit suffix added, so a quantity of 4 shows as "4套".
        helper.setText(R.id.tv_product_count, item.getQuantity() + "套");

    }
}
