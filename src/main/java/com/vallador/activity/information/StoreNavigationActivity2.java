/*
 * Shows nearby stores on a map around the device position and opens a store's detail page from the
 * map. Each location fix sends a navigation request around the first fix, and each finished map
 * move sends one around the new centre. The store list in those responses replaces mDatas, and
 * addMarkers redraws the markers from it. Picking an address clears the markers and geocodes the
 * text, then requests the stores of the chosen area. A marker tap reads its bundle index back into
 * mDatas to fill the info window, and clicking the window opens StoreDetailActivity.
 */
package com.vallador.activity.information;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDataStoreBean;
import com.vallador.model.ValladorDataStoreList;
import com.vallador.model.InfoBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.StatusBarUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class StoreNavigationActivity2 extends NavigationActivity implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener, OnGetGeoCoderResultListener {

    /**
     * Request code for the detail page; onActivityResult only forwards to super, so no result is
     * read back.
     */
    private static final int STORE_DETAIL = 0x01;
    // 定位相关
    LocationClient mLocClient;
    /**
     * Inner class registered with mLocClient in onCreate, so it writes this activity's fields
     * directly.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BitmapDescriptor mCurrentMarker;
    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private BDLocation mLocation;
    /**
     * Accuracy of the latest fix, reused as the accuracy when a geocoded point is shown as the
     * location.
     */
    private float radius;
    // UI相关
    boolean isFirstLoc = true; // 是否首次定位
    private MyLocationData locData;
    private float mCurrentAccracy;
    /**
     * Set from the first fix only and never overwritten, so listener requests, the distance check
     * in onMapStatusChangeFinish and the detail page's "location" extra all use that first point.
     */
    private BDLocation mMyPoint;
    /**
     * Overwritten by each fix and by each finished map move; the map move sends these as the
     * request centre.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private int mCurrentDirection = 0;//  设置定位数据的方向信息
    /**
     * Overlays from the last addOverlays call, removed at the start of the next addMarkers.
     */
    List<Overlay> overlays;

    private com.vallador.ui.InfoWindow mWindow;
    private List<ValladorDataStoreBean> mDatas;// 门店数据


    /**
     * Marker options rebuilt by addMarkers on every redraw.
     */
    List<OverlayOptions> options = new ArrayList<>();
    /**
     * Index into mDatas taken from the tapped marker's bundle.
     */
    private int mSelectedIndex;
    private LoadWindow loadWindow;

    private AddressSelectionWindow addressSelectionWindow;
    private TextView tv_search;
    private int accuracyCircleFillColor;
    private int accuracyCircleStrokeColor;
    private InfoWindow mInfoWindow;
    /**
     * The same objects as overlays cast to Marker, so the address flow can remove them from the
     * map.
     */
    private ArrayList<Marker> markers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_store_navigation2);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        setTitle();
        // Starts empty so the address flow can clear it before any response has arrived.
        mDatas = new ArrayList<>();
        // 初始化地理编码回调对象
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 初始化定位模式
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.dian1);
        // 定位精度圈的填充色和边框色
        accuracyCircleFillColor = 0xAAFFFF88;
        accuracyCircleStrokeColor = 0xAA00FF00;
        // Following mode with direction enabled and no custom icon, so the SDK's default location
        // icon is drawn with the given circle colours.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null, accuracyCircleFillColor, accuracyCircleStrokeColor));
        mWindow = findViewById(R.id.infowindow);
        initMapView();
        // infoClick is a field initialiser, so it already exists when it is handed over here.
        mWindow.setInfoClick(infoClick);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        // 设置定位系统的配置
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll coordinates match the map, so fixes are drawn without conversion.
        option.setCoorType("bd09ll");
        // A fix about every second, and each fix sends a navigation request from the listener.
        option.setScanSpan(1000);// 1000抓取一次
        option.setAddrType("all");// 设置地址信息,all全部,none不要
        mLocClient.setLocOption(option);
        //检查权限，如果有权限，开启定位，如果没有权限，申请权限
        int locationPermission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationPermission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Location starts at once only if both permissions are granted; otherwise the dialog asks
        // first.
        if (locationPermission1 == PackageManager.PERMISSION_GRANTED
                && locationPermission2 == PackageManager.PERMISSION_GRANTED) {
            //说明有权限GPS权限
            mLocClient.start();
        } else {
            // Only the second listener requests the permissions, with request code 1, which
            // onRequestPermissionsResult checks; the first listener only records the click.
            DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "示例应用需申请位置权限提供地图服务", "同意", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions((BaseActivity) mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        //设置地图改变监听
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapTouchListener(this);
        //自定义覆盖物事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Centres the map on the tapped marker before its info window is shown.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
                Bundle bundle = marker.getExtraInfo();
                // addMarkers stored the loop index here, so it points into mDatas as it was when
                // the markers were drawn.
                mSelectedIndex = bundle.getInt("position");
                ValladorDataStoreBean valladorDataStoreBean = mDatas.get(mSelectedIndex);
                // The title falls back to the real name when the full shop name is empty; the
                // address is the area name joined to the shop address, e.g. "A区" + "5号" gives
                // "A区5号".
                mWindow.showWindow(new InfoBean(StringHelper.isNull(valladorDataStoreBean.getShopFullname()) ? valladorDataStoreBean.getRealName() : valladorDataStoreBean.getShopFullname(),
                        valladorDataStoreBean.getAreaFullname() + valladorDataStoreBean.getShopAddress()));
                // Returning true consumes the tap.
                return true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result is checked; if it is denied, location never starts, so no
            // fixes and no listener requests follow.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意授权
                mLocClient.start();
            }
        }
    }

    private void initMapView() {

    }

    @Override
    protected void initVariables() {
        isShowToast = false;
        // The three-argument onResult is left empty; the two-argument one drives the address
        // search.
        addressSelectionWindow = new AddressSelectionWindow(mContext) {
            @Override
            public void onResult(String areaid, String address, String lat) {
            }

            @Override
            public void onResult(String areaid, String addressID) {
                super.onResult(areaid, addressID);
                // Shows the chosen address in the search field.
                tv_search.setText(addressID);//显示地址搜索定位点
                // Old markers leave the map and mDatas is emptied before geocoding, so no stale
                // store stays visible while the new search runs.
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).remove();
                }
                markers.clear();
                mDatas.clear();
                // Geocodes the address text with an empty city; the answer arrives in
                // onGetGeoCodeResult.
                mSearch.geocode(new GeoCodeOption()
                        .city("")
                        .address(addressID));

            }
        };

    }

    @Override
    protected void initViews() {
        tv_search = (TextView) findViewById(R.id.tv_search);
    }


    @Override
    protected void initEvents() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the info window before the selection window covers the map.
                mWindow.hideWindow();
                addressSelectionWindow.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {
        registerHeadComponent("门店导航", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreNavigationActivity2.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Codes of 400 and above only toast the message and leave the current stores untouched.
        if (response.getCode() >= 400) {
            Util.showToast(mContext, response.getMsg());
            return;
        }
        // Navigation and area-search responses both carry a store list that replaces mDatas and
        // redraws all markers.
        if (response.getCommand() == "store/1.0.0/navigation" || response.getCommand() == "store/2.9.0/searchArea") {
            mDatas = ((ValladorDataStoreList) response.getContent()).getStoreList();
            addMarkers();
        } else {
            // Other commands belong to the selection window's own requests, which come back
            // through this activity's network callbacks.
            addressSelectionWindow.onNetworkAction(response);
        }
    }


    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failed store requests get only the base handling; other failures go to the selection
        // window.
        if (response.getCommand() != "store/1.0.0/navigation" && response.getCommand() != "store/2.9.0/searchArea") {
            addressSelectionWindow.onRequestFaildAction(response);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle calls forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行MapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            radius = location.getRadius();
            // mMapView is nulled in onDestroy, so a fix arriving afterwards returns here.
            if (location == null || mMapView == null) {
                return;
            }

            mLocation = location;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();

            // The direction comes from mCurrentDirection, which stays 0 in this class.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            //定位获取,设置navigation参数
            if (mMyPoint == null) {
                mMyPoint = new BDLocation();
                mMyPoint.setLatitude(location.getLatitude());
                mMyPoint.setLongitude(location.getLongitude());
            }
            loadWindow = new LoadWindow(mContext);
            // Requests stores around the first fix on every update, passing longitude before
            // latitude as the method takes them.
            ConnectionManager.getInstance().requestGetNavigation(mMyPoint.getLongitude(), mMyPoint.getLatitude(), false, networkProcess, null);

            mBaiduMap.setMyLocationData(locData);
            // Only the first fix animates the map to zoom 18 on the user; later fixes just move
            // the location dot.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onDestroy() {
        // Stops fixes before the map is torn down; nulling mMapView then makes any late callback
        // return early.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        if (loadWindow != null) {
            loadWindow.dismiss();
        }
        mSearch.destroy();
        super.onDestroy();

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The catch covers a map move before the first fix, while mMyPoint is still null; in that
        // case no request is sent.
        try {
            // Distance in degrees as a straight line over latitude and longitude; e.g. offsets of
            // 0.000005 each give about 0.0000071, which is under 0.00001, so the window hides when
            // the map is back on the first fix.
            double disLatitude = mapStatus.target.latitude - mMyPoint.getLatitude();
            double disLongitude = mapStatus.target.longitude - mMyPoint.getLongitude();
            double distance = Math.sqrt(disLatitude * disLatitude + disLongitude * disLongitude);
            if(distance <= 0.00001){
                mWindow.hideWindow();
            }
            // The new target is stored first, so the request uses the centre the map has just
            // moved to.
            mCurrentLat = mapStatus.target.latitude;
            mCurrentLon = mapStatus.target.longitude;
            // Requests stores around the new centre; the response replaces mDatas and redraws the
            // markers.
            ConnectionManager.getInstance().requestGetNavigation(mCurrentLon, mCurrentLat, false, networkProcess, null);
        } catch (NullPointerException e) {
        }
    }


    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map hides the info window.
        mWindow.hideWindow();
    }

    /**
     * Set on the info window in onCreate; opens the detail page of the store selected by the last
     * marker tap.
     */
    View.OnClickListener infoClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mSelectedIndex == -1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ValladorDataStoreBean valladorDataStoreBean = mDatas.get(mSelectedIndex);
            if (mDatas.get(mSelectedIndex) == null) {
                Util.showToast(mContext, "该店铺数据异常");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mWindow.hideWindow();
            final Intent intent = new Intent(mContext, StoreDetailActivity.class);
            // Passes the selected store and the first-fix point to the detail page.
            intent.putExtra("store", valladorDataStoreBean);
            intent.putExtra("location", mMyPoint);
            // The address stays null until the first location fix, because mLocation is set only
            // in onReceiveLocation.
            intent.putExtra("address", mLocation == null ? null : mLocation.getAddrStr());
            //延迟200毫秒跳转
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, STORE_DETAIL);
                }
            },200);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    //地理编码搜索
    GeoCoder mSearch = null; // 搜索模块

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null or failed result only shows a toast, so the map stays empty after the address
        // flow cleared it.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址有误或者无此地址
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        double lat = result.getLocation().latitude;
        double lon = result.getLocation().longitude;
        Log.e("GeoCodeDemo", "onGetGeoCodeResult = " + lat + "~~~~" + lon);

        loadWindow = new LoadWindow(mContext);
        // Stores are requested by the area id from the selection window, not by the geocoded
        // coordinates.
        ConnectionManager.getInstance().requestSearchArea(mContext, addressSelectionWindow.getArea().getId(), false, networkProcess, null);
        // Shows the geocoded point as the location dot with the last fix's accuracy; the next fix,
        // about a second later, moves it back.
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(radius)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection).latitude(lat)
                .longitude(lon).build();
        mBaiduMap.setMyLocationData(data);

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        //不使用逆地理编码。
    }


    private void addMarkers() {
        // Redraws every store in mDatas, replacing all markers from the previous response.
        Log.d("shuju", "addMarkers: " + mDatas.size());
        //清除旧的marker标签
        markers.clear();
        if (overlays != null) {
            for (int i = 0; i < overlays.size(); i++) {
                //移除标签
                overlays.get(i).remove();
            }
        }
        // Empties the field; inside the loop a local variable with the same name hides it, so the
        // field is reached as this.options.
        options.clear();

        for (int i = 0; i < mDatas.size(); i++) {//循环绘制所有的点
            MarkerOptions options = null;
            ValladorDataStoreBean bean = mDatas.get(i);
            // Stores without a latitude are skipped, but i still counts them, so bundle indices
            // stay aligned with mDatas.
            if (bean.getLatitude() == null) {
                continue;
            }
            LatLng point = new LatLng(bean.getLatitude().doubleValue(), bean.getLongitude().doubleValue());

            BitmapDescriptor bitmapLevel3 = BitmapDescriptorFactory.fromResource(R.drawable.db4);
            BitmapDescriptor bitmapLevel5 = BitmapDescriptorFactory.fromResource(R.drawable.db3);
            BitmapDescriptor bitmapLevel2 = BitmapDescriptorFactory.fromResource(R.drawable.db4);
            BitmapDescriptor bitmapLevel7 = BitmapDescriptorFactory.fromResource(R.drawable.db6);

            // Status "2" draws db4 for levels 3 and 2 and db6 for level 7, while levels 5 and 6
            // get no marker; status "5" draws db3 at any level. Any other status gets no marker,
            // e.g. status "2" with level "5" is left off the map.
            if (bean.getShopStatus().equals("2")) {
                Log.d("ceshistore",bean.getLevel());
                Log.d("ceshistore","" +(bean.getLevel().equals("5")));
                if (bean.getLevel().equals("5")) {
                } else if (bean.getLevel().equals("3")) {
                    options = new MarkerOptions().position(point).icon(bitmapLevel3);
                } else if (bean.getLevel().equals("2")) {
                    options = new MarkerOptions().position(point).icon(bitmapLevel2);
                } else if (bean.getLevel().equals("6")) {
                } else if (bean.getLevel().equals("7")) {
                    options = new MarkerOptions().position(point).icon(bitmapLevel7);
                }
            } else if (bean.getShopStatus().equals("5")) {
                options = new MarkerOptions().position(point).icon(bitmapLevel5);
            }
            if (options != null) {
                Bundle bundle = new Bundle();
                //通过Bundle的putInt方法添加自己需要传递的点击数据，这里是简单的传递了点击切片的index
                bundle.putInt("position", i);
                options.extraInfo(bundle);
                //添加添加覆盖物选择项
                this.options.add(options);
            }
        }
        try {
            Log.d("测试覆盖物","addMarkers: "+options.size());
            // Adds all options in one call; the returned overlays are kept for the next removal
            // and cast to Marker for the address flow.
            overlays = mBaiduMap.addOverlays(this.options);
            for (int i = 0;i < overlays.size() ;i++){
                markers.add((Marker) overlays.get(i));
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d("ConModifiException","addMarkers: "+e.getCause());
        }

    }

}
