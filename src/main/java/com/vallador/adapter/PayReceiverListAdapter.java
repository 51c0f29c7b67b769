/*
 * Lists receivers by name; tapping a row opens AddOrEditReceiveInfoActivity with that
 * ReceiverInfoBean in the "item" extra. The activity is started for result with request code 505,
 * and the result goes back to the host. The host context must be a BaseActivity, because the click
 * handler casts it to one.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.personal.AddOrEditReceiveInfoActivity;
import com.vallador.model.ReceiverInfoBean;
import com.melvetix.activity.BaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class PayReceiverListAdapter extends BaseRecyclerViewAdapter<ReceiverInfoBean> {


    /**
     * Used to build the Intent and, cast to BaseActivity, to start it for a result.
     */
    private Context context;

    public PayReceiverListAdapter(Context context, List<ReceiverInfoBean> datas) {
        super(context, datas, R.layout.item_pay_receiver);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final ReceiverInfoBean item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddOrEditReceiveInfoActivity.class);
                // The bean goes as an Intent extra, so it has to be a type putExtra accepts, such
                // as Serializable or Parcelable.
                intent.putExtra("item", item);
                ((BaseActivity) context).startActivityForResult(intent, 505);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
