/*
 * Lists the remaining products for unboxing, one row per UnboxBean with its name and quantity.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.UnboxBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.ArrayList;

/*
    拆箱产品选择
 */
public class UnboxRemainProductsAdatper extends CommonAdapter<UnboxBean> {
    public UnboxRemainProductsAdatper(Context ctx, ArrayList<UnboxBean> datas) {
        super(ctx, datas, R.layout.item_unbox_remain_product);
    }

    @Override
    public void convert(ViewHolder helper, final int position, final UnboxBean item) {
        TextView productName = (TextView) helper.getView(R.id.tv_product_name);
        TextView productValue = (TextView) helper.getView(R.id.tv_product_value);
        // Appending an empty string turns the value into text, so a null name shows as the word
        // null.
        productName.setText(item.getPname() + "");
        // The quantity is shown as plain text with no unit.
        productValue.setText(item.getQuantity() + "");
    }
}
