/*
 * Fills each order row in convert, which CommonAdapter calls for each position with that row's
 * ValladorOrderItem. Flags set before binding change the output: the exchange-voucher flag makes
 * formatLineAmount show voucher counts, and the image flag skips Glide loads. Every row computes
 * its line total from unit price and quantity, and only the last row hides its bottom gap.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ValladorOrderItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Binds one order line per row. Amounts are shown as money, or as a voucher count when the order
 * is an exchange-voucher order.
 */
public class OrderDetailsAdapter extends CommonAdapter<ValladorOrderItem> {

    /**
     * Shared two-decimal pattern used for money and for voucher amounts that are not whole.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * False by default, so amounts show as money unless the caller opts in.
     */
    private boolean mExchangeVoucherOrder;

    private boolean isDelivery = false;
    /**
     * True by default, so rows load images unless this is switched off.
     */
    private boolean mEnableImageLoading = true;

    public void setDelivery(boolean delivery) {
        isDelivery = delivery;
    }

    public OrderDetailsAdapter(Context context, List<ValladorOrderItem> mDatas) {
        super(context, mDatas, R.layout.item_order_details_real);
    }

    /**
     * 兑换券订单：金额按张显示
     */
    public void setExchangeVoucherOrder(boolean exchangeVoucherOrder) {
        this.mExchangeVoucherOrder = exchangeVoucherOrder;
    }

    /**
     * While false, rows are bound without starting image loads (used while measuring row heights).
     */
    public void setEnableImageLoading(boolean enableImageLoading) {
        this.mEnableImageLoading = enableImageLoading;
    }

    @Override
    public void convert(ViewHolder holder, int position, ValladorOrderItem goods) {
        RelativeLayout rlSunMoney = holder.getView(R.id.rl_sun_money);
        RelativeLayout rlCount = holder.getView(R.id.rl_count);
        View view_gap = holder.getView(R.id.view_gap);
        TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
        double price = goods.getPrice();
        Integer qtyObj = goods.getQuantity();
        // A missing quantity counts as 0, so the line total shows 0.00 instead of failing on the
        // null.
        int qty = qtyObj != null ? qtyObj : 0;
        // The line total is unit price times quantity, e.g. 12.5 × 3 gives "37.50".
        holder.setText(R.id.tv_total_price, formatLineAmount(price * qty));
        holder.setText(R.id.txt_name, goods.getPname());
        if (!StringHelper.isNull(goods.getStandard())) {
            holder.setText(R.id.txt_describe, "规格:" + goods.getStandard());
        } else {
            holder.setText(R.id.txt_describe, "");
        }
        TextView txtQty = holder.getView(R.id.txt_qty_below_spec);
        txtQty.setText("数量：" + qty);
        // The count row is always hidden; the quantity is shown in txtQty instead.
        rlCount.setVisibility(View.GONE);
        // Unit price: a voucher order shows it as a count (2.0 gives "2张"); otherwise it is "￥"
        // plus two decimals (8 gives "￥8.00").
        holder.setText(R.id.txt_total_price,
                mExchangeVoucherOrder ? formatLineAmount(price) : "￥" + df.format(price));
        holder.setText(R.id.txt_count, "" + qty);
        ImageView img_pic = holder.getView(R.id.img_pic);
        // The item chooses its thumbnail or product image; an empty value falls through to the
        // default icon.
        String imgUrl = goods.resolveThumbnailOrProductImage();
        // With loading off, the ImageView keeps whatever image a recycled row last showed.
        if (!mEnableImageLoading) {
            // measuring only: no image load
        } else if (!StringHelper.isNull(imgUrl)) {
            // Rounded corners with radius 30, and the default icon if the load fails.
            Glide.with(mContext).load(imgUrl)
                    .apply(RequestOptions.bitmapTransform(
                            new RoundedCorners(30)))
                    .error(R.drawable.defaul_icon)
                    .into(img_pic);
        } else {
            // The default icon also goes through Glide so that it gets the same rounded corners.
            Glide.with(mContext).
                    load(R.drawable.defaul_icon)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                    .into(img_pic);
        }
        // The gap separates rows, so only the last row hides it.
        if (position == mDatas.size() - 1) {
            view_gap.setVisibility(View.GONE);
        } else {
            view_gap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Voucher amounts drop the decimals when whole (3.0 gives "3张", 2.5 gives "2.50张"). Money
     * always has two decimals.
     */
    private String formatLineAmount(double amount) {
        if (mExchangeVoucherOrder) {
            // Casting to long drops the fraction, so the values are equal only when the amount is
            // whole and fits in a long.
            if (amount == (long) amount) {
                return (long) amount + "张";
            }
            return df.format(amount) + "张";
        }
        // Money is returned without a currency sign, so line totals show the bare number.
        return df.format(amount);
    }
}
