/*
 * A screen that shows one store's details and offers walking directions to it in an external map
 * app. The launching intent supplies the store bean, the user's location and an address. The
 * bean's date and photo are shown at once, then a detail request is sent. Its response arrives in
 * onNetworkAction and refreshes the labels, date and photo. Tapping the GPS row opens a one-item
 * action sheet that launches navigationBaidu, which checks that the map app is installed before
 * starting it.
 */
package com.vallador.activity.information;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDataStoreBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.Utils;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.ApkHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;

public class StoreDetailActivity extends NavigationActivity {


    private ImageView iv_store_bac;
    private TextView tv_address;
    private TextView tv_store_type;
    private TextView tv_store;
    private TextView tv_hint_store;
    private TextView tv_lable;
    private TextView tv_time;
    private TextView tv_name;
    private TextView tv_phone;
    private ValladorDataStoreBean mStore;
    private LoadView mLoadView;
    private BDLocation mMyPoint;
    private ImageView iv;
    private String mAddress;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.activity_store_details);
        setSwipeBackEnable(false);

        // The loader's isHasData always returns true, so it always treats the screen as already
        // holding data, whatever the request returns.
        this.mLoadView = new LoadView(this) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };
    }

    @Override
    protected void loadData() {
        // mStore is used without a null check in initViews and navigationBaidu, so the caller must
        // pass an ValladorDataStoreBean as "store".
        mStore = (ValladorDataStoreBean) getIntent().getSerializableExtra("store");
        // The location and address are read only by navigationGaode, which uses them as the
        // route's start point and start name.
        mMyPoint = getIntent().getParcelableExtra("location");
        mAddress = getIntent().getStringExtra("address");
    }

    @Override
    protected void initViews() {
        registerHeadComponent("店铺详情", 0, "返回", 0, null, "测试", R.drawable.ico_share, null);

        iv_store_bac = (ImageView) findViewById(R.id.iv_store_bac);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_store_type = (TextView) findViewById(R.id.tv_store_type);
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_hint_store = (TextView) findViewById(R.id.tv_hint_store);

        tv_lable = (TextView) findViewById(R.id.tv_lable);


        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        iv = (ImageView) findViewById(R.id.iv_image);


        // The date pattern has no day suffix, so a store opened on 5 March 2020 shows as
        // 2020年03月05.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd");
        // The date and photo are filled in from the intent's bean first, so the screen shows
        // something before the detail request answers; onNetworkAction later overwrites both from
        // the fresh bean.
        if (mStore.getOpeningDay() != null) {
            tv_time.setText(sdf.format(mStore.getOpeningDay()));
        }
        if (!StringHelper.isNull(mStore.getShopImage())) {
            Picasso.with(mContext).
                    load(mStore.getShopImage()).
                    into(iv);
        }
        // The answer comes back through networkProcess and ends in onNetworkAction, which fills in
        // the rest of the views.
        ConnectionManager.getInstance().requestStoreDetail(mStore.getId(), true,
                networkProcess, mLoadView);
        Glide.with(mContext)
                .asBitmap()
                .load("https://oss.example/store/applytop.png")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // An overlay of #1A000000 is applied before display; the alpha byte 0x1A
                        // is 26 of 255, a black tint about 10% opaque.
                        Bitmap bluredBitmap =
                                Utils.applyOverlay(mContext, resource, Color.parseColor("#1A000000"));


                        iv_store_bac.setImageBitmap(bluredBitmap);
                    }
                });
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.ll_gps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking call below still runs when mStore is null; only the sheet is
                // skipped.
                if (mStore != null) {
                    new ActionSheetDialog(mContext).builder()
                            .setTitle(mStore.getShopAddress())
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .addSheetItem("百度地图", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            navigationBaidu();
                                        }
                                    }).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The route URI puts the user's position and address as the start and the store's coordinates
     * and address as the end. Names are concatenated without encoding. A null mMyPoint throws
     * here.
     */
    public void navigationGaode() {
        // 初始化intent
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=" + mMyPoint.getLatitude() + "&slon="
                        + mMyPoint.getLongitude() + "&sname=" + mAddress + "&did=BGVIS2&dlat="
                        + mStore.getLatitude() + "&dlon="
                        + mStore.getLongitude() + "&dname="
                        + mStore.getShopAddress() + "&dev=0&t=0"));
        // Pinning the package means only that one app can handle the intent, so the install check
        // below decides between launching and the toast.
        intent.setPackage("com.autonavi.minimap");

        // 判断是否安装高德地图，未安装则提示。
        if (ApkHelper.isInstalled(this, "com.autonavi.minimap")) {
            startActivity(intent);
        } else {
            Toast.makeText(StoreDetailActivity.this, "没有安装高德地图客户端", Toast.LENGTH_LONG).show();
        }
    }

    public void navigationBaidu() {
        if (ApkHelper.isInstalled(this, "com.baidu.BaiduMap")) {
            try {
                // Intent.getIntent parses an intent: URI, so the scheme and target package come
                // from the fragment after #Intent; a malformed string throws URISyntaxException,
                // which is caught and reported by toast.
                Intent intent = Intent.getIntent("intent://map/direction?" + //跳转路线图的地址
                        "destination=latlng:" + mStore.getLatitude() + "," + mStore.getLongitude() + //目的地位置
                        "|name:我的目的地&" +         //终点
                        "mode=walking&" +         //步行
                        "&src=appname" +
                        "#Intent;" +
                        "scheme=bdapp;" +
                        "package=com.baidu.BaiduMap;" +
                        "end");
                startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                e.printStackTrace();
                Util.showToast(mContext, "地址解析错误");
            }
        } else {
            Toast.makeText(this, "没有安装百度地图客户端", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onNetworkAction(Response<?> rs) {
        super.onNetworkAction(rs);
        super.onNetworkAction(rs);

        // A code of 400 or above only shows the server message; execution continues to the cast
        // below.
        if (rs.getCode() >= 400) {
            Util.showToast(mContext, rs.getMsg());
        }

        // The response content is cast to the store bean, so the detail request must return that
        // type.
        ValladorDataStoreBean storeBean = (ValladorDataStoreBean) rs.getContent();
        tv_lable.setText(storeBean.getAreaFullname() + storeBean.getShopAddress()); // 店铺地址
        tv_store.setText(storeBean.getRealName() + "的" + Utils.getStoreType(storeBean.getLevel()));//  商店类型
        // Level "7" adds an AS prefix to the number: V1 "123" gives "NO.  AS123", other levels
        // give "NO.  123", and a null V1 leaves just "NO.  ".
        if (storeBean.getLevel().equals("7")) {
            tv_hint_store.setText("NO.  " + "AS" + (storeBean.getV1() != null ? storeBean.getV1() : ""));
        } else {
            tv_hint_store.setText("NO.  " + (storeBean.getV1() != null ? storeBean.getV1() : ""));
        }
        tv_phone.setText(storeBean.getLinkagePhone());
        tv_name.setText(storeBean.getManagerName());
        // The introduction is written and then hidden at once, so it never shows on screen.
        tv_store_type.setText(storeBean.getIntroduction());
        tv_store_type.setVisibility(View.GONE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd");
        if (storeBean.getOpeningDay() != null) {
            tv_time.setText(sdf.format(storeBean.getOpeningDay()));
        }
        // A blank image URL skips the load, leaving whatever the intent's bean already placed in
        // iv.
        if (!StringHelper.isNull(storeBean.getShopImage())) {
            Picasso.with(mContext)
                    .load(storeBean.getShopImage())
                    .into(iv);
        }
    }


}
