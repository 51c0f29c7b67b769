/*
 * Binds order items as rows with name, full specification, thumbnail, a text saying whether a scan
 * is needed ("需要扫码") or not ("无需扫码"), and the ordered quantity.
 */
package com.vallador.activity.personal.adapter;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ValladorOrderItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LookProductsAdapterNew extends BaseQuickAdapter<ValladorOrderItem, BaseViewHolder> {

    public LookProductsAdapterNew() {
        super(R.layout.item_look_products_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, ValladorOrderItem item) {
        TextView tv_need_scan = helper.getView(R.id.tv_need_scan);
        TextView tv_count = helper.getView(R.id.tv_count);

        TextView txtName = helper.getView(R.id.txt_name);
        ImageView imgPic = helper.getView(R.id.img_pic);
        helper.setText(R.id.txt_name, "" + item.getPname());
        helper.setText(R.id.txt_specifications, "" + item.getFullname());

        Integer quantity = item.getQuantity();
        if(!item.isNeedScan()){
            helper.setText(R.id.tv_need_scan, "无需扫码");
        }else{
            helper.setText(R.id.tv_need_scan, "需要扫码");
        }
        Glide.with(mContext).load(item.getThumbnailImage()).
                into((ImageView) helper.getView(R.id.img_pic));

        // Only the leading "X" is drawn at 70% size, so "X3" shows a small X followed by a
        // full-size 3. The quantity is always the ordered quantity, even when it is 0.
        SpannableString s = new SpannableString("X" + item.getQuantity());
        s.setSpan(new RelativeSizeSpan(0.7f), 0, 1, 1);
        tv_count.setText(s);
    }
}
