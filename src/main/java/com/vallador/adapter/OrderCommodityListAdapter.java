/*
 * Lists the products of an order, showing each one's name, unit price with unit, quantity,
 * description, line total and rounded image. The quantity is the real count, or the requested pack
 * count when the real count is 0, and the same value drives the line total.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.ValladorProductBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;

import java.text.DecimalFormat;
import java.util.List;

public class OrderCommodityListAdapter extends CommonAdapter<ValladorProductBean>{

    /**
     * Formats money with two decimals.
     */
    private DecimalFormat df;

    public OrderCommodityListAdapter(Context context, List<ValladorProductBean> data) {
        super(context, data, R.layout.item_order_list);
        df = new DecimalFormat("0.00");
    }

    @Override
    public void convert(final ViewHolder holder, final int position, ValladorProductBean bean) {
        holder.setText(R.id.tv_product_title, bean.getPname());
        // Adds "/unit" only when StringHelper does not report the unit as null.
        holder.setText(R.id.tv_product_price, "￥"+ df.format(bean.getMciroPrice())+ (StringHelper.isNull(bean.getUnit()) ?  "" :  "/"+bean.getUnit()));
        holder.setText(R.id.txt_count,"" + (bean.getRealCount() == 0 ? bean.getAskPack() : bean.getRealCount()));
        holder.setText(R.id.txt_describe, "规格：" + bean.getSeoDescription());
        // For a price of 12.5 with a real count of 0 and an ask pack of 3, the count reads "3" and
        // the total reads "37.50".
        holder.setText(R.id.tv_total_price, df.format(bean.getMciroPrice().doubleValue() * (bean.getRealCount() == 0 ? bean.getAskPack() : bean.getRealCount())));
        // Loads the product image with 30-pixel rounded corners and shows defaul_icon until it
        // arrives.
        Glide.with(mContext)
                .load(bean.getPImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .placeholder(R.drawable.defaul_icon)
                .into((ImageView) holder.getView(R.id.iv_product_img));
    }
}
