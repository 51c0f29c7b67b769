/*
 * Shows the choices of payment method in a RecyclerView, giving each family of method its own row
 * layout and picking the family by matching each ValladorPaymentBean's id against fixed strings.
 * The constructor registers four delegates, and the multi-type base picks the delegate whose
 * isForViewType accepts an item, then calls that delegate's convert to bind the row. Each row
 * shows as checked from the item's isSelect flag. The balance and credit-card rows also read state
 * from the host activity through mContext and call back into it, so what they show and do depends
 * on whether that context is a PaymentActivity or a PaymentPartPayActivity.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.stock.PaymentActivity;
import com.vallador.activity.personal.stock.PaymentPartPayActivity;
import com.vallador.model.ValladorPaymentBean;
import com.vallador.ui.recyclerview.MultiItemTypeAdapter;
import com.vallador.ui.recyclerview.base.ItemViewDelegate;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PayMethodItemAdapter extends MultiItemTypeAdapter<ValladorPaymentBean> {
    /**
     * Keys passed to addItemViewDelegate; which row an item gets is decided by each delegate's id
     * test, not by these numbers.
     */
    public static final int BALANCE = 0; //余额
    public static final int ALIPAY = 1; //支付宝
    public static final int HUABEI = 2; //花呗
    public static final int XINYONGKA = 3; //信用卡
    /**
     * Selected index returned by getPosition; setmPosition also calls notifyDataSetChanged, so
     * every visible row is bound again.
     */
    private int mPosition;
    /**
     * Starts as true and changes only through setBalanceEnough; this class only stores it and
     * returns it.
     */
    private boolean isBalanceEnough = true;
    private List<ValladorPaymentBean> mDatas;
    /**
     * The "0.00" pattern always prints two decimals, so a part-pay balance of 12.5 shows as 12.50
     * and 3 shows as 3.00.
     */
    private DecimalFormat mPriceFormat;
    /**
     * Label for the credit-card row; setBankName does not notify the adapter, so a new name
     * appears only at the next bind.
     */
    private String bankName;

    public PayMethodItemAdapter(Context context, List<ValladorPaymentBean> datas) {
        super(context, datas);
        addItemViewDelegate(BALANCE, new BalanceItemDelegate());
        addItemViewDelegate(ALIPAY, new AlipayItemDelegate());
        addItemViewDelegate(HUABEI, new HuaBeiItemDelegate());
        addItemViewDelegate(XINYONGKA, new XingYongKaItemDelegate());
        mDatas = datas;
        mPriceFormat = new DecimalFormat("0.00");
    }

    public int getPosition() {
        return mPosition;
    }

    public void setBalanceEnough(boolean balanceEnough) {
        isBalanceEnough = balanceEnough;
    }

    public boolean isBalanceEnough() {
        return isBalanceEnough;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Row for the "CREDITCARD" id; when selected it shows the bank block with bankName and a link
     * to change the bank.
     */
    private class XingYongKaItemDelegate implements ItemViewDelegate<ValladorPaymentBean> {
        @Override
        public boolean isForViewType(ValladorPaymentBean item, int position) {
            return "CREDITCARD".equals(item.getId());
        }

        @Override
        public void convert(ViewHolder holder, ValladorPaymentBean item, int position) {
            RelativeLayout rlRoot = holder.getView(R.id.rl_root);
            rlRoot.setSelected(item.isSelect());
            holder.setText(R.id.tv_name, item.getName());
            LinearLayout llBank = holder.getView(R.id.ll_bank);
            ImageView iv = holder.getView(R.id.iv);
            TextView mTvXingyongka = holder.getView(R.id.tv_xingyongka);
            TextView mTvBank = holder.getView(R.id.tv_bank);
            TextView mTvChangeBank = holder.getView(R.id.tv_change_bank);
            // Appending "" turns getIcon() into text, so a null value shows as the word "null"
            // rather than throwing.
            mTvXingyongka.setText(item.getIcon() + "");
            // When StringHelper.isNull reports no name, the label is set to empty, so a recycled
            // holder never keeps a bank name from an earlier bind.
            mTvBank.setText(StringHelper.isNull(bankName) ? "" : bankName);

            // Both branches set the check image and the bank block's visibility, so a holder
            // reused from a selected row is fully reset.
            if (item.isSelect()) {
                iv.setImageResource(R.drawable.register_agree_frame);
                llBank.setVisibility(View.VISIBLE);
            } else {
                iv.setImageResource(R.drawable.regist_agree_backgro);
                llBank.setVisibility(View.GONE);
            }
            ImageView ivIcon = holder.getView(R.id.iv_icon);
            ivIcon.setImageResource(R.drawable.ico_xinyongka);

            // The listener is set again on each bind; only a PaymentPartPayActivity host has
            // queryBankList called, and with any other host the click is only tracked.
            mTvChangeBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof PaymentPartPayActivity) {
                        ((PaymentPartPayActivity) mContext).queryBankList();
                    }
                    // Sends the click to SensorsData analytics after the handler's own work.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_payment_part_pay_xinyongka;
        }
    }

    /**
     * Row for "ALIPAYSTAGES"; it binds like the Alipay row and also shows getIcon() as text in
     * tv_huabei.
     */
    private class HuaBeiItemDelegate implements ItemViewDelegate<ValladorPaymentBean> {
        @Override
        public boolean isForViewType(ValladorPaymentBean item, int position) {
            return "ALIPAYSTAGES".equals(item.getId());
        }

        @Override
        public void convert(ViewHolder holder, ValladorPaymentBean item, int position) {
            RelativeLayout rlRoot = holder.getView(R.id.rl_root);
            rlRoot.setSelected(item.isSelect());
            holder.setText(R.id.tv_name, item.getName());
            ImageView iv = holder.getView(R.id.iv);
            TextView mHuabei = holder.getView(R.id.tv_huabei);
            mHuabei.setText(item.getIcon() + "");
            if (item.isSelect()) {
                iv.setImageResource(R.drawable.register_agree_frame);
            } else {
                iv.setImageResource(R.drawable.regist_agree_backgro);
            }
            ImageView ivIcon = holder.getView(R.id.iv_icon);
            ivIcon.setImageResource(R.drawable.ico_huabei);
        }


        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_payment_part_pay_huabei;
        }
    }

    private class AlipayItemDelegate implements ItemViewDelegate<ValladorPaymentBean> {

        @Override
        public boolean isForViewType(ValladorPaymentBean item, int position) {
            // Matches "ALIDIRECT" or "10", or any item that
            // PaymentActivity.isCreditPayLaterPayment accepts.
            return "ALIDIRECT".equals(item.getId()) || "10".equals(item.getId())
                    ||PaymentActivity.isCreditPayLaterPayment(item);
        }

        @Override
        public void convert(ViewHolder holder, ValladorPaymentBean item, int position) {
            RelativeLayout rlRoot = holder.getView(R.id.rl_root);
            rlRoot.setSelected(item.isSelect());
            holder.setText(R.id.tv_name, item.getName());
            ImageView iv = holder.getView(R.id.iv);
            if (item.isSelect()) {
                iv.setImageResource(R.drawable.register_agree_frame);
            } else {
                iv.setImageResource(R.drawable.regist_agree_backgro);
            }
            ImageView ivIcon = holder.getView(R.id.iv_icon);
            ivIcon.setImageResource(R.drawable.ico_zhifubao_new);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_payment_part_pay_alipay;
        }
    }

    /**
     * Balance row for id "40"; its second line of text comes from the host activity's balance
     * state.
     */
    private class BalanceItemDelegate implements ItemViewDelegate<ValladorPaymentBean> {

        @Override
        public boolean isForViewType(ValladorPaymentBean item, int position) {
            return "40".equals(item.getId());
        }

        @Override
        public void convert(ViewHolder holder, ValladorPaymentBean item, int position) {
            RelativeLayout rlRoot = holder.getView(R.id.rl_root);
            rlRoot.setSelected(item.isSelect());
            holder.setText(R.id.tv_name, item.getName());
            TextView tvFlush = holder.getView(R.id.tv_flush);
            ImageView iv = holder.getView(R.id.iv);
            TextView tvBalance = holder.getView(R.id.tv_balance);
            if (item.isSelect()) {
                iv.setImageResource(R.drawable.register_agree_frame);
            } else {
                iv.setImageResource(R.drawable.regist_agree_backgro);
            }
            ImageView ivIcon = holder.getView(R.id.iv_icon);
            ivIcon.setImageResource(R.drawable.ico_money);

            // Each of the two hosts keeps the balance in its own way: PaymentActivity gives a
            // Float formatted by Util.getDoubleString, and PaymentPartPayActivity gives a
            // BigDecimal formatted with mPriceFormat.
            if (mContext instanceof PaymentActivity) {
                // After a failed query the refresh link appears and the line shows an error
                // message in a warning colour; otherwise the link is hidden and the black_40
                // colour is set again, which a recycled holder needs.
                if (((PaymentActivity) mContext).isQueryBalanceError) {
                    tvFlush.setVisibility(View.VISIBLE);
                    tvBalance.setTextColor(Color.parseColor("#FF4B23"));
                    tvBalance.setText("可用余额查询异常，请再次请求");
                } else {
                    tvFlush.setVisibility(View.GONE);
                    tvBalance.setTextColor(mContext.getResources().getColor(R.color.black_40));
                    Float balance = ((PaymentActivity) mContext).getBalance();
                    // A null balance leaves the text as it was, whether from the layout or from an
                    // earlier bind of this holder.
                    if (balance != null) {
                        tvBalance.setText("(" + "可用余额：" + Util.getStringYuan() + Util.getDoubleString(balance) + ")");
                    }
                }
                // Refreshing only asks the activity to query the balance again; this adapter does
                // not bind the row again afterwards.
                tvFlush.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((PaymentActivity) mContext).queryBalance();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else if (mContext instanceof PaymentPartPayActivity) {
                if (((PaymentPartPayActivity) mContext).isQueryBalanceError) {
                    tvFlush.setVisibility(View.VISIBLE);
                    tvBalance.setTextColor(Color.parseColor("#FF4B23"));
                    tvBalance.setText("可用余额查询异常，请刷新");
                } else {
                    tvFlush.setVisibility(View.GONE);
                    tvBalance.setTextColor(mContext.getResources().getColor(R.color.black_40));
                    BigDecimal balance = ((PaymentPartPayActivity) mContext).getBalance();
                    if (balance != null) {
                        tvBalance.setText("(" + "可用余额：" + Util.getStringYuan() + mPriceFormat.format(balance) + ")");
                    }
                }
                tvFlush.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((PaymentPartPayActivity) mContext).queryBalance();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_payment_part_pay_balance;
        }
    }


}
