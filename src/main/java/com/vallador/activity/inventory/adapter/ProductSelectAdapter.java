/*
 * Draws a selectable product row: a checked or unchecked icon picked from the SelectProduct
 * selection flag, plus the wrapped CheckProduct's image, name and SEO description as the spec
 * line.
 */
package com.vallador.activity.inventory.adapter;

import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.inventory.model.CheckProduct;
import com.vallador.activity.inventory.model.SelectProduct;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductSelectAdapter extends BaseQuickAdapter<SelectProduct, BaseViewHolder> {

    public ProductSelectAdapter() {
        super(R.layout.item_product_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectProduct item) {
        ImageView ivSelect = (ImageView)helper.getView(R.id.iv_select_status);
        // The selection icon is reloaded on every bind, so toggling isSelect and notifying the
        // adapter is enough to flip the checkmark, and a recycled row never keeps the icon of the
        // previous item.
        Glide.with(mContext).load(item.isSelect()?R.drawable.product_select:R.drawable.product_unselect).into(ivSelect);
        CheckProduct productBean = item.getProductBean();
        ImageView ivProduct = (ImageView)helper.getView(R.id.iv_product);
        // Glide loads whatever getPImage returns into the row's image view, using the adapter's
        // context.
        Glide.with(mContext).load(productBean.getPImage()).into(ivProduct);
        helper.setText(R.id.tv_product_name, productBean.getPname());
        helper.setText(R.id.tv_product_spec, productBean.getSeoDescription());

    }
}
