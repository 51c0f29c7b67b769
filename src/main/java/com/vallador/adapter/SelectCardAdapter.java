/*
 * Lists a member's bank cards. The first row is reserved as an "add new bank card" entry drawn in
 * purple, and every other row shows its card number in black_80.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.MemberInfoDetailBean;

import java.util.List;

public class SelectCardAdapter extends BaseRecyclerViewAdapter<MemberInfoDetailBean.BankcardsBean> {
    private List<MemberInfoDetailBean.BankcardsBean> datas;
    private Context context;

    public SelectCardAdapter(Context ctx, List<MemberInfoDetailBean.BankcardsBean> list) {
        super(ctx, list, R.layout.item_select_card);
        this.context = ctx;
        datas = list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, MemberInfoDetailBean.BankcardsBean card, int lastFlagPosition) {
        TextView tv_card_num = (TextView) holder.getView(R.id.tv_card_num);
        // The parameter is the row position. Position 0 always shows the add entry, so the number
        // of the card at index 0 is never displayed.
        if (lastFlagPosition == 0) {
            tv_card_num.setText("+ 添加新银行卡号");
            tv_card_num.setTextColor(Color.parseColor("#9500DA"));
        } else {
            tv_card_num.setText(card.getNum());
            tv_card_num.setTextColor(context.getResources().getColor(R.color.black_80));
        }
    }
}
