/*
 * Binds nearby store records to rows that show the owner name with a store type, a shop-status
 * label and the walking distance. Tapping a row either opens the store detail screen or shows a
 * toast, depending on the shop status. Type and status labels come from Utils helpers rather than
 * inline mappings.
 */
package com.vallador.activity.information.openshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.StoreDetailActivity;
import com.vallador.model.ValladorDataStoreBean;
import com.vallador.model.OpenStoreLocationBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.vallador.utils.Utils;
import com.baidu.location.BDLocation;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 门店列表
 */
public class StoreCheckedListAdapter extends CommonAdapter<OpenStoreLocationBean.StoreListBean> {

    List<OpenStoreLocationBean.StoreListBean> datas;
    private Context context;

    /**
     * Starts at 0 and is only read and written through getType and setType.
     */
    private int type = 0;

    public StoreCheckedListAdapter(Context context, List<OpenStoreLocationBean.StoreListBean> datas) {
        super(context, R.layout.item_store_checked_list, datas);
        this.datas = datas;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, final OpenStoreLocationBean.StoreListBean storeListBean, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        TextView tv_distance = (TextView) holder.getView(R.id.tv_distance);

        // The local type holds the store-type label from Utils, not the type field above.
        String type = Utils.getStoreType(storeListBean.getLevel());
        // A store status of "2" puts the linkage phone, in parentheses, in front of the manager
        // name.
        String name = "2".equals(storeListBean.getStoreStatus())
                ? "("+storeListBean.getLinkagePhone()+")"+storeListBean.getManagerName()
                : storeListBean.getManagerName();
        tv_name.setText(name+"的"+type);
        tv_status.setText(Utils.getShopStatusName(storeListBean.getShopStatus()));
        tv_distance.setText("距离"+storeListBean.getWalkDistance()+"米");

        // A new listener is set on each bind, which replaces the previous one. A reused row
        // therefore always acts on the record it currently shows, which is why storeListBean is
        // final.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shop status "2" opens the detail screen, and any other status shows a
                // toast.
                if ("2".equals(storeListBean.getShopStatus())){
                    // The store's coordinates travel as a BDLocation extra under the key
                    // "location".
                    BDLocation location = new BDLocation();
                    location.setLatitude(storeListBean.getLatitude());
                    location.setLongitude(storeListBean.getLongitude());

                    // The store extra carries only the id, and the address is sent as its own
                    // extra.
                    ValladorDataStoreBean store = new ValladorDataStoreBean();
                    store.setId(storeListBean.getId());
                    Intent intent = new Intent(mContext, StoreDetailActivity.class);
                    intent.putExtra("store", store);
                    intent.putExtra("location", location);
                    intent.putExtra("address", storeListBean.getShopAddress());
                    mContext.startActivity(intent);
                }else {
                    Util.showToast(mContext,"店铺筹备中");
                }
                // Runs after either branch, so every tap is reported to Sensors Data click
                // tracking.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
