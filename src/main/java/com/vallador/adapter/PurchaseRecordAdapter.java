/*
 * Shows recent purchase records in a BaseQuickAdapter list, with each row getting a center-cropped
 * Glide image, the product name, the price and the creation time formatted as month-day
 * hour:minute.
 */
package com.vallador.adapter;

import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.inventory.model.LatestBuyBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;

public class PurchaseRecordAdapter extends BaseQuickAdapter<LatestBuyBean, BaseViewHolder> {
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    public PurchaseRecordAdapter() {
        super(R.layout.item_purchase_recent_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestBuyBean item) {
        Glide.with(mContext)
                .load(item.getPImage())
                .apply(new RequestOptions().centerCrop())
                .into((ImageView) helper.getView(R.id.img_pic));

        // Appending "" turns the values into strings, so a null name or price shows as the text
        // null.
        helper.setText(R.id.tv_name, item.getProductName() + "");
        helper.setText(R.id.tv_price, item.getPrice() + "");
        // createDate must be a numeric string of epoch milliseconds. Long.valueOf throws
        // NumberFormatException on anything else, and the resulting Long is formatted as a
        // millisecond timestamp.
        helper.setText(R.id.tv_date, mDateFormat.format(Long.valueOf(item.getCreateDate())) + "");
    }
}
