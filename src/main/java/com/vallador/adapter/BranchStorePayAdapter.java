/*
 * Binds each branch store payment bean into a row, with its image resource in the icon, its title
 * in one text view and its cash value in the other. The base adapter supplies the bean for each
 * position, and the position itself is not used.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.BranchStorePayBean;

import java.util.List;

public class BranchStorePayAdapter extends BaseRecyclerViewAdapter<BranchStorePayBean> {
    private Context context;
    private List<BranchStorePayBean> datas;

    public BranchStorePayAdapter(Context context, List<BranchStorePayBean> datas) {
        super(context, datas, R.layout.item_branch_store_pay);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, BranchStorePayBean bean, int position) {
        ImageView ivIcon = holder.getView(R.id.iv);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvDes = holder.getView(R.id.tv_des);
        // getImg is passed to setImageResource as a drawable resource id.
        ivIcon.setImageResource(bean.getImg());
        tvTitle.setText(bean.getTitle());
        tvDes.setText(bean.getCash());
    }
}
