/*
 * Binds order items as rows with product name, thumbnail, quantity and a scan-type label. The
 * label is hidden when the product's attributeValue12 is a non-zero value, and shown when it is
 * null or 0. When the ordered quantity is 0, the row shows the scanned quantity instead, e.g.
 * quantity 0 and scanQuantity 4 gives "X4".
 */
package com.vallador.activity.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ValladorOrderItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LookProductsAdapter extends BaseQuickAdapter<ValladorOrderItem, BaseViewHolder> {


    public LookProductsAdapter() {
        super(R.layout.item_look_products);

    }

    @Override
    protected void convert(BaseViewHolder helper, ValladorOrderItem item) {
        helper.setText(R.id.tv_product_name,""+item.getPname());
        TextView tv_sacn_type=helper.getView(R.id.tv_sacn_type);
        TextView tv_product_count=helper.getView(R.id.tv_product_count);
        Integer quantity=item.getQuantity();
        Integer attributeValue12 = item.getProduct().getAttributeValue12();
        if(attributeValue12!=null && attributeValue12!=0){
            tv_sacn_type.setVisibility(View.GONE);
        }else{
            tv_sacn_type.setVisibility(View.VISIBLE);
        }

        if(quantity==0){
            tv_product_count.setText("X"+item.getScanQuantity());
        }else{
            helper.setText(R.id.tv_product_count,"X"+item.getQuantity());
        }
        Glide.with(mContext).load(item.getThumbnailImage()).
                into((ImageView) helper.getView(R.id.iv_product));

    }
}
