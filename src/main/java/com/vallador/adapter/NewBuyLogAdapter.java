/*
 * Lists purchase records, each row showing the first product in the record with its quantity and
 * the purchase day.
 */
package com.vallador.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.vallador.R;
import com.vallador.model.ShopProduct;
import com.vallador.model.Shopping;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 购买日志
 */
public class NewBuyLogAdapter extends CommonAdapter<Shopping> {

    public NewBuyLogAdapter(Context context, List<Shopping> mDatas) {
        super(context, mDatas, R.layout.item_buy_log);
    }
    @Override
    public void convert(final ViewHolder holder, int position, Shopping newShopping) {
        // Products arrive as a JSON array string; the row expects at least one element, since an
        // empty array makes get(0) throw.
        List<ShopProduct> shopProducts = JSONObject.parseArray(newShopping.getProducts(), ShopProduct.class);
        ShopProduct shopProduct  = shopProducts.get(0);
        // Shows the name, then "X", then the quantity, e.g. a product with quantity 2 renders as
        // its name followed by "X2".
        holder.setText(R.id.tv_log_name,shopProduct.getProductName()+"X"+shopProduct.getProductQutity());
        // Purchase date formatted as yyyy-MM-dd, dropping the time of day.
        holder.setText(R.id.tv_time,new SimpleDateFormat("yyyy-MM-dd").format(newShopping.getBuyDate()));
    }
}
