/*
 * Builds the confirm-order screen for a stock purchase. Each row shows the supplying store's name,
 * level and photo, and nests a ListView of the ordered products through
 * InventoryMakeSureOrderProductAdapter. Store data is read once in the constructor from the
 * hosting MakeSureOrderActivity, so the adapter must be created with that activity as its context.
 * Tapping the store-type view phones the store's linkage number: callPhone2 either dials at once
 * or asks for CALL_PHONE. The activity is then expected to pass the answer to
 * onRequestPermissionsResult, which places the call once permission is granted.
 */
package com.vallador.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallador.R;
import com.vallador.activity.inventory.MakeSureOrderActivity;
import com.vallador.activity.inventory.model.BuyProductBean;
import com.vallador.model.ValladorProductBean;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description : 进货-确认订单adapter
 */
public class InventoryMakeSureOrderAdapter extends CommonAdapter<ValladorProductBean> {

    /**
     * The products for the nested list. Every row gets this whole list, not the datas list given
     * to the base class.
     */
    private List<ValladorProductBean> mData;
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * The number waiting on the permission answer. callPhone2 stores it before asking, so
     * onRequestPermissionsResult can still dial it afterwards.
     */
    private String phoneNum;

    BuyProductBean.StoreBean store;
    private String getPhoneNum;
    private String photo;
    private String storeName;

    public InventoryMakeSureOrderAdapter(Context context, List<ValladorProductBean> datas, List<ValladorProductBean> list) {
        super(context, datas, R.layout.item_inventory_order_list);
        mData = list;
        // mContext is set by the base constructor, so this cast only works after super and only
        // when the context is a MakeSureOrderActivity. getStore must return a store, since its
        // fields are read right away.
        store = ((MakeSureOrderActivity) mContext).getStore();
        getPhoneNum = store.getLinkagePhone();
        photo = store.getUserPhoto();
        // For example, realname A with levelname B gives A(B).
        storeName = store.getRealname() + "(" + store.getLevelname() + ")";
    }

    @Override
    public void convert(ViewHolder holder, int position, ValladorProductBean recommendBean) {
        TextView tv_storetype = (TextView) holder.getView(R.id.tv_store_type);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);

        tv_name.setText(storeName);
        ImageView iv_photo = (ImageView) holder.getView(R.id.iv);

        // The photo loads only when StringHelper.isNull says there is a value. Otherwise the
        // ImageView keeps whatever image it already had.
        if (!StringHelper.isNull(photo)) {
            Picasso.with(mContext).load(photo).into(iv_photo);
        }
        ListView listView = (ListView) holder.getView(R.id.lv);
        // A new inner adapter is built on every bind, and each one holds the full product list.
        listView.setAdapter(new InventoryMakeSureOrderProductAdapter(mContext, mData));

        tv_storetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone2(getPhoneNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no permission.
     * callPhone3 uses ACTION_CALL, which places the call directly and needs CALL_PHONE.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mContext.startActivity(intent);
    }

    public void callPhone3(String phone) {
        Intent inte = new Intent();
        // 设置action为Intent.ACTION_CALL，
        inte.setAction(Intent.ACTION_CALL);
        inte.setData(Uri.parse("tel:" + phone));
        mContext.startActivity(inte);
    }

    public void callPhone2(String phone) {
        phoneNum = phone;

        // From API 23 on, permissions are granted at runtime. The method dials if the permission
        // is held, or otherwise requests it with code 101 and returns. In that case the call is
        // made later in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                callPhone3(phone);
            } else {
                ActivityCompat.requestPermissions((BaseActivity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 101);
            }
            return;
        }

        // Below API 23, if a rationale should be shown, the user gets a toast and the app details
        // settings screen. Otherwise the permission is requested with the same code 101.
        int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            boolean show = ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity) mContext, Manifest.permission.CALL_PHONE);
            if (show) {// 用户以前拒绝过你的程序，说明你以前向用户申请权限被拒绝了
                Util.showToast(mContext, "请授权");

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri localUri = Uri.fromParts("package", "com.vallador", null);
                intent.setData(localUri);
                mContext.startActivity(intent);


            } else {// 用户以前没有拒绝过你的程序，或是用户禁止再次申请权限了（权限被禁用），或是这是你第一次申请这个权限。都执行你申请权限的代码
                ActivityCompat.requestPermissions((BaseActivity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 101);
            }
        } else {
            callPhone3(phone);
        }
    }


    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // Only code 101, the one callPhone2 uses, is handled. The first result belongs to
        // CALL_PHONE, since that is the only permission requested.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone3(phoneNum);
            } else {
                Util.showToast(mContext, "授权失败");
            }
        }
    }

}
