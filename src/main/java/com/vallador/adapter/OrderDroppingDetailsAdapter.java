/*
 * Fills each row of a box's goods list with the product name, description, price with a currency
 * sign, quantity with an "x" prefix and a thumbnail. The image is resized to 250 by 250 and
 * center-cropped, and the default icon is shown if loading fails.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.OrdersListBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderDroppingDetailsAdapter extends CommonAdapter<OrdersListBean.UnboxingListBean.OrdShippingitemBean> {

    public OrderDroppingDetailsAdapter(Context context, List<OrdersListBean.UnboxingListBean.OrdShippingitemBean> mDatas) {
        super(context, mDatas, R.layout.item_order_dropping_details);
    }

    @Override
    public void convert(ViewHolder holder, int position, OrdersListBean.UnboxingListBean.OrdShippingitemBean goods) {

        // getProduct() is used without a null check, so every goods entry must carry a product.
        holder.setText(R.id.txt_name, goods.getProduct().getPname());
        holder.setText(R.id.txt_describe, goods.getProduct().getSeoDescription());
        holder.setText(R.id.txt_total_price, "￥" + goods.getPrice());
        holder.setText(R.id.txt_count, "x" + goods.getQuantity());
        ImageView img_pic = holder.getView(R.id.img_pic);
        // Without an image URL any pending load is cancelled and the default icon is shown.
        if (!StringHelper.isNull(goods.getProduct().getPImage())) {
            Picasso.with(mContext).load(goods.getProduct().getPImage()).resize(250, 250).error(R.drawable.defaul_icon).centerCrop().into(img_pic);
        } else {
            Picasso.with(mContext).cancelRequest(img_pic);
            img_pic.setImageResource(R.drawable.defaul_icon);
        }
    }
}
