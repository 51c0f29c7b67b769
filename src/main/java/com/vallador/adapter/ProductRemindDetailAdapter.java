/*
 * Binds reminder detail rows. Each row shows the trade name, the use-up date as year, month and
 * day with Chinese unit characters, a centre-cropped product image loaded by Glide, the product
 * name, and the price after a yuan sign.
 */
package com.vallador.adapter;

import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.inventory.model.ProductBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;

public class ProductRemindDetailAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public ProductRemindDetailAdapter() {
        super(R.layout.item_product_remind_detail);
    }

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        helper.setText(R.id.tv_client_name, "" + item.getTradeName());
        helper.setText(R.id.tv_useup_date, "" + mDateFormat.format(item.getUseUpTime()));
        Glide.with(mContext).load(item.getPImage()).apply(new RequestOptions().centerCrop())
                .into((ImageView) helper.getView(R.id.img_pic));
        helper.setText(R.id.tv_product_name, "" + item.getProductName());
        helper.setText(R.id.tv_specifications, "￥" + item.getPrice());
        // Registers tv_call with the library's child-click handling, so the host's
        // item-child-click listener receives taps on it.
        helper.addOnClickListener(R.id.tv_call);
    }
}
