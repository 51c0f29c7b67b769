/*
 * Binds the product list for a store purchase, where every count starts at 1 and steps from a base
 * of 1 up to attributeValue3 times askPack. The constructor formats each item's price string once.
 * convert draws each row from the bean's tag, count and enable flag, and keeps required items
 * checked and locked. The shared cbClick and numChange listeners find the bean through the
 * position tag, update it, redraw the list and call calculatePrice on the hosting
 * FixProductActivity, so the context must be that activity.
 */
package com.vallador.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.information.openshop.newStore.FixProductActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.ui.NumberChoiceView;
import com.vallador.ui.loadwindow.custom.CommodityWindow;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class PurchaseStoreListAdapter extends CommonAdapter<ValladorProductBean> {
    private int selectProductCount;

    public PurchaseStoreListAdapter(Context context, List<ValladorProductBean> list) {
        super(context, list, R.layout.item_store_commodity);
        initPrice();
    }

    /**
     * A price of 12.5 with unit 盒 gives ￥12.50/盒. Only items present at construction are
     * formatted, and a null getMciroPrice() throws.
     */
    private void initPrice() {
        DecimalFormat df = new DecimalFormat("0.00");
        for (ValladorProductBean ap : mDatas) {
            StringBuffer prices = new StringBuffer();
            String priceString = null;
            Double price =  ap.getMciroPrice().doubleValue();
            priceString = prices.append("￥")
                    .append(df.format(price.doubleValue()))
                    .append("/")
                    .append(ap.getUnit())
                    .toString();
            ap.setPriceString(priceString);
        }
    }

    @Override
    public void convert(ViewHolder holder, final int position, final ValladorProductBean item) {

        // The tag must already hold a Boolean checked state; a null or non-Boolean tag fails at
        // this cast.
        boolean isSelectCB = (boolean) item.getTag();
        if (item.getCount() == 1) {
            item.setCount(1);
        }

        CheckBox cb = holder.getView(R.id.checkbox);

        cb.setChecked(isSelectCB);
        cb.setTag(position);
        cb.setOnClickListener(cbClick);

        holder.setText(R.id.txt_name, item.getPname());
        holder.setText(R.id.txt_price, item.getPriceString());
        holder.setText(R.id.txt_specifications, "规格:"+item.getSeoDescription());
        NumberChoiceView subView = holder.getView(R.id.subView);
        subView.setTag(position);
        subView.setBaseNum(1);
        subView.setOnNumChangeListener(numChange);
        subView.setNum(item.getCount());
        // Caps the picker at attributeValue3 packs of askPack, so 4 × 12 = 48.
        subView.setMaxNum(item.getAttributeValue3() * item.getAskPack());
        Picasso.with(mContext)
                .load(item.getPImage())
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.defaul_icon)
                .error(R.drawable.defaul_icon)
                .into((ImageView) holder.getView(R.id.img_pic));

        ((ImageView) holder.getView(R.id.img_pic)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommodityWindow window = new CommodityWindow(mContext,
                        item.getPname(), item.getPImage(), item.getSeoDescription());
                window.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Log.d("test", item.isEnable() + "");
        // A required item is disabled and forced checked, and its tag is set to true so the
        // checked state survives every redraw. While selectProductCount is 0, each bind re-enables
        // every other item, which overrides any enable flags cleared by earlier clicks.
        if (item.isRequired()) {//必选商品不能取消，其他正常选择
            item.setEnable(false);
            cb.setChecked(true);
            item.setTag(cb.isChecked());
        } else if (selectProductCount == 0) {
            item.setEnable(true);
        }

        if (item.isEnable()) {
            cb.setEnabled(true);
        } else {
            cb.setEnabled(false);
        }

    }


    /**
     * The position tag set in convert picks the bean, and the bean's tag then records the new
     * checked state so the next bind draws it.
     */
    View.OnClickListener cbClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            int position = (int) checkBox.getTag();
            ValladorProductBean item = mDatas.get(position);
            item.setTag(checkBox.isChecked());

            for (int i = 0; i < mDatas.size(); i++) {
                if (checkBox.isChecked()) {
                    selectProductCount+=1;
                } else {
                    selectProductCount-=1;
                }
            }

            // Checking an attributeValue2 item disables all items with another sn. Checking any
            // other item disables the attributeValue2 items. Unchecking enables all once
            // selectProductCount is 0.
            if (item.isAttributeValue2()) {//本品选中其他应该不能选中
                if (checkBox.isChecked()) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getSn().equals(item.getSn())) {//如果是选中的那一个不管
                        } else {
                            mDatas.get(i).setEnable(false);
                        }
                    }
                } else if (selectProductCount == 0) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setEnable(true);
                    }
                }
            } else {//外配选中，没有状态为本品的不能选中
                if (checkBox.isChecked()) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).isAttributeValue2()){
                            mDatas.get(i).setEnable(false);
                        }
                    }
                } else {
                    if (selectProductCount==0){//全部取消选中后恢复可选
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setEnable(true);
                        }
                    }
                }
            }

            // The list is redrawn first so that convert applies the new enable flags, and then the
            // price is recalculated. The cast throws ClassCastException if the context is not a
            // FixProductActivity.
            notifyDataSetChanged();
            ((FixProductActivity) mContext).calculatePrice();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Every count change is saved and priced at once, with no minimum-pack check.
     */
    NumberChoiceView.OnNumChangeListener numChange = new NumberChoiceView.OnNumChangeListener() {
        @Override
        public void onNumChange(View v, int id, int n) {
            int position = (int) v.getTag();
            ValladorProductBean item = mDatas.get(position);
            item.setCount(n);
            notifyDataSetChanged();
            ((FixProductActivity) mContext).calculatePrice();
        }
    };



}
