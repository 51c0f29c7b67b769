/*
 * Lists products for experience sign-up, each with a checkbox and a quantity picker, and reports
 * changes to ExperienceSignUpActivity. The constructor fills in each item's price label, and
 * convert binds the views and sets quantity limits from the delivery type and the item's
 * attributes. Checkbox clicks store the selection in each item's tag and count the checked items.
 * They also warn when the selected "B00" quantity passes MonthConstant.CONCACT_OUT_NUM. Under
 * company delivery they enable or disable items so an attribute-2 item can't be chosen alongside
 * others, then redraw after 100 ms.
 */
package com.vallador.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.experience.ExperienceSignUpActivity;
import com.vallador.activity.experience.MonthConstant;
import com.vallador.model.ValladorProductBean;
import com.vallador.ui.NumberChoiceView;
import com.vallador.ui.loadwindow.custom.CommodityWindow;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class ExperienceGoodsAdapter extends CommonAdapter<ValladorProductBean> {

    private boolean hasYellowTurban;
    private boolean hasYellowTurbanHome;
    /**
     * The two row positions that show a group header, both 0 until setPosition is called.
     */
    private int mOnlyExternalPosition;
    private int mUsualPosition;
    private int mType;

    boolean isSelectYellowTurban = false;
    boolean isSelectYellowTurbanHome = false;
    /**
     * Recounted from scratch on every checkbox click.
     */
    private int selectProductCount;//已经选择了几种商品

    /**
     * The delivery type passed to the constructor; only company delivery (1) runs the enable and
     * disable rules in the click handler.
     */
    public static final int Type_Agent_Deliver_Goods = 0;//代理商发货
    public static final int Type_Company_Deliver_Goods = 1;//公司发货

    public ExperienceGoodsAdapter(Context context,
                                  List<ValladorProductBean> datas, int type) {
        super(context, datas, R.layout.item_experience_commodity);
        mType = type;
        // Price labels are built once here, so items added to the list later get no label.
        initPrice();
    }

    /**
     * 我们常用的位置和专外的位置
     *
     * @param positions
     */
    public void setPosition(int... positions) {
        // At least two positions are needed, usual first and only-external second; fewer throw
        // ArrayIndexOutOfBoundsException.
        mUsualPosition = positions[0];
        mOnlyExternalPosition = positions[1];

    }

    private void initPrice() {
        DecimalFormat ds = new DecimalFormat("0.00");
        for (ValladorProductBean item : mDatas) {

            StringBuffer sb = new StringBuffer();
            // A sales price of 58 with unit "box" gives the label "￥58/box".
            sb.append("￥").append(item.getSalesPrice()).append("/").append(item.getUnit());
            item.setPriceString(sb.toString());
        }
    }

    /**
     * Posted after a checkbox click so the list redraws once the click has finished.
     */
    Runnable refresh = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };


    NumberChoiceView.OnNumChangeListener numChange = new NumberChoiceView.OnNumChangeListener() {

        @Override
        public void onNumChange(View v, int oldValue, int newValue) {
            // The position comes from the picker's tag set in convert.
            int index = (int) v.getTag();
            ValladorProductBean item = mDatas.get(index);
            // Both branches store the new count, but the activity recalculates the price only with
            // agent delivery or when the count reaches askPack. With askPack 3 under company
            // delivery, 2 is only stored while 3 also recalculates.
            if (newValue < item.getAskPack() && mType != Type_Agent_Deliver_Goods) {
                item.setCount(newValue);
            } else {
                item.setCount(newValue);
                ((ExperienceSignUpActivity) mContext).calculatePrice();
            }


        }
    };
    View.OnClickListener cbClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only checkboxes use this listener, so the cast and the position tag set in convert
            // both hold.
            CheckBox cb = (CheckBox) v;
            int position = (int) cb.getTag();
            ValladorProductBean item = mDatas.get(position);
            item.setTag(cb.isChecked());

            // Real counts are summed over checked "B00" items; checked counts 2 and 4 make 6, and
            // a total above CONCACT_OUT_NUM only shows a warning without unchecking anything.
            int concactCount = 0;//记录联拓产品的数量
            selectProductCount = 0;

            for (int i = 0; i < mDatas.size(); i++) {
                // Every item's tag must be a non-null Boolean for this loop to unbox it.
                if ((boolean) mDatas.get(i).getTag()) {
                    selectProductCount++;
                    if (mDatas.get(i).getAttributeValue13().equals("B00")) {
                        concactCount += mDatas.get(i).getRealCount();
                        Log.d("concactCount", mDatas.get(i).getPname() + "onClick: " + mDatas.get(i).getRealCount());
                    }
                }
            }
            Log.d("concactCount", concactCount + " ");
            if (concactCount > MonthConstant.CONCACT_OUT_NUM) {
                Util.showToast(mContext, MonthConstant.CONCACT_OUT_DES);
            }


            // Under company delivery, checking an attribute-2 item disables every item with a
            // different sn, and unchecking it enables all again.
            if (mType == Type_Company_Deliver_Goods) {

                //当前点击选择的是护宫福
                if (item.isAttributeValue2()) {
                    //把其余的都不能选
                    if (cb.isChecked()) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            // Items are matched by sn, so any item sharing the clicked item's sn
                            // stays enabled.
                            if (!mDatas.get(i).getSn().equals(item.getSn())) {
                                mDatas.get(i).setEnable(false);
                            }

                        }
                        //都能选
                    } else {
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setEnable(true);
                        }

                    }
                    //当前点击没有护宫福的
                } else {
                    //其余护宫福都不能选了
                    if (cb.isChecked()) {
                        // Checking an ordinary item disables every attribute-2 item.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).isAttributeValue2()) {
                                mDatas.get(i).setEnable(false);
                            }
                        }
                        //都可以选择
                    } else {
                        // Unchecking an ordinary item enables everything again only when no item
                        // remains checked.
                        if (selectProductCount == 0) {

                            for (int i = 0; i < mDatas.size(); i++) {
                                mDatas.get(i).setEnable(true);
                            }
                        }
                    }


                }

            }
            // The redraw waits 100 ms while calculatePrice runs at once, so the total updates
            // before the rows redraw.
            cb.postDelayed(refresh, 100);
            ((ExperienceSignUpActivity) mContext).calculatePrice();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }


    };


    @Override
    public void convert(ViewHolder viewHolder, final int position, final ValladorProductBean item) {

        TextView textViewLimit = (TextView) viewHolder.getView(R.id.tv_limit);
        textViewLimit.setText("限购" + MonthConstant.CONCACT_OUT_NUM + "件");

        // Same rule as in the click handler: the tag must hold a Boolean.
        boolean b = (boolean) item.getTag();
        if (item.getCount() == 1) {
            item.setCount(1);
        }

        CheckBox cb = (CheckBox) viewHolder.getView(R.id.checkbox);
        TextView tvYellowTurban = (TextView) viewHolder.getView(R.id.tv_yellow_turban);
        cb.setChecked(b);
        // The checkbox's position tag is what cbClick reads to find the item.
        cb.setTag(position);
        cb.setOnClickListener(cbClick);
        // 产品名字
        viewHolder.setText(R.id.txt_name, item.getPname());
        viewHolder.setText(R.id.txt_price, item.getPriceString());
        viewHolder.setText(R.id.txt_specifications, item.getSeoDescription());

        // 加减数字选择器
        NumberChoiceView ncv = (NumberChoiceView) viewHolder
                .getView(R.id.subView);
        // The picker's tag lets numChange find the item, and its base is 1.
        ncv.setTag(position);
        ncv.setBaseNum(1);
        ncv.setOnNumChangeListener(numChange);

        ncv.setNum(item.getCount());

        Log.d("测试", "convert: adapter" + item.getCount());


        //如果数量超过联拓商品的上限,则弹出土司
        ncv.setOnSelectMultiListener(new NumberChoiceView.OnSelectMultiListener() {
            // When the activity's "B00" count has reached CONCACT_OUT_NUM and this item is "B00",
            // a warning shows and setHasSelectMulti(true) is passed to the picker; otherwise false
            // is passed.
            @Override
            public void onSelectMulti(int selectedMuti) {
                if (((ExperienceSignUpActivity) mContext).getmConcatCount() >= MonthConstant.CONCACT_OUT_NUM && item.getAttributeValue13().equals("B00")) {
                    Util.showToast(mContext, MonthConstant.CONCACT_OUT_DES);
                    ncv.setHasSelectMulti(true);
                } else {
                    ncv.setHasSelectMulti(false);
                }
            }
        });


        LinearLayout llType = (LinearLayout) viewHolder
                .getView(R.id.ll_type);
        TextView txtType = (TextView) viewHolder
                .getView(R.id.txt_type);
        LinearLayout llConcatType = (LinearLayout) viewHolder
                .getView(R.id.ll_concat_type);
        // Only the two header positions show a header: the plain type label for "A00" items and
        // the concat header for any other value.
        if (position == mUsualPosition || position == mOnlyExternalPosition) {
            llType.setVisibility(View.VISIBLE);
            if (item.getAttributeValue13().equals("A00")) {
                txtType.setVisibility(View.VISIBLE);
                llConcatType.setVisibility(View.GONE);
            } else {
                txtType.setVisibility(View.GONE);
                llConcatType.setVisibility(View.VISIBLE);
            }
        } else {
            llType.setVisibility(View.GONE);
        }
        ImageView imgAction = (ImageView) viewHolder
                .getView(R.id.img_action);
        // Under company delivery with a nonzero sales quantity, "B00" items are capped at 5 and
        // others end up capped at salesQuantity, and the limit notice and action image show.
        // Otherwise "B00" is capped at 5 and others at attributeValue3 times askPack, e.g. 2 × 3 =
        // 6.
        if (mType == Type_Company_Deliver_Goods && item.getSalesQuantity() != 0) {
            if (item.getAttributeValue13().equals("B00")) {
                ncv.setMaxNum(5);
            } else {
                ncv.setMaxNum(item.getAttributeValue3() * item.getAskPack());
                ncv.setMaxNum(item.getSalesQuantity());
            }

            ncv.setOutsideToast("该商品为活动限购商品,限购" + item.getSalesQuantity() + "件");
            imgAction.setVisibility(View.VISIBLE);
        } else {
            if (item.getAttributeValue13().equals("B00")) {
                ncv.setMaxNum(5);
            } else {
                ncv.setMaxNum(item.getAttributeValue3() * item.getAskPack());
                imgAction.setVisibility(View.GONE);
            }

        }

        Picasso.with(mContext)
                .load(item.getPImage())
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.defaul_icon)
                .error(R.drawable.defaul_icon)
                .into((ImageView) viewHolder.getView(R.id.img_pic));


        ((ImageView) viewHolder.getView(R.id.img_pic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityWindow commodityWindow = new CommodityWindow(mContext, item.getPname(), item.getPImage(), item.getSeoDescription());
                commodityWindow.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // mType 1 is company delivery; the flags are only ever set to true here.
        if (item.getSn().equals("161") && mType == 1) {
            hasYellowTurban = true;
        }

        if (item.getSn().equals("190") && mType == 1) {
            hasYellowTurbanHome = true;
        }

        if (item.getSn().equals("161") && mType == 1) {
            tvYellowTurban.setVisibility(View.GONE);
        } else if (item.getSn().equals("190") && mType == 1) {

            tvYellowTurban.setVisibility(View.GONE);
        } else {
            tvYellowTurban.setVisibility(View.GONE);
        }

        // The checkbox follows the enable flag that cbClick sets on each item.
        if (item.isEnable()) {
            cb.setEnabled(true);
        } else {
            cb.setEnabled(false);
        }
    }
}
