/*
 * Fills each billboard ranking row with its rank, head name, card number, system name and member
 * count. The divider under the last row is hidden.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.personal.model.BillboardRankBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class PromoteListAdatper extends BaseRecyclerViewAdapter<BillboardRankBean.DatasBean> {
    /**
     * The same list handed to the base adapter, kept here to tell which row is last.
     */
    List<BillboardRankBean.DatasBean> mDatas;
    private SimpleDateFormat simpleDateFormat;

    public PromoteListAdatper(Context context, List<BillboardRankBean.DatasBean> datas) {
        super(context, datas, R.layout.item_promote_bill_board);
        this.mDatas = datas;
        simpleDateFormat = new SimpleDateFormat("MM-dd");
    }

    @Override
    protected void bindData(BaseViewHolder holder, BillboardRankBean.DatasBean pDataBean, int position) {
        TextView itemTextView1 = (TextView) holder.getView(R.id.tv_rank);
        TextView itemTextView2 = (TextView) holder.getView(R.id.tv_name);
        TextView itemTextView3 = (TextView) holder.getView(R.id.tv_id);
        TextView itemTextView4 = (TextView) holder.getView(R.id.tv_service);
        TextView itemTextView5 = (TextView) holder.getView(R.id.tv_count);

        // Ranks start at one: position 0 shows 1, position 9 shows 10.
        itemTextView1.setText("" + (position + 1));
        String name = pDataBean.getHeadName();
        String id = pDataBean.getHeadCardno();
        itemTextView2.setText("" + name);
        itemTextView3.setText("" + id);

        itemTextView4.setText("" + pDataBean.getSystemName());
        itemTextView5.setText("" + pDataBean.getMemberCount());
        View view = holder.getView(R.id.view);
        // With five rows, only position 4 hides its divider view.
        if (position == mDatas.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
