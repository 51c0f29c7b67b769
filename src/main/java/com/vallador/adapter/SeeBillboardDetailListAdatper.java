/*
 * Binds sign-up records into a RecyclerView list. Each row shows a member's name and sign-up time,
 * and the divider is hidden under the last row.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.BillboardMemberDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SeeBillboardDetailListAdatper extends BaseRecyclerViewAdapter<BillboardMemberDetailBean.DatasBean> {
    /**
     * Created once per adapter and reused for every row. It formats as year.month.day
     * hour:minute:second in the default locale and time zone.
     */
    private SimpleDateFormat simpleDateFormat;

    List<BillboardMemberDetailBean.DatasBean> mDatas;

    public SeeBillboardDetailListAdatper(Context ctx, List<BillboardMemberDetailBean.DatasBean> list) {
        super(ctx, list, R.layout.item_see_bill_board_detail);
        mDatas = list;
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    }

    @Override
    protected void bindData(BaseViewHolder holder, BillboardMemberDetailBean.DatasBean bean, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        // Concatenating with "" turns a null name into the text "null".
        tv_name.setText(bean.getName()+"");
        // The Date constructor treats getCreateDate as epoch milliseconds.
        tv_time.setText("报名时间："+simpleDateFormat.format(new Date(bean.getCreateDate())));
        View view = holder.getView(R.id.view);
        // The position is compared with the size of the list given at construction. The divider is
        // set in both branches because holders are recycled.
        if (position == mDatas.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }
}
