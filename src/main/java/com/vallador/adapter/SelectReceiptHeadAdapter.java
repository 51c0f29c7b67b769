/*
 * Lists receipt headers with the header text, a default badge and a checkbox. A checkbox tap hands
 * the row's bean to a SelectReceipt callback supplied by the owner. When canGotoDetail is set,
 * tapping the whole row opens SetReceiptActivity with the bean as the "bean" extra. Both setters
 * are read at bind time, so they must be called before rows are bound to affect those rows.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.receipt.v2.SetReceiptActivity;
import com.vallador.model.ReceiptBean;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class SelectReceiptHeadAdapter extends BaseRecyclerViewAdapter<ReceiptBean> {

    private Context context;
    List<ReceiptBean> mDatas;
    /**
     * Optional; while it is null a checkbox tap only records the analytics click.
     */
    private SelectReceipt selectReceipt;
    /**
     * Read only while binding; rows bound while it is true keep their root click listener, since
     * nothing here removes it.
     */
    boolean canGotoDetail;

    public void setSelectReceipt(SelectReceipt selectReceipt) {
        this.selectReceipt = selectReceipt;
    }

    public void setCanGotoDetail(boolean canGotoDetail) {
        this.canGotoDetail = canGotoDetail;
    }

    public SelectReceiptHeadAdapter(Context context, List<ReceiptBean> mDatas) {
        super(context, mDatas, R.layout.item_select_receipt_head);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final ReceiptBean item, int position) {

        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_isDefault = (TextView) holder.getView(R.id.tv_isDefault);
        CheckBox cb = (CheckBox) holder.getView(R.id.cb);

        // The tap is passed straight to the callback; this adapter keeps no selection state of its
        // own.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectReceipt != null) {
                    selectReceipt.select(item);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_name.setText(item.getHeader());
        // Only the exact string "1" shows the badge; values StringHelper.isNull rejects, and any
        // other value, hide it with GONE so it takes no space.
        if (!StringHelper.isNull(item.getIsDefault()) && item.getIsDefault().equals("1")) {
            tv_isDefault.setVisibility(View.VISIBLE);
        } else {
            tv_isDefault.setVisibility(View.GONE);
        }

        if (canGotoDetail) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SetReceiptActivity.class);
                    // Passing the bean as an extra requires ReceiptBean to be Serializable or
                    // Parcelable.
                    intent.putExtra("bean", item);
                    context.startActivity(intent);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    public interface SelectReceipt{
        void select(ReceiptBean item);
    }

}
