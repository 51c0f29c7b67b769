/*
 * Binds a ranked list of partner stock rows. The rank is the one-based position, the name is the
 * real name followed by the card number, and the level name is shown as the type. A stock count of
 * -1 is shown as not initialized, and any other value as a count with a set unit. The divider view
 * is hidden only on the last row.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.PartnerStoreBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class PartnerStoreAdapter extends CommonAdapter<PartnerStoreBean> {
    public PartnerStoreAdapter(Context context, List<PartnerStoreBean> mDatas) {
        super(context, mDatas, R.layout.item_partner_store_data);
    }

    @Override
    public void convert(ViewHolder viewHolder, int position, PartnerStoreBean bean) {
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        TextView tv_type = viewHolder.getView(R.id.tv_type);
        TextView tv_count = viewHolder.getView(R.id.tv_count);
        if (bean.getStockCount() != -1) {
            tv_count.setText(bean.getStockCount() + "套");
        } else {
            tv_count.setText("未初始化");
        }
        tv_name.setText(bean.getRealname() + bean.getMemberCardno());
        tv_type.setText(bean.getLevelname());

        TextView tv_rank = viewHolder.getView(R.id.tv_rank);
        // Position 0 shows rank 1.
        tv_rank.setText((position + 1) + "");
        View view = viewHolder.getView(R.id.view);
        // Compares against the current data size, so the divider is hidden only on the row bound
        // as the last item.
        if (position == mDatas.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
