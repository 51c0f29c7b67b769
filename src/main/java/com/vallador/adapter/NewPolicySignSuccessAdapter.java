/*
 * Fills an item_store_back_bag row for each sign-up result: the offers flag shows a gift image
 * with its title and instructions, and the shop flag shows the upgrade-or-open image with its own
 * texts.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.NewPolicySignSuccess;

import java.util.List;

public class NewPolicySignSuccessAdapter extends BaseRecyclerViewAdapter<NewPolicySignSuccess> {
    private Context context;
    private List<NewPolicySignSuccess> datas;

    public NewPolicySignSuccessAdapter(Context context, List<NewPolicySignSuccess> datas) {
        super(context, datas, R.layout.item_store_back_bag);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, NewPolicySignSuccess item, int position) {
        ImageView iv_store = (ImageView) holder.getView(R.id.iv_store);
        TextView tv_des = (TextView) holder.getView(R.id.tv_des);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);

        if (item.isOffers()) {
            iv_store.setImageResource(R.drawable.ico_store_back_gift);
            tv_title.setText("回归礼包一个");
            tv_des.setText("请至【爱善天使App-主页-回归礼包专区】内查看信息");
        }
        // Checked after the offers flag, so when both flags are true the shop image and texts
        // overwrite the gift ones; with neither flag the three views are left untouched.
        if (item.isShop()) {
            iv_store.setImageResource(R.drawable.ico_can_upgrade_or_open);
            tv_title.setText("俏妃小店升级/开店资格");
            tv_des.setText("请至【企业微信 - 工作台 - 俏妃小店店长端】进行操作");
        }

    }


}
