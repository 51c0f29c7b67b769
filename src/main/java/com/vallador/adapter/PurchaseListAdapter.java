/*
 * Shows purchasable products inside a CommodityListActivity in one of two modes, agent delivery or
 * company delivery. Each row has a checkbox, a quantity picker and an optional section header.
 * convert binds rows from each bean's state. The shared listeners cbClick and numChange find their
 * bean through the view's position tag, update it, refresh the whole list and ask the activity to
 * recalculate the price. In company mode, checking enforces the activity's batch limit and keeps
 * attributeValue2 products apart from the others by toggling each bean's enable flag.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.stock.CommodityListActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.ui.NumberChoiceView;
import com.vallador.ui.loadwindow.custom.CommodityWindow;
import com.vallador.utils.RoundBackgroundColorSpan;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class PurchaseListAdapter extends CommonAdapter<ValladorProductBean> {
    /**
     * Values accepted for mType. Agent mode counts in single units; company mode counts in
     * multiples of the product's askPack.
     */
    public static final int Type_Agent_Deliver_Goods = 0;
    public static final int Type_Company_Deliver_Goods = 1;
    private int mType;//0代批商品；1公司到货
    private boolean hasYellowTurban;
    /**
     * Together with mUsualPosition and mOnlyStorePosition, these are the row indexes at which
     * convert shows a section header; they are set through setPosition.
     */
    private int mOnlyExternalPosition;
    private int mOnlyStorePosition;
    boolean isSelectYellowTurban = false;
    boolean isSelectYellowTurbanHome = false;
    private boolean hasYellowTurbanHome;
    private int mUsualPosition;

    public PurchaseListAdapter(Context context, List<ValladorProductBean> datas, int type) {
        super(context, datas, R.layout.item_commodity);
        this.mType = type;
        initPrice();
    }

    /**
     * Needs at least two values: the usual-section start, then the external-only start. The
     * store-only start is an optional third value; without it, mOnlyStorePosition keeps its
     * earlier value, which is 0 at first.
     */
    public void setPosition(int... positions) {
        mUsualPosition = positions[0];
        mOnlyExternalPosition = positions[1];
        if (positions.length > 2)
            mOnlyStorePosition = positions[2];
    }

    /**
     * Builds each bean's price text once, at construction. For example, price 12.5 with unit box
     * gives ￥12.50/box.
     */
    private void initPrice() {
        DecimalFormat df = new DecimalFormat("0.00");
        for (ValladorProductBean m : mDatas) {
            m.setPriceString("￥" + df.format(m.getMciroPrice().doubleValue()) + "/" + m.getUnit());
        }
    }

    @Override
    public void convert(ViewHolder holder, int position, ValladorProductBean item) {
        TextView txtStockCount = ((TextView) holder.getView(R.id.tv_remain_count));
        // The context is cast to CommodityListActivity here and in both listeners, so the adapter
        // must be built with that activity.
        if (((CommodityListActivity) mContext).isShowRemainCount()) {
            txtStockCount.setVisibility(View.VISIBLE);
            txtStockCount.setText("剩余库存：" + item.getStockCount());
        } else {
            txtStockCount.setVisibility(View.GONE);
        }
        // The bean's tag must hold a Boolean checked state; cbClick writes it.
        final boolean checked = (boolean) item.getTag();
        // A count of 1 is replaced by the mode's base amount. It stays 1 for agent delivery and
        // becomes askPack for company delivery, for example 6.
        if (item.getCount() == 1)
            item.setCount(mType == Type_Agent_Deliver_Goods ? 1 : item.getAskPack());

        final CheckBox cb = (CheckBox) holder.getView(R.id.checkbox);
        TextView txtYellowTurban = ((TextView) holder.getView(R.id.tv_yellow_turban));

        cb.setChecked(checked);
        cb.setTag(position);
        cb.setOnClickListener(cbClick);
        TextView mTxtName = ((TextView) holder.getView(R.id.txt_name));
        SpannableString spannableString;
        // In company mode, a stockLabel of "1" puts a stock-shortage badge before the name. The
        // span range 0 to 6 covers exactly the six characters of the padded label.
        if (!StringHelper.isNull(item.getStockLabel()) && item.getStockLabel().equals("1") && mType == Type_Company_Deliver_Goods) {
            spannableString = new SpannableString(" 库存不足 " + item.getPname());
            spannableString.setSpan(new RoundBackgroundColorSpan(mContext, Color.parseColor("#FFD545"), Color.parseColor("#FFFFFF")), 0, 6, 1);
            spannableString.setSpan(new RelativeSizeSpan(0.9f), 0, 6, 1);
        } else {
            spannableString = new SpannableString(item.getPname());
        }
        mTxtName.setText(spannableString);

        holder.setText(R.id.txt_price, item.getPriceString());
        holder.setText(R.id.txt_specifications, item.getSeoDescription());
        NumberChoiceView nc = ((NumberChoiceView) holder.getView(R.id.subView));
        nc.setTag(position);
        nc.setBaseNum(mType == Type_Agent_Deliver_Goods ? 1 : item.getAskPack());
        nc.setOnNumChangeListener(numChange);
        nc.setNum(item.getCount());


        //设置类型
        TextView txtType = ((TextView) holder.getView(R.id.txt_type));
        // A row at a section start gets a header. A00 products get the boutique title, with a
        // whole-case ordering note in company mode. B00 products get the accessories title, and
        // anything else gets the store manager title.
        if (position == mUsualPosition || position == mOnlyExternalPosition || position == mOnlyStorePosition) {
            txtType.setVisibility(View.VISIBLE);
            txtType.setText(item.getAttributeValue13().equals("A00") ? mType == Type_Company_Deliver_Goods ? "爱善精品(订货数量必须整箱起订)" : "爱善精品" : (item.getAttributeValue13().equals("B00") ? "辅料商品" : "店长专区"));
        } else {
            txtType.setVisibility(View.GONE);
        }
        final ImageView imgAction = (ImageView) holder.getView(R.id.img_action);
        // In company mode, a nonzero salesQuantity marks a limited promotion: the picker is given
        // the purchase limit, a toast states it and the action icon shows. Otherwise the maximum
        // is attributeValue3 packs of askPack, for example 4 × 6 = 24.
        if (mType == Type_Company_Deliver_Goods && item.getSalesQuantity() != 0) {
            nc.setMaxNum(item.getAttributeValue3() * item.getAskPack());
            nc.setMaxNum(item.getSalesQuantity());
            nc.setOutsideToast("该商品为活动限购商品,限购" + item.getSalesQuantity() + "件");
            imgAction.setVisibility(View.VISIBLE);
        } else {
            nc.setMaxNum(item.getAttributeValue3() * item.getAskPack());
            imgAction.setVisibility(View.GONE);
        }

        Picasso.with(mContext)
                .load(item.getPImage())
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.defaul_icon)
                .error(R.drawable.defaul_icon)
                .into(((ImageView) holder.getView(R.id.img_pic)));
        (holder.getView(R.id.img_pic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommodityWindow(mContext, item.getPname(), item.getPImage(), item.getSeoDescription()).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        // 黄头巾标记只在公司送货时记录
        if (item.getSn().equals("161") && mType == Type_Company_Deliver_Goods) {
            hasYellowTurban = true;
        }
        if (item.getSn().equals("190") && mType == Type_Company_Deliver_Goods) {
            hasYellowTurbanHome = true;
        }
        if (item.getSn().equals("161") && mType == Type_Company_Deliver_Goods) {
            txtYellowTurban.setVisibility(View.GONE);
        } else if (item.getSn().equals("190") && mType == Type_Company_Deliver_Goods) {
            txtYellowTurban.setVisibility(View.GONE);
        } else {
            txtYellowTurban.setVisibility(View.GONE);
        }
        if (item.isEnable()) {
            cb.setEnabled(true);
        } else {
            cb.setEnabled(false);
        }
    }


    // 选择商品
    View.OnClickListener cbClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox box = (CheckBox) v;
            int position = (int) box.getTag();
            ValladorProductBean info = mDatas.get(position);
            // If the activity's count already equals its batch-buy limit, checking another box is
            // undone with a toast and nothing else changes.
            if (mType == Type_Company_Deliver_Goods && box.isChecked() && ((CommodityListActivity) mContext).getCount() == ((CommodityListActivity) mContext).getBatchBuyCount()) {
                Util.showToast(mContext, "最多允许" + ((CommodityListActivity) mContext).getBatchBuyCount() + "个商品一起下单");
                box.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Stores the new checked state so that the next bind restores it.
            info.setTag(box.isChecked());
            for (int i = 0; i < mDatas.size(); i++) {
                if (box.isChecked()) {
                    selectProductCount += 1;
                } else {
                    selectProductCount -= 1;
                }
            }
            // attributeValue2 products cannot share a selection. Checking one disables every row
            // with a different sn, and checking a regular product disables all attributeValue2
            // rows. Unchecking an attributeValue2 product re-enables every row; unchecking a
            // regular one does so only when selectProductCount is zero.
            if (mType == Type_Company_Deliver_Goods) {
                if (info.isAttributeValue2()) {
                    if (box.isChecked()) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (!mDatas.get(i).getSn().equals(info.getSn())) {
                                mDatas.get(i).setEnable(false);
                            }
                        }
                    } else {
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setEnable(true);
                        }
                    }
                } else {
                    if (box.isChecked()) {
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
            }


            // A full refresh is needed because the enable flags of other rows may have changed.
            PurchaseListAdapter.this.notifyDataSetChanged();
            ((CommodityListActivity) mContext).calculatePrice();//计算价格
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    private int selectProductCount;
    NumberChoiceView.OnNumChangeListener numChange = new NumberChoiceView.OnNumChangeListener() {
        @Override
        public void onNumChange(View v, int num, int base) {
            // The bean's count is set to the base value reported by the picker, not to num.
            ValladorProductBean info = mDatas.get((int) v.getTag());

            // In company mode, a base below askPack is stored and the list refreshed without
            // recalculating the price. Any other change also recalculates the price.
            if (base < info.getAskPack() && mType != Type_Agent_Deliver_Goods) {
                info.setCount(base);
                PurchaseListAdapter.this.notifyDataSetChanged();
            } else {
                info.setCount(base);
                PurchaseListAdapter.this.notifyDataSetChanged();
                ((CommodityListActivity) mContext).calculatePrice();
            }
        }
    };

}
