/*
 * Binds each ApplyForLoanSelectBean.MciroListBean to a row of item_select_collection_style.
 * convert is the override the base CommonAdapter calls with a holder and an item. It reads only
 * that bean and writes the trade summary, selection mark, avatar, level label, name, balance
 * bracket and payment icons, and the adapter keeps no state of its own between calls.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ApplyForLoanSelectBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.ui.RoundImageView;
import com.melvetix.utils.StringHelper;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 申请贷款-选择收款方
 */

public class ApplyForLoanAdapter extends CommonAdapter<ApplyForLoanSelectBean.MciroListBean> {

    public ApplyForLoanAdapter(Context context, List<ApplyForLoanSelectBean.MciroListBean> datas) {
        super(context, datas, R.layout.item_select_collection_style);
    }


    @Override
    public void convert(ViewHolder holder, int position, ApplyForLoanSelectBean.MciroListBean itemBean) {
        TextView tvExchangeInfo = (TextView) holder.getView(R.id.tv_exchange_info);

        // With no record or zero trades no rate is computed, so the division below never divides
        // by zero; a missing record prints a count of 0.
        if (itemBean.getCurbBlack() == null || itemBean.getCurbBlack().getExchangeCount() == 0) {
            tvExchangeInfo.setText("交易 " + (itemBean.getCurbBlack() == null ? 0 : itemBean.getCurbBlack().getExchangeCount()) + "笔 | 好评 0");
        } else {
            // The pattern has no required integer digit, so a rate below 1 prints without a
            // leading zero; for example, 0.5 becomes .50.
            DecimalFormat df = new DecimalFormat(".00");
            // Both counts become floats so the ratio is not cut by integer division: 3 good
            // reviews out of 4 trades gives 0.75 × 100 = 75.0, printed as 75.00%.
            float goodRate = Float.valueOf(itemBean.getCurbBlack().getGoodCount()) / Float.valueOf(itemBean.getCurbBlack().getExchangeCount()) * 100;
            tvExchangeInfo.setText("交易 " + itemBean.getCurbBlack().getExchangeCount() + "笔 | 好评 " + df.format(goodRate) + "%");
        }


        ImageView ivOption = (ImageView) holder.getView(R.id.iv_option);
        // Both branches set a background, so the mark always matches this item's select flag,
        // whatever the row showed before.
        if (itemBean.isSelect()) {
            ivOption.setBackgroundResource(R.drawable.register_agree_frame);
        } else {
            ivOption.setBackgroundResource(R.drawable.regist_agree_backgro);
        }

        RoundImageView ivHead = (RoundImageView) holder.getView(R.id.iv_head);
        // No load starts when StringHelper.isNull reports the photo URL as absent, and the avatar
        // then keeps the image it already had.
        if (!StringHelper.isNull(itemBean.getUserPhoto())) {
            Picasso.with(mContext).load(itemBean.getUserPhoto()).into(ivHead);
        }

        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        if (itemBean.getLevelnum().equals("40")) {//SSV
            tvNum.setText("SSV（" + itemBean.getMemberCardno() + ")");
        } else if (itemBean.getLevelnum().equals("30")) {//普通店
            tvNum.setText("普通店（" + itemBean.getMemberCardno() + ")");
        } else if (itemBean.getLevelnum().equals("50")) {//总公司
            tvNum.setText("总公司（" + itemBean.getMemberCardno() + ")");
        }


        // Level "50" always shows the fixed name instead of the bean's real name.
        if (itemBean.getLevelnum().equals("50")) {
            holder.setText(R.id.tv_name, "示例商家");
        } else {
            holder.setText(R.id.tv_name, itemBean.getRealname());
        }


        TextView tvExchangeMoney = (TextView) holder.getView(R.id.tv_exchange_money);
        if (itemBean.getLevelnum().equals("40")) {
            // compareTo(...) == 1 means strictly greater, so a usable balance of exactly 20000
            // falls in the lower bracket. Level "30" uses 2000 the same way, and level "50" always
            // reads as the upper bracket.
            if (itemBean.getAccount().getUsableBalance().compareTo(BigDecimal.valueOf(20000L)) == 1) {
                tvExchangeMoney.setText("货款：大于2万元");
            } else {
                tvExchangeMoney.setText("货款：小于2万元");
            }
        } else if (itemBean.getLevelnum().equals("30")) {
            if (itemBean.getAccount().getUsableBalance().compareTo(BigDecimal.valueOf(2000L)) == 1) {
                tvExchangeMoney.setText("货款：大于2千元");
            } else {
                tvExchangeMoney.setText("货款：小于2千元");
            }
        } else if (itemBean.getLevelnum().equals("50")) {
            tvExchangeMoney.setText("货款：大于2万元");
        }


        holder.getView(R.id.iv_zfb).setVisibility(View.GONE);
        holder.getView(R.id.iv_wx).setVisibility(View.GONE);
        holder.getView(R.id.iv_bank).setVisibility(View.GONE);
        if (itemBean.getCurbAccountList() != null && itemBean.getCurbAccountList().size() > 0) {
            String payType;
            // A repeated payment id just sets the same icon visible again, so each icon shows at
            // most once however many accounts share a type.
            for (int index = 0; index < itemBean.getCurbAccountList().size(); index++) {
                payType = itemBean.getCurbAccountList().get(index).getPaymentId();
                // A null payment id throws NullPointerException in this String switch. Unknown ids
                // are ignored. All icons are hidden before this loop, and only listed ones are shown.
                switch (payType) {
                    case "10":
                        holder.getView(R.id.iv_zfb).setVisibility(View.VISIBLE);
                        break;
                    case "20":
                        holder.getView(R.id.iv_wx).setVisibility(View.VISIBLE);
                        break;
                    case "70":
                        holder.getView(R.id.iv_bank).setVisibility(View.VISIBLE);
                        break;
                }


            }
        }
    }
}
