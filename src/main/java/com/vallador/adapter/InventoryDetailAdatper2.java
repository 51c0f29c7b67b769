/*
 * Lists inventory movements, one OutgoingDetailBean per row, using the same row layout as
 * InventoryDetailAdatper. Each row shows a time to the minute, a title made of an in or out prefix
 * plus the product name, and the quantity followed by 套. The divider view is hidden on the last
 * row only.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.model.OutgoingDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InventoryDetailAdatper2 extends BaseRecyclerViewAdapter<OutgoingDetailBean> {
    List<OutgoingDetailBean> mDatas;
    private SimpleDateFormat simpleDateFormat;

    public InventoryDetailAdatper2(Context context, List<OutgoingDetailBean> group) {
        super(context, group, R.layout.item_inventory_detail);
        mDatas = group;

        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    protected void bindData(BaseViewHolder holder, OutgoingDetailBean bean, int position) {
        View view = holder.getView(R.id.view);

        if (position == mDatas.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // The prefix starts as 进货- and switches to 出货- only when isIsOut is true.
        String title = "进货-";
        if (bean.isIsOut()) {
            title = "出货-";
        }


        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_count = (TextView) holder.getView(R.id.tv_count);

        // getCreateDate is wrapped in a Date, so it is read as milliseconds since the epoch.
        tv_time.setText(simpleDateFormat.format(new Date(bean.getCreateDate()))+"");
        tv_title.setText(title + bean.getProductName());
        tv_count.setText(bean.getQuantity() + "套");
    }
}
