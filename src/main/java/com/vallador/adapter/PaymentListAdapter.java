/*
 * Binds payment methods in a list that starts collapsed, showing only the first entry, and shows
 * them all once setExpand flips the flag. The row whose index equals mPosition gets the checked
 * image, and row 0 always shows the suggestion badge. The icon comes from a switch on the item id,
 * and the balance row ("40") also shows the not-enough note when isBalanceEnough is false.
 * setmPosition calls notifyDataSetChanged, while setBalanceEnough does not, so a balance change
 * shows only at the next rebind.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ValladorPaymentBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class PaymentListAdapter extends CommonAdapter<ValladorPaymentBean> {
    private int mPosition;
    private boolean isExpand = false;
    private boolean isBalanceEnough = true;

    public PaymentListAdapter(Context context, List<ValladorPaymentBean> datas) {
        super(context, datas, R.layout.item_payment);
    }

    @Override
    public int getCount() {
        // Collapsed, the count is min(size, 1): 0 for an empty list and 1 otherwise. Expanded, it
        // is the full size, so five items give 1 and then 5.
        return mDatas == null ? 0 : isExpand ? mDatas.size() : Math.min(mDatas.size(), 1);
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Toggles between the two states and rebinds. Expanding hides the given TextView, while
     * collapsing only resets its text and leaves its visibility as it is.
     */
    public void setExpand(TextView tv) {
        isExpand = !isExpand;
        notifyDataSetChanged();
        if (isExpand) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText("更多付款方式");
        }
    }

    public void setBalanceEnough(boolean balanceEnough) {
        isBalanceEnough = balanceEnough;
    }

    public boolean isBalanceEnough() {
        return isBalanceEnough;
    }

    /**
     * Selection goes by list index, so it points to the same method only while the order of the
     * list stays the same.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, int position, ValladorPaymentBean item) {
        holder.setText(R.id.tv_name, item.getName());
        ImageView iv = holder.getView(R.id.iv);
        if (position == mPosition) {
            iv.setImageResource(R.drawable.register_agree_frame);
        } else {
            iv.setImageResource(R.drawable.regist_agree_backgro);
        }
        ImageView ivSuggest = holder.getView(R.id.iv_suggest);
        // The badge always follows index 0, whatever that item's id is.
        if (position == 0) {
            ivSuggest.setVisibility(View.VISIBLE);
        } else {
            ivSuggest.setVisibility(View.GONE);
        }
        TextView tvNoEnough = holder.getView(R.id.tv_no_enough);
        // Set to GONE on each bind so a recycled row does not keep the balance row's note.
        tvNoEnough.setVisibility(View.GONE);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        // An id outside these cases leaves the icon as the recycled view last had it.
        switch (item.getId()) {
            case "10": //支付宝
                ivIcon.setImageResource(R.drawable.ico_zhifubao_new);
                break;
            case "20": //微信
                ivIcon.setImageResource(R.drawable.ico_weixin);
                break;
            case "30":
                ivIcon.setImageResource(R.drawable.ico_shouyin_xianxia);
                break;
            case "40"://余额
                ivIcon.setImageResource(R.drawable.ico_money);
                if (!isBalanceEnough) {
                    tvNoEnough.setVisibility(View.VISIBLE);
                }
                break;
            case "50":
                ivIcon.setImageResource(R.drawable.icon_daifu_2);
                break;
        }
    }
}
