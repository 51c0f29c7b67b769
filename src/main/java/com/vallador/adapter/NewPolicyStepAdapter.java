/*
 * Binds policy steps into item_new_policy_step rows, showing each item's imgUrl value as the step
 * text and its name as the description.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.NewPolicyStepBean;
import com.melvetix.utils.DeviceHelper;

import java.util.List;

public class NewPolicyStepAdapter extends BaseRecyclerViewAdapter<NewPolicyStepBean> {

    private Context context;
    private List<NewPolicyStepBean> datas;

    public NewPolicyStepAdapter(Context context, List<NewPolicyStepBean> datas) {
        super(context, datas, R.layout.item_new_policy_step);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, NewPolicyStepBean item, int position) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_root);
        // The cast holds only while ll_root is the row's root view, whose layout params
        // RecyclerView supplies.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
        // The first item gets no left margin and every later one 15dp, spacing the items apart
        // with no gap before the first; e.g. positions 0, 1 and 2 get 0, 15dp and 15dp.
        if (position == 0) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = DeviceHelper.dip2px(context, 15);
        }
        linearLayout.setLayoutParams(lp);


        TextView tv_step = (TextView) holder.getView(R.id.tv_step);
        tv_step.setText(item.getImgUrl());
        TextView tv_step_de = (TextView) holder.getView(R.id.tv_step_des);
        tv_step_de.setText(item.getName());
    }
}
