/*
 * Binds each store record to one row of a map-related store list, showing a remote image, the
 * manager name with a store-type label, the protection and walking distances, and an address line.
 * The CommonAdapter base calls convert for each row it binds. Every view is set again on each
 * call, so a reused row never keeps values from an earlier record.
 */
package com.vallador.activity.information.openshop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.OpenStoreLocationBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.utils.StringHelper;

import java.util.List;

public class ApplyNewDataMapStoreListAdapter extends CommonAdapter<OpenStoreLocationBean.StoreListBean> {


    /**
     * The base class receives the row layout and the list, and convert reads its items from that
     * list.
     */
    public ApplyNewDataMapStoreListAdapter(Context context, List<OpenStoreLocationBean.StoreListBean> datas) {
        super(context, R.layout.apply_new_data_map_store_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final OpenStoreLocationBean.StoreListBean storeListBean, int position) {

        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_protect = (TextView) holder.getView(R.id.tv_protect);
        TextView tv_walk = (TextView) holder.getView(R.id.tv_walk);
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);
        ImageView iv_left = (ImageView) holder.getView(R.id.iv_left);

        // The image bypasses both Glide's memory cache and its disk cache, so it is loaded again
        // each time a row is bound.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        String url_left = "https://oss.example/store/applytop.png";
        Glide.with(mContext)
                .load(url_left)
                .apply(options)
                .into(iv_left);

        // Levels "2", "3" and "7" each map to a fixed label. Any other level leaves the label
        // empty, so the name line ends with the joining character and nothing after it.
        String type = "";
        if ("2".equals(storeListBean.getLevel())) {
            type = "专卖店";
        } else if ("3".equals(storeListBean.getLevel())) {
            type = "旗舰店";
        } else if ("7".equals(storeListBean.getLevel())) {
            type = "小区店";
        }

        // When the store status is "2", the linkage phone is put in parentheses in front of the
        // manager name. For example, phone 123 and name Li become "(123)Li".
        String name = "2".equals(storeListBean.getStoreStatus())
                ? "("+storeListBean.getLinkagePhone()+")"+storeListBean.getManagerName()
                : storeListBean.getManagerName();
        tv_name.setText(name+"的"+type);
        tv_protect.setText("保护距离：" + storeListBean.getDistanceProtectRange() + "m");
        tv_walk.setText("步行距离：" + storeListBean.getWalkDistance() + "m");

        // A walk distance below the protection range turns red. For example, walk 80 and protect
        // 100 gives red, while 100 and 100 gives black_80. Both branches set a colour because the
        // row may be reused.
        if (storeListBean.getWalkDistance()<storeListBean.getDistanceProtectRange()){
            tv_walk.setTextColor(mContext.getResources().getColor(R.color.red_color));
        }else {
            tv_walk.setTextColor(mContext.getResources().getColor(R.color.black_80));
        }

        // Area name and shop address are joined after filterNullString. If StringHelper.isNull
        // reports the joined text as null, a fixed placeholder is shown instead.
        String str = StringHelper.filterNullString(storeListBean.getAreaFullname()) +
                StringHelper.filterNullString(storeListBean.getShopAddress());
        if (!StringHelper.isNull(str)){
            tv_address.setText(str);
        }else {
            tv_address.setText("暂无地址");
        }

    }


}
