/*
 * Shows a list of BlueDevice rows. Each row shows a name, looked up by MAC in a map read through
 * SharePreferenceUser, an edit icon and a clickable body. Both clicks pass the bound position to
 * the onItemClick listener. Binding calls super first, so the base item listener also fires if one
 * is set. setOnItemClick must be called before any row is tapped. setNickName writes into the
 * holder that was bound last.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.BlueDevice;
import com.vallador.activity.personal.mmk.MMKBaseActivity;
import com.vallador.activity.personal.mmk.SharePreferenceUser;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ys.module.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class DeviceListAdapter extends BaseRecylerAdapter<BlueDevice> {
    /**
     * Read again from preferences on every bind; it is looked up by device MAC to get the saved
     * name.
     */
    private Map map;
    private MMKBaseActivity context=null;
    onItemClick onItemClick;

    public DeviceListAdapter(MMKBaseActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setList(List<BlueDevice> mList) {
        super.setList(mList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_device_list));
    }

    /**
     * Holds whichever holder was bound most recently; setNickName writes to it.
     */
    ViewHolder viewHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        viewHolder = (ViewHolder) holder;
        try {
            // An exception from reading the map or the list is swallowed, and the name view then
            // keeps whatever text it already had.
            map = SharePreferenceUser.readBluMap(context);

            String name = (String) map.get(mList.get(position).getMac());
            // An empty or missing saved name falls back to the fixed text unName.
            if (!StringUtils.isEmpty(name)){
                viewHolder.tv_device_name.setText(name);
            }else{
                viewHolder.tv_device_name.setText("unName");

            }
        }catch (Exception e){

        }

        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                onItemClick.editItem(v,position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.itemClick(v,position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        RelativeLayout ll_root;
        @BindView(R.id.tv_device_name)
        TextView tv_device_name;
        @BindView(R.id.tv_device_mac)
        TextView tv_device_mac;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
    public interface onItemClick{
        void editItem(View view,int pos);
        void itemClick(View view,int pos);
    }
    public void setOnItemClick(onItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    public void setNickName(String nickName) {
        // Does nothing until at least one row has been bound.
        if (viewHolder != null) {
            viewHolder.tv_device_name.setText(nickName);
        }
    }
}
