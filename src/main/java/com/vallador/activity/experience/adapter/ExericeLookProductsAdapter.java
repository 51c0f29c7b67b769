/*
 * Binds each product bean to one item_look_products row through BaseQuickAdapter: the name text, a
 * count label and a product image loaded with Glide from the bean's image value.
 */
package com.vallador.activity.experience.adapter;

import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.ValladorProductBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExericeLookProductsAdapter extends BaseQuickAdapter<ValladorProductBean, BaseViewHolder> {
    public ExericeLookProductsAdapter() {
        super(R.layout.item_look_products);
    }

    @Override
    protected void convert(BaseViewHolder helper, ValladorProductBean item) {
        // Appending "" turns the name into a String, so a null name is shown as the text "null".
        helper.setText(R.id.tv_product_name, item.getPname() + "");

        Integer myCount = item.getMyCount();
        // myCount is unboxed for the comparison; zero shows a fixed text label instead of a count,
        // any other value shows "X" plus the number, e.g. 3 becomes "X3".
        if(myCount == 0 ) {
            helper.setText(R.id.tv_product_count, "非扫码商品");
        } else {
            helper.setText(R.id.tv_product_count, "X" + myCount);
        }

        Glide.with(mContext).load(item.getPImage()).into((ImageView) helper.getView(R.id.iv_product));
    }
}
