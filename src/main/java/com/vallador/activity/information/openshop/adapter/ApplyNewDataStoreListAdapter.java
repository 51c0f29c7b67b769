/*
 * Binds store records to rows of a striped table that shows the manager name with a store-type
 * label, the protection range and the walking distance. The label and name rules match the map
 * list adapter. Here the distances show as bare numbers with an "m" suffix, and rows alternate
 * background colours by position.
 */
package com.vallador.activity.information.openshop.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.OpenStoreLocationBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;

import java.util.List;

public class ApplyNewDataStoreListAdapter extends CommonAdapter<OpenStoreLocationBean.StoreListBean> {


    public ApplyNewDataStoreListAdapter(Context context, List<OpenStoreLocationBean.StoreListBean> datas) {
        super(context, R.layout.apply_new_data_store_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OpenStoreLocationBean.StoreListBean storeListBean, int position) {
        LinearLayout ll_root = (LinearLayout) holder.getView(R.id.ll_root);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_protect = (TextView) holder.getView(R.id.tv_protect);
        TextView tv_walk = (TextView) holder.getView(R.id.tv_walk);
        // Even one-based positions get color_f5, and odd ones get white. For example, position 0
        // gives (0+1)%2=1, which is white, and position 1 gives 2%2=0, which is color_f5. Both
        // branches set a background so a reused row takes the right stripe.
        if ((position+1)%2==0){
            ll_root.setBackground(mContext.getResources().getDrawable(R.color.color_f5));
        }else {
            ll_root.setBackground(mContext.getResources().getDrawable(R.color.white));
        }

        // Only levels "2", "3" and "7" get a label, and every other level leaves it empty.
        String type = "";
        if ("2".equals(storeListBean.getLevel())) {
            type = "专卖店";
        } else if ("3".equals(storeListBean.getLevel())) {
            type = "旗舰店";
        } else if ("7".equals(storeListBean.getLevel())) {
            type = "小区店";
        }

        // A store status of "2" puts the linkage phone, in parentheses, in front of the manager
        // name.
        String name = "2".equals(storeListBean.getStoreStatus())
                ? "("+storeListBean.getLinkagePhone()+")"+storeListBean.getManagerName()
                : storeListBean.getManagerName();
        tv_name.setText(name+"的"+type);
        tv_protect.setText(storeListBean.getDistanceProtectRange() + "m");
        tv_walk.setText(storeListBean.getWalkDistance() + "m");

        // A walk distance strictly smaller than the protection range is shown in red, and any
        // other value in black_80.
        if (storeListBean.getWalkDistance()<storeListBean.getDistanceProtectRange()){
            tv_walk.setTextColor(mContext.getResources().getColor(R.color.red_color));
        }else {
            tv_walk.setTextColor(mContext.getResources().getColor(R.color.black_80));
        }
    }


}
