/*
 * Shows a Baidu map centred on a position passed in through intent extras. onCreate starts the map
 * SDK, sets up the my-location layer in following mode with custom accuracy-circle colours, reads
 * the target latitude and longitude, and animates the camera there through loadLocation. The
 * lifecycle callbacks pass each event on to the MapView. The nested listener draws incoming device
 * location fixes on the my-location layer and keeps the first fix in mMyPoint.
 */
package com.vallador.activity.information;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class UdeskShowSelectLocationActivity extends NavigationActivity implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener {
    private LatLng center = null;

    private MapView mMapView = null;
    private BaiduMap mBaiduMap;

    /**
     * When true, the next location fix moves the camera to the passed-in coordinates instead of to
     * the fix, and the flag is then cleared.
     */
    private boolean isFirstLoc; // 是否首次定位
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BitmapDescriptor mCurrentMarker;
    /**
     * Latest fix coordinates, overwritten by the listener on each received location.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    /**
     * Sent as the heading of every location fix drawn on the map.
     */
    private int mCurrentDirection = 0;
    /**
     * Target latitude and longitude read from the udesk_latitude and udesk_longitude extras, each
     * defaulting to 0.0 when absent.
     */
    private double lat;
    private double longit;
    private static final int STORE_DETAIL = 1;
    private String value = "";
    /**
     * The first received fix only, created once and left unchanged by later fixes.
     */
    private BDLocation mMyPoint;

    private int accuracyCircleFillColor;// 自定义精度圈填充颜色
    private int accuracyCircleStrokeColor;
    LocationClient mLocClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the layout containing the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_udesk_show_select_location);
        setSwipeBackEnable(false);
        setTitle();

        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.dian1);
        accuracyCircleFillColor = 0xAAFFFF88;
        accuracyCircleStrokeColor = 0xAA00FF00;
        // The null marker keeps the SDK's default location icon, and true turns on direction
        // display; both colours are ARGB with an alpha of 0xAA.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null, accuracyCircleFillColor, accuracyCircleStrokeColor));
        initMapView();
        mBaiduMap.setMyLocationEnabled(true);
        // getStringExtra returns null when the udesk_position extra is missing, so value can be
        // null after this line.
        value = getIntent().getStringExtra("udesk_position");
        lat = getIntent().getDoubleExtra("udesk_latitude", 0.0);
        longit = getIntent().getDoubleExtra("udesk_longitude", 0.0);
        mBaiduMap.setOnMapStatusChangeListener(this);
        // With both coordinate extras missing, this animates to latitude 0, longitude 0.
        loadLocation(lat, longit);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // The location client starts only for request code 1, and only when the first requested
        // permission was granted.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mLocClient.start();
            }
        }

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initVariables() {
        isShowToast = false;
    }

    @Override
    protected void loadData() {

    }

    /**
     * 设置标题栏
     */
    private void setTitle() {

        // The back button closes the activity and then reports the click to the analytics helper.
        registerHeadComponent("选择的位置", 0, "返回", 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);

    }

    @Override
    protected void onActivityResult(final int requestCode, final int arg1, final Intent data) {
        super.onActivityResult(requestCode, arg1, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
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
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The my-location layer is turned off before the view is destroyed; nulling mMapView makes
        // the listener drop any fix that arrives afterwards.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // mMyPoint stays null until the first fix arrives, and the NullPointerException this
        // raises is swallowed.
        try {
            double x = mapStatus.target.latitude;
            double y = mMyPoint.getLatitude();
            double x1 = mapStatus.target.longitude;
            double y1 = mMyPoint.getLongitude();
        } catch (NullPointerException e) {

        }

    }

    /**
     * Receives location fixes, records them in the activity's fields and pushes them to the map's
     * my-location layer.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // Accuracy is the fix radius, and the heading is mCurrentDirection.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Only the first fix is copied, so mMyPoint keeps that position for the activity's
            // lifetime.
            if (mMyPoint == null) {
                mMyPoint = new BDLocation();
                mMyPoint.setLatitude(location.getLatitude());
                mMyPoint.setLongitude(location.getLongitude());
            }
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(lat,
                        longit);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    private void initMapView() {

    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    /**
     * Animates the camera to the given point at zoom 18; for example, (31.23, 121.47) centres the
     * map there, with the camera target set to that point.
     */
    private void loadLocation(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
}
