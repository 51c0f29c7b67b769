/*
 * Binds each usable coupon group to a row with its name, face value, a colour scheme that depends
 * on the performance-accounting flag, a select icon and a NumberChoiceView counter capped at the
 * size of its use list. When the counter changes, the new count is written back to the bean and
 * the amount is redrawn as count times the first use-list entry's amount. Tapping the select icon
 * clears the flag on every bean in the shared list and then selects this one unless it was already
 * selected. After any tap at most one coupon is selected, and a second tap on the selected one
 * deselects it.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.CanUseCoupond;
import com.vallador.ui.NumberChoiceView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class SelectCoupondAdapter extends BaseRecyclerViewAdapter<CanUseCoupond.DatasBean> {

    private Context context;
    /**
     * Same list handed to the base adapter; the select-icon handler walks it to clear other
     * selections, so it must be the list being displayed.
     */
    List<CanUseCoupond.DatasBean> mDatas;

    public SelectCoupondAdapter(Context context, List<CanUseCoupond.DatasBean> mDatas) {
        super(context, mDatas, R.layout.item_select_coupond);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, CanUseCoupond.DatasBean item, int position) {

        RelativeLayout rl_root = (RelativeLayout) holder.getView(R.id.rl_root);
        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        TextView tv_calculation_performance = (TextView) holder.getView(R.id.tv_calculation_performance);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvGold = (TextView) holder.getView(R.id.tv_gold);
        TextView tv_coupond_des = (TextView) holder.getView(R.id.tv_coupond_des);
        TextView tv_count = (TextView) holder.getView(R.id.tv_count);
        NumberChoiceView ncv = (NumberChoiceView) holder.getView(R.id.subView);

        NumberChoiceView.OnNumChangeListener onNumChangeListener = new NumberChoiceView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int operaType, int num) {
                // A count of zero is pushed back to one on both the view and the bean, so this
                // listener never stores a count below one; the toast tells the user why.
                if (num == 0) {
                    Util.showToast(context, "留一张吧");
                    num = 1;
                    ncv.setNum(num);
                }
                item.setSelectCount(num);

                // The displayed amount is the count times the first use-list entry's amount, e.g.
                // count 3 and amount 10 give 30 formatted by getDoubleString.
                SpannableString sp = new SpannableString(Util.getStringYuan() + " " + Util.getDoubleString(item.getSelectCount() * item.getUseList().get(0).getAmount()));
                int len = SpannableString.valueOf(Util.getStringYuan() + " " + Util.getDoubleString(item.getSelectCount() * item.getUseList().get(0).getAmount())).length();
                // Index 0 (the currency symbol's first character) is shrunk to 60% and everything
                // after it is bold, so the layout relies on a one-character symbol.
                sp.setSpan(new StyleSpan(Typeface.BOLD), 1, len, 1);
                sp.setSpan(new RelativeSizeSpan(0.6f), 0, 1, 1);
                tvGold.setText(sp);
            }
        };

        ncv.setTag(position);
        ncv.setBaseNum(1);
        ncv.setOnNumChangeListener(onNumChangeListener);
        ncv.setNum(item.getSelectCount());
        ncv.setEditTextBacNull(context);
        // The upper bound is the number of entries in the use list; a null list gives a maximum of
        // zero.
        ncv.setMaxNum(item.getUseList() == null ? 0 : item.getUseList().size());
        ncv.setEditTextTextColor("#000000");
        ncv.setEditTextTextAppearanceBold(context);
        ncv.setChangeBac(false);
        ncv.setMiddleDistance(context.getResources().getDimensionPixelOffset(R.dimen.size_10));
        ncv.setAddBtnBackgroudResource(R.drawable.ico_add_gray_small);
        ncv.setSubBtnBackgroudResource(R.drawable.ico_sub_gray_small);
        if (item.getUseList() != null) {
            ncv.setOutsideToast("最多可用" + item.getUseList().size() + "张");
        }

        tvName.setText(item.getCouponName() + "");

        // The first bind shows the bean's maxAmount, not count times amount; the listener replaces
        // it only after the counter changes.
        SpannableString sp = new SpannableString(Util.getStringYuan() + " " + Util.getDoubleString(item.getMaxAmount()));
        int len = SpannableString.valueOf(Util.getStringYuan() + " " + Util.getDoubleString(item.getMaxAmount())).length();
        sp.setSpan(new StyleSpan(Typeface.BOLD), 1, len, 1);
        sp.setSpan(new RelativeSizeSpan(0.6f), 0, 1, 1);
        tvGold.setText(sp);

        tv_coupond_des.setText(item.getCouponFaceValue() + "");

        tv_count.setText("最多可用" + (item.getUseList() == null ? 0 : item.getUseList().size()) + "张");

        // The accounting flag picks the label text, its colour and the row background together.
        if (item.isCalculationPerformance()) {
            tv_calculation_performance.setText("此优惠券核算业绩");
            tv_calculation_performance.setTextColor(Color.parseColor("#FF4B23"));
            rl_root.setBackgroundResource(R.drawable.ico_select_coupond_red_bac);
        } else {
            tv_calculation_performance.setText("此优惠券不核算业绩");
            tv_calculation_performance.setTextColor(Color.parseColor("#8C31FF"));
            rl_root.setBackgroundResource(R.drawable.ico_select_coupond_violet_bac);
        }

        if (item.isSelect()) {
            iv_select.setImageResource(R.drawable.ico_selected_coupond);
        } else {
            iv_select.setImageResource(R.drawable.ico_unselect_coupond);
        }

        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the loop clears every flag, so tapping an already selected coupon
                // leaves none selected.
                boolean isSelect = item.isSelect();
                for (CanUseCoupond.DatasBean datasBean : mDatas) {
                    datasBean.setSelect(false);
                }
                if (!isSelect) {
                    item.setSelect(true);
                }
                // A full refresh is needed because the tap can change the icon on any row, not
                // just this one.
                notifyDataSetChanged();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
