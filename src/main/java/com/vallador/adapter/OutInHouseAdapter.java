/*
 * Binds one stock summary row per product. It loads the product image center-cropped with a
 * placeholder, shows the name, and writes the running totals for stock in, stock out, current
 * trace codes and near-expiry items, each followed by a box unit. The near-expiry figure gets a
 * neutral color when it is zero and a red color otherwise.
 */
package com.vallador.adapter;

import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.inventory.model.OutInHouseRecordBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OutInHouseAdapter extends BaseQuickAdapter<OutInHouseRecordBean.StockListBean, BaseViewHolder> {

    public OutInHouseAdapter() {
        super(R.layout.item_outin_house);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutInHouseRecordBean.StockListBean item) {
        ImageView ivProduct = helper.getView(R.id.iv_picture);
        // Glide ties the request to mContext and shows the default icon until the image arrives.
        Glide.with(mContext).load(item.getPImage())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.defaul_icon))
                .into(ivProduct);

        helper.setText(R.id.tv_product_name, item.getProductName());

        helper.setText(R.id.tv_in_house, "累计进货" + "  " + item.getInCount() + "盒");
        helper.setText(R.id.tv_out_house, "累计出货" + "  " + item.getOutCount() + "盒");
        helper.setText(R.id.tv_remain_count, "当前溯源码" + "  " + item.getCurrentCount() + "盒");
        helper.setText(R.id.tv_near_expire, "临期产品" + "  " + item.getExpiredCount() + " 盒");
        helper.setTextColor(R.id.tv_near_expire, item.getExpiredCount() == 0 ? mContext.getResources().getColor(R.color.text_color4) :
                mContext.getResources().getColor(R.color.red_ff17));
    }
}
