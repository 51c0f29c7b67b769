/*
 * Shows products for a mini-store return, each with a checkbox. The constructor formats every
 * product's price label once. When a box is clicked, the listener writes the checked state into
 * the product's tag, enables or disables other products so that the two kinds of product, split by
 * isAttributeValue2, are not chosen together, redraws the list, and asks the hosting activity to
 * recompute the total.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.personal.distributor.MiniStoreBackActivity;
import com.vallador.model.ValladorProductBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class MiniStoreBackAdapter extends BaseRecyclerViewAdapter<ValladorProductBean> {
    private Context mContext;
    private List<ValladorProductBean> mDatas;
    /**
     * Changed only in the click listener. While it is not 0, unchecking a box does not re-enable
     * the disabled products.
     */
    private int selectProductCount;

    public MiniStoreBackAdapter(Context context,List<ValladorProductBean> datas) {
        super(context, datas, R.layout.item_mini_store_back);
        this.mContext = context;
        this.mDatas = datas;
        // Prices are built before any bind, because bindData only reads the cached string.
        initPrice();
    }

    private void initPrice() {
        DecimalFormat format = new DecimalFormat("0.00");
        for (ValladorProductBean product : mDatas) {
            // For example, a price of 12.5 with unit U becomes "￥12.50/U". getMciroPrice must not
            // be null.
            product.setPriceString(new StringBuffer().append("￥").append(format.format(product.getMciroPrice().doubleValue())).append("/").append(product.getUnit()).toString());
        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, ValladorProductBean product, int position) {

        // 设置商品基本信息
        TextView txt_name = (TextView) holder.getView(R.id.txt_name);
        TextView txt_specifications = (TextView) holder.getView(R.id.txt_specifications);
        TextView txt_price = (TextView) holder.getView(R.id.txt_price);

        txt_name.setText(product.getPname());
        txt_specifications.setText("规格:" + product.getSeoDescription());
        txt_price.setText(product.getPriceString());

        ImageView img_pic = (ImageView) holder.getView(R.id.img_pic);
        Picasso.with(mContext).load(product.getPImage()).resize(200, 200).centerCrop().placeholder(R.drawable.defaul_icon).error(R.drawable.defaul_icon).into(img_pic);

        CheckBox cb = (CheckBox) holder.getView(R.id.checkbox);
        // The product tag is unboxed as a boolean, so every product must carry a Boolean tag
        // before it is bound.
        cb.setChecked((boolean) product.getTag());
        // The position stored in the tag is how the shared listener finds the product behind the
        // clicked box.
        cb.setTag(position);
        cb.setOnClickListener(cbClick);
        // The enabled flag is kept on the product, so a rebind restores the lock state that the
        // listener last worked out.
        if (product.isEnable())
            cb.setEnabled(true);
        else
            cb.setEnabled(false);
    }

    /**
     * A single listener instance is shared by every checkbox row.
     */
    View.OnClickListener cbClick = new View.OnClickListener() {
        public void onClick(View view) {
            CheckBox checkBox = (CheckBox) view;
            int index = (int) checkBox.getTag();
            ValladorProductBean data = mDatas.get(index);

            data.setTag(checkBox.isChecked());
            // The loop runs once per product, so each click changes the count by the size of the
            // list.
            for (int i = 0; i < mDatas.size(); i++) {
                if (checkBox.isChecked()) {
                    selectProductCount = selectProductCount + 1;
                } else {
                    selectProductCount = selectProductCount - 1;
                }
            }
            // Checking such a product disables every product whose sn differs, and getSn must not
            // be null for any product. Unchecking re-enables all products only when the count is
            // back at 0.
            if (data.isAttributeValue2()) {

                if (checkBox.isChecked()) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (!mDatas.get(i).getSn().equals(data.getSn())) {
                            mDatas.get(i).setEnable(false);
                        }
                    }
                } else if (selectProductCount == 0) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setEnable(true);
                    }
                }
            } else {
                // Checking an ordinary product disables every isAttributeValue2 product, so the
                // two kinds cannot be mixed.
                if (checkBox.isChecked()) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).isAttributeValue2()) {
                            mDatas.get(i).setEnable(false);
                        }
                    }
                } else {
                    if (selectProductCount == 0) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setEnable(true);
                        }
                    }
                }
            }
            // The full refresh redraws the enabled state of every row. The following cast requires
            // the context to be a MiniStoreBackActivity.
            notifyDataSetChanged();
            ((MiniStoreBackActivity) mContext).calculatePrice();
            // Reports the click to the Sensors Data analytics tracker.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
}
