/*
 * Binds each ShopGoodsBean to an item_shop_good row. The title goes into tv_title, and Picasso
 * loads the image at the bean's path, showing a default logo until it arrives. A click anywhere on
 * the row passes the bean's url and app id to GotoShopMallHelp.gotoShopMall, then reports the
 * click to the analytics auto-tracker.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ShopGoodsBean;
import com.vallador.utils.GotoShopMallHelp;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShopGoodAdatper extends CommonAdapter<ShopGoodsBean> {


    public ShopGoodAdatper(Context context, List<ShopGoodsBean> datas) {
        super(context, datas, R.layout.item_shop_good);
    }


    @Override
    public void convert(ViewHolder holder, int position, final ShopGoodsBean item) {
        // The listener is set again on every bind because rows are recycled. The final item it
        // captures makes each click use the bean currently bound to that row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoShopMallHelp.gotoShopMall(mContext,item.getUrl(),item.getAppId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ImageView iv = holder.getView(R.id.iv);
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item.getTitle());

        String path = item.getPath();
        Picasso.with(mContext).load(path).placeholder(R.drawable.ico_default_logo).into(iv);
    }
}
