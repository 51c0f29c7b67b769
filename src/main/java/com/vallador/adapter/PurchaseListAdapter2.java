/*
 * Binds product rows for a purchase list in one of two delivery modes: mType picks agent delivery,
 * where counts start at 1, or direct delivery, where counts start at askPack and purchase limits
 * and selection exclusivity apply. The constructor formats every item's price string once. convert
 * then draws each row from the item's tag (its checked state), its count and its enable flag. The
 * shared listeners cbClick and numChange find the item through the position stored in the view's
 * tag, update the bean, redraw the list and call calculatePrice on the hosting
 * ExperienceSignUpActivity, so the context passed in must be that activity.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.experience.ExperienceSignUpActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.ui.NumberChoiceView;
import com.vallador.ui.loadwindow.custom.CommodityWindow;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class PurchaseListAdapter2 extends CommonAdapter<ValladorProductBean> {

    private int mOnlyExternalPosition, mUsualPosition;//常用档案和外配之只有一个 ，位置
    boolean isSelectYellowTurban = false;
    boolean isSelectYellowTurbanHome = false;
    private boolean hasYellowTurban;
    private boolean hasYellowTurbanHome;
    private int mType;
    public final static int Type_Agent_Deliver_Goods = 0;   // 代送货
    public final static int Type_Company_Deliver_Goods = 1; // 直送
    private int selectProductCount;//选中产品的数量

    public PurchaseListAdapter2(Context context, List<ValladorProductBean> list, int type) {
        super(context, list, R.layout.item_experience_commodity);
        mType = type;
        initPrice();
    }
    /**
     * Needs at least two values: first the row where the usual group starts, then the row where
     * the external group starts. Passing fewer than two throws ArrayIndexOutOfBoundsException.
     * Both fields default to 0 until this is called.
     */
    public void setPosition(int... positions) {
        mUsualPosition = positions[0];
        mOnlyExternalPosition = positions[1];
    }

    /**
     * Builds the display price once for each item in the list at construction time: a price of
     * 12.5 with unit 盒 becomes ￥12.50/盒. Items added later get no price string from here, and a
     * null getMciroPrice() throws.
     */
    private void initPrice() {
        DecimalFormat df = new DecimalFormat("0.00");
        for (ValladorProductBean ap : mDatas) {
            StringBuffer prices = new StringBuffer();
            Double price = ap.getMciroPrice().doubleValue();
            String priceString = null;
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

        TextView tv_remain_count = holder.getView(R.id.tv_remain_count);
        // The item's tag must already hold a Boolean with the checked state; a null or non-Boolean
        // tag fails at this cast.
        boolean isSelectCB = (boolean) item.getTag();
        // A count of 1 is treated as the starting value. Under direct delivery it becomes one full
        // pack, so askPack 6 gives 6, while agent delivery keeps 1.
        if (item.getCount() == 1) {
            item.setCount(mType == Type_Agent_Deliver_Goods ? 1 : item.getAskPack());
        }

        CheckBox cb = holder.getView(R.id.checkbox);
        TextView tv_yellow_turban = holder.getView(R.id.tv_yellow_turban);
        cb.setChecked(isSelectCB);
        // The row position is stored on the checkbox and on the number view so that the single
        // shared listeners can find the bean in mDatas.
        cb.setTag(position);
        cb.setOnClickListener(cbClick);

        holder.setText(R.id.txt_name, item.getFullName());
        holder.setText(R.id.txt_price, item.getPriceString());
        holder.setText(R.id.txt_specifications, item.getSeoDescription());

        NumberChoiceView subView = holder.getView(R.id.subView);
        subView.setTag(position);
        // The base number matches the starting count: 1 for agent delivery, askPack for direct
        // delivery.
        subView.setBaseNum(mType == Type_Agent_Deliver_Goods ? 1 : item.getAskPack());
        subView.setOnNumChangeListener(numChange);
        subView.setNum(item.getCount());

        //分组标题只在分组的位置显示
        TextView type = holder.getView(R.id.txt_type);
        // Only the first row of each group shows a title. Items whose attributeValue13 is A00 get
        // the featured title, with a whole-case ordering note added under direct delivery; all
        // others get the accessories title. A null attributeValue13 throws on these rows.
        if (position == mUsualPosition || position == mOnlyExternalPosition) {
            type.setVisibility(View.VISIBLE);
            type.setText(item.getAttributeValue13().equals("A00") ? (mType == Type_Company_Deliver_Goods ? "爱善精品(订货数量必须整箱起订)" : "爱善精品") : "辅料商品");
        } else {
            type.setVisibility(View.GONE);
        }

        ImageView img_action = holder.getView(R.id.img_action);
        // Direct-delivery items with a nonzero salesQuantity are capped at salesQuantity, show the
        // limit toast when input goes over and show the promotion badge. Other rows are capped at
        // attributeValue3 times askPack, so 5 × 6 = 30.
        if (mType == Type_Company_Deliver_Goods && item.getSalesQuantity() != 0) {//如果是活动就只显示后台服务器给的最大值
            subView.setMaxNum(item.getAttributeValue3() * item.getAskPack());
            subView.setMaxNum(item.getSalesQuantity());
            subView.setOutsideToast("该商品为活动限购商品,限购" + item.getSalesQuantity() + "件");
            img_action.setVisibility(View.VISIBLE);
        } else {
            subView.setMaxNum(item.getAttributeValue3() * item.getAskPack());
            img_action.setVisibility(View.GONE);
        }

        Picasso.with(mContext)
                .load(item.getPImage())
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.defaul_icon)
                .error(R.drawable.defaul_icon)
                .into((ImageView) holder.getView(R.id.img_pic));

        ((ImageView) holder.getView(R.id.img_pic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityWindow window = new CommodityWindow(mContext, item.getPname(),
                        item.getPImage(), item.getSeoDescription());
                window.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (item.getSn().equals("161") && mType == Type_Company_Deliver_Goods) {
            hasYellowTurban = true;
        }

        if (item.getSn().equals("190") && mType == Type_Company_Deliver_Goods) {
            hasYellowTurbanHome = true;
        }

        if (item.getSn().equals("161") && mType == Type_Company_Deliver_Goods) {
            tv_yellow_turban.setVisibility(View.GONE);
        } else if (item.getSn().equals("190") && mType == Type_Company_Deliver_Goods) {
            tv_yellow_turban.setVisibility(View.GONE);
        } else {
            tv_yellow_turban.setVisibility(View.GONE);
        }

        // The checkbox mirrors the bean's enable flag, which cbClick changes to enforce the
        // direct-delivery selection rules.
        if (item.isEnable()){
            cb.setEnabled(true);
        }else {
            cb.setEnabled(false);
        }

    }


    /**
     * Stores the new checked state in the bean's tag, because convert restores the checkbox from
     * that tag whenever the row is drawn again.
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

            // Checking an attributeValue2 item disables every item with a different sn, and
            // unchecking it enables all items. Checking any other item disables the
            // attributeValue2 items, and unchecking one enables all only when selectProductCount
            // is 0.
            if (mType == Type_Company_Deliver_Goods) {//直送才会有的规则
                if (item.isAttributeValue2()) {//本品选中其他应该不能选中
                    if (checkBox.isChecked()) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).getSn().equals(item.getSn())) {//如果是选中的那一个不管
                            } else {
                                mDatas.get(i).setEnable(false);
                            }
                        }
                    } else {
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
            }

            // The redraw applies the changed enable flags to the checkboxes. The cast throws
            // ClassCastException unless the context is an ExperienceSignUpActivity.
            notifyDataSetChanged();
            ((ExperienceSignUpActivity) mContext).calculatePrice();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    NumberChoiceView.OnNumChangeListener numChange = new NumberChoiceView.OnNumChangeListener() {
        @Override
        public void onNumChange(View v, int id, int n) {
            int position = (int) v.getTag();
            ValladorProductBean item = mDatas.get(position);
            // Under direct delivery, a count below one pack is saved and redrawn but not priced:
            // with askPack 6, n 4 leaves the total as it was. Agent delivery always recalculates.
            if (n < item.getAskPack() && mType != Type_Agent_Deliver_Goods) {//不足最小包装时不重新计算价格
                item.setCount(n);
                notifyDataSetChanged();
            } else {
                item.setCount(n);
                notifyDataSetChanged();
                ((ExperienceSignUpActivity) mContext).calculatePrice();
            }
        }
    };


}
