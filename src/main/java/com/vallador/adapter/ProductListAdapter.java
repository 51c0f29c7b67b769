/*
 * Binds each product of an order review to item_product_review. It shows the cover loaded by Glide
 * with a centre crop, the name, the unit after a "规格:" (specification) prefix, the price after a
 * yuan sign and the quantity after "x ".
 */
package com.vallador.adapter;

import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.ReviewBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductListAdapter extends BaseQuickAdapter<ReviewBean.ProductsBean, BaseViewHolder> {
    public ProductListAdapter() {
        super(R.layout.item_product_review);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewBean.ProductsBean item) {
        Glide.with(mContext).load(item.getProductCover()).apply(new RequestOptions().centerCrop())
                .into((ImageView) helper.getView(R.id.img_pic));
        helper.setText(R.id.tv_name, item.getProductName());
        helper.setText(R.id.tv_specifications, "规格:" + item.getProductUnit());
        helper.setText(R.id.tv_price, "￥ " + item.getProductPrice());
        helper.setText(R.id.tv_count, "x " + item.getProductQty());
    }
}
