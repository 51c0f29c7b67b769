/*
 * Binds the ordered products inside one confirm-order row: title, price per unit, description, and
 * the quantity written as X followed by the count. The price is styled so that the decimal
 * separator and everything after it, unit included, is drawn at 70% size.
 */
package com.vallador.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ValladorProductBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description : 进货-确认订单内部adapter
 */
public class InventoryMakeSureOrderProductAdapter extends CommonAdapter<ValladorProductBean> {

    private DecimalFormat df = new DecimalFormat("0.00");

    public InventoryMakeSureOrderProductAdapter(Context context, List<ValladorProductBean> list) {
        super(context, list, R.layout.item_inventory_product_order_list);

    }

    @Override
    public void convert(ViewHolder holder, int position, ValladorProductBean recommendBean) {
        holder.setText(R.id.tv_product_title, recommendBean.getPname());
        TextView tv_price = (TextView) holder.getView(R.id.tv_product_price);

        // For example, a price of 12.5 with unit 套 gives ￥12.50/套. The smaller span then runs from
        // the separator to the end, shrinking .50/套.
        String origin = "￥" + df.format(recommendBean.getMciroPrice()) + "/" + recommendBean.getUnit();
        // The "0.00" pattern puts a decimal separator in the text. The span below starts at the
        // first decimal separator of the format's symbols.
        int index = origin.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());

        SpannableString spannableString = new SpannableString(origin);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), index, origin.length(), 1);
        tv_price.setText(spannableString);
        holder.setText(R.id.txt_describe, recommendBean.getSeoDescription());
        holder.setText(R.id.txt_count, "X" + recommendBean.getCount());
    }
}
