/*
 * Shows a list of scanned codes in which an empty string stands for a placeholder row with an add
 * area. Deleting a row removes its code and puts back one empty entry if the list becomes empty,
 * so at least one row always remains. Tapping the anti-fake mark on any row opens QrCodeActivity
 * with the current codes. The delete path requires the context to be a BindCodeActivity, and the
 * mark path requires it to be a BaseActivity.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.order.BindCodeActivity;
import com.vallador.activity.personal.order.DeliveryActivity;
import com.vallador.activity.personal.order.QrCodeActivity;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class BindListAdapter extends CommonAdapter<String> implements View.OnClickListener {

    /**
     * The Context this adapter was created with. The click handlers cast it to the activity types
     * they need.
     */
    private Context mContext;

    public BindListAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_sweep_code_outbound);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, String item) {

        // The description text shows only on the first row. An empty item shows the add area and
        // hides the info area, so the list [""] shows a single add row.
        holder.getView(R.id.txt_describe).setVisibility(position==0?View.VISIBLE:View.INVISIBLE);
        holder.getView(R.id.ll_add).setVisibility(StringHelper.isNull(item)?View.VISIBLE:View.INVISIBLE);
        holder.getView(R.id.ll_info).setVisibility(StringHelper.isNull(item)?View.INVISIBLE:View.VISIBLE);

        if(!StringHelper.isNull(item))
            holder.setText(R.id.tv_code, item);
        TextView txt_anti_fake_mark = holder.getView(R.id.txt_anti_fake_mark);
        TextView tv_delete = holder.getView(R.id.tv_delete);
        // The tag carries the row's position to the delete handler, which removes that index.
        tv_delete.setTag(position);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatas.remove((int)v.getTag());
                // Removing the only code puts back an empty entry, so the list never becomes empty
                // and the add row reappears.
                if(mDatas.size()==0)
                    mDatas.add("");
                //动态计算listView高度
                Util.setListViewHeightBasedOnChildren(((BindCodeActivity)mContext).getLv_codes());
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The adapter handles this click itself, with the same handler for every row.
        txt_anti_fake_mark.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext,QrCodeActivity.class);
        // The static DeliveryActivity.count is passed as the "max" extra.
        intent.putExtra("max",DeliveryActivity.count);
        // This works on the shared data list itself, so the removal below also changes what this
        // adapter shows.
        ArrayList<String> list = (ArrayList<String>) mDatas;
        //从最后一个子项时 去掉最后一个值
        if(StringHelper.isNull(list.get(list.size()-1))&&list.size()>1){
            list.remove(list.size()-1);
        }
        intent.putStringArrayListExtra("codes",StringHelper.isNull(list.get(0))?new ArrayList<String>():list);
        ((BaseActivity)mContext).startActivityForResult(intent,2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
