/*
 * Lets the user pick a map point for a store, checks it against nearby existing stores, and
 * returns it to the caller. The first location fix centres the map, and each later pan moves the
 * selected point (mCurrentLat/mCurrentLon) to the map centre and asks the server for nearby
 * stores, which are drawn as markers. The next button runs the same request in submit mode. Each
 * nearby store then gets a walking-route query in turn, and the point is rejected if a store is
 * within the level-based limit; otherwise it is reverse-geocoded and returned with result code
 * 101. Picking an address in the selection window geocodes it and loads that area's stores
 * instead.
 */
package com.vallador.activity.information;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDataStoreBean;
import com.vallador.model.ValladorDataStoreList;
import com.vallador.model.OpenStoreLocationBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.utils.DialogHelp;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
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
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for map status changes, map touches, geocoding and route
 * planning, so every asynchronous reply comes back into the methods below.
 */
public class StoreMeasureDistance extends NavigationActivity implements
        BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMapTouchListener, OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {
    /**
     * Request code used when the store detail screen is started from the info window.
     */
    private static final int STORE_DETAIL = 0x01;
    /**
     * Lets onMapStatusChangeFinish skip its first call, so that call neither moves the selected
     * point nor sends a request.
     */
    private boolean isFirst = true;
    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private LoadWindow loadWindow;
    /**
     * The selected point sent to the server, used for distance checks and returned to the caller.
     * It is set by the first fix, a map tap, a finished pan, or nothing else.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * True until the first location fix has been handled; later fixes only refresh the location
     * dot.
     */
    boolean isFirstLoc = true;


    private BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private int accuracyCircleFillColor;
    private int accuracyCircleStrokeColor;
    private InfoWindow mInfoWindow;
    private MyLocationData locData;
    private float mCurrentAccracy;
    LocationClient mLocClient;
    /**
     * Copy of the first fix only. It is the reference point for hiding the info window when the
     * map returns there, and it is passed to the store detail screen.
     */
    private BDLocation mMyPoint;
    private BDLocation mLocation;
    /**
     * Stores currently drawn as markers. The index in each marker's bundle points into this list,
     * so it must not be replaced without rebuilding the markers.
     */
    private List<ValladorDataStoreBean> mDatas;
    /**
     * Index into mDatas of the last clicked marker, read by the info window click handler.
     */
    private int mSelectedIndex;
    private com.vallador.ui.InfoWindow mWindow;
    String level;
    /**
     * Stores from the last nearby-store reply, walked through by currentMeasureCount in submit
     * mode. An empty or null list makes a walking result show only a distance toast.
     */
    List<OpenStoreLocationBean.StoreListBean> storeList;
    ImageView iv_center;

    @Override
    protected void initVariables() {
        //不要在父类里提示网络错误
        isShowToast = false;

        // When an address is chosen, the old markers and stores are dropped before geocoding. The
        // geocode reply then loads stores for the chosen area.
        addressSelectionWindow = new AddressSelectionWindow(mContext) {
            @Override
            public void onResult(String areaId, String address) {
                super.onResult(areaId, address);
                // 获取坐标
                tv_search.setText(address);

                // Removes each marker from the map before the list is cleared; clearing the list
                // alone would leave them drawn.
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).remove();
                }
                markers.clear();
                mDatas.clear();
                // The city is left empty, so the lookup relies on the full address text from the
                // selection window.
                mSearch.geocode(new GeoCodeOption().city("").address(address));
            }

            @Override
            public void onResult(String areaId, String adAreaId, String address) {

            }
        };
    }

    @Override
    protected void loadData() {
        // Store id sent with every nearby-store request.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        tv_search = findViewById(R.id.tv_search);

    }

    @Override
    protected void initEvents() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the store info window so it does not sit over the address selector.
                mWindow.hideWindow();
                addressSelectionWindow.show();
            }
        });
    }

    private void setTitle() {
        registerHeadComponent("选择地址", 0, "返回", 0, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "", 0, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised before setContentView, because inflating the layout creates
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_store_measure_distance);
        setSwipeBackEnable(false);
        setTitle();
        level = getIntent().getStringExtra("level");
        mDatas = new ArrayList<>();
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        iv_center = findViewById(R.id.iv_center);
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.zise);

        // As Android ARGB ints these have alpha 0, so the accuracy circle is drawn fully
        // transparent.
        accuracyCircleFillColor = 0xffffff;
        accuracyCircleStrokeColor = 0xffffff;
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, false, null, accuracyCircleFillColor,
                accuracyCircleStrokeColor);
        mBaiduMap.setMyLocationConfiguration(config);
        mWindow = findViewById(R.id.infowindow);
        initMapView();
        mWindow.setInfoClick(infoClick);

        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms in bd09ll coordinates, the type the map expects, with the
        // full address so getAddrStr can be read later.
        option.setScanSpan(1000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);

        // Location starts only after the coarse permission is held; otherwise a dialog asks first,
        // and onRequestPermissionsResult starts it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "爱善天使需申请位置权限提供地图服务", "同意", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1 must match the check in onRequestPermissionsResult, or the
                    // client is never started.
                    ActivityCompat.requestPermissions((BaseActivity) mContext, new String[]{Manifest.permission
                                    .ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                }
            });
        } else {
            mLocClient.start();
        }
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapTouchListener(this);

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {

                // Only store markers carry the position bundle; returning false leaves other
                // markers to the map's default handling.
                if (marker.getExtraInfo() == null) {
                    return false;
                }
                mSelectedIndex = marker.getExtraInfo().getInt("position");
                final ValladorDataStoreBean store = mDatas.get(mSelectedIndex);
                // Emptying storeList makes the walking reply take its toast branch, showing the
                // distance to this store instead of running the submit check.
                if (storeList != null) {
                    storeList.clear();
                }
                // Resets the check index so a later submit chain starts from the first store.
                currentMeasureCount = 0;
                searchButtonProcess(new LatLng(mCurrentLat, mCurrentLon), new LatLng(store.getLatitude().doubleValue
                        (), store.getLongitude().doubleValue()));
                return true;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap makes the tapped point the selected point and recentres on it. It also
                // removes any rejection route, which belonged to the old point.
                mCurrentLat = latLng.latitude;
                mCurrentLon = latLng.longitude;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                clearRouteOverlay();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

        btn_next = findViewById(R.id.btn_next2);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches onNetworkAction into submit mode: the nearby-store reply starts the
                // distance check instead of redrawing markers.
                isCalcDistanceAndSubmitData = true;
                ConnectionManager.getInstance().choiceLocationNavigation(mContext, id, mCurrentLon + "",
                        mCurrentLat + "", true, networkProcess, new LoadWindow(mContext));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first entry, the coarse location permission, decides whether the client
            // starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                mLocClient.start();// 开启定位SDK
        }
    }


    /**
     * Fires every second (scan span 1000 ms) while the client runs. Only the first fix becomes the
     * selected point, so a point chosen by panning is kept, and only the first fix triggers a
     * nearby-store request; a later reply would restart the measuring or turn a marker's walking
     * query into a submit.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            radius = location.getRadius();
            if (location == null || mMapView == null) {
                return;
            }
            mLocation = location;
            // The first fix sets the selected point. Later fixes leave it alone, so a point chosen
            // by panning or tapping is not overwritten every second.
            if (isFirstLoc) {
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
            }
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Set once, from whichever fix arrives first, and never updated.
            if (mMyPoint == null) {
                mMyPoint = new BDLocation();
                mMyPoint.setLatitude(location.getLatitude());
                mMyPoint.setLongitude(location.getLongitude());
            }
            loadWindow = new LoadWindow(mContext);

            // Nearby stores are loaded only for the first fix, around that fix's position.
            if (isFirstLoc) {
                ConnectionManager.getInstance().choiceLocationNavigation(mContext, id, mCurrentLon + "",
                        mCurrentLat + "", true, networkProcess, new LoadWindow(mContext));
            }

            mBaiduMap.setMyLocationData(locData);
            // Centres on the first fix at zoom 18 and clears the flag, so the steps guarded by
            // isFirstLoc above run once.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        // 退出时销毁定位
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
    public void onMapStatusChangeFinish(MapStatus status) {
        // Before the first fix mMyPoint is null; the NullPointerException is caught and logged, so
        // nothing after the distance check runs.
        try {
            iv_center.setVisibility(View.VISIBLE);
            Log.d("地图位置移动", "onMapStatusChangeFinish: !!!!!!!!!!");
            // Distance in degrees, not metres. For example, a 0.000005° shift in both axes gives
            // about 0.000007, under 0.00001, so the window is hidden when the map returns to the
            // first fix.
            double x = status.target.latitude - mMyPoint.getLatitude();
            double y = status.target.longitude - mMyPoint.getLongitude();
            if (Math.sqrt(x * x + y * y) <= 0.00001) {
                mWindow.hideWindow();
            }
            clearRouteOverlay();
            // From the second finished change on, the map centre becomes the selected point and
            // nearby stores are requested for it.
            if (!isFirst) {
                Log.d("地图位置移动", "第二次改变位置");

                mCurrentLat = status.target.latitude;
                mCurrentLon = status.target.longitude;
                ConnectionManager.getInstance().choiceLocationNavigation(mContext, id, mCurrentLon + "",
                        mCurrentLat + "", true, networkProcess, new LoadWindow(mContext));
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(radius)
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mCurrentDirection)
                        .latitude(status.target.latitude)
                        .longitude(status.target.longitude).build();
            }
            if (isFirst) {
                isFirst = false;
            }
        } catch (NullPointerException e) {
            Log.d("TAG", "onMapStatusChangeFinish: " + e.getMessage());
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {

    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Any touch on the map hides the store info window.
        mWindow.hideWindow();
    }


    private void initMapView() {
    }

    /**
     * Result of geocoding an address picked in the selection window. Stores are then loaded by
     * area id, and the location dot and the map centre are moved to the geocoded point.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null or failed geocode only shows a toast; the old markers were already removed by the
        // selection window.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        double lat = result.getLocation().latitude;
        double lon = result.getLocation().longitude;
        Log.e("GeoCodeDemo", "onGetGeoCodeResult = " + lat + "~~~~" + lon);
        loadWindow = new LoadWindow(mContext);
        // Stores are looked up by the selected area's id, not by the geocoded coordinates; the
        // reply arrives in onNetworkAction.
        ConnectionManager.getInstance().requestSearchArea(mContext, addressSelectionWindow.getArea().getId(), false,
                networkProcess, loadWindow);

        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(radius)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection)
                .latitude(lat)
                .longitude(lon).build();
        mBaiduMap.setMyLocationData(locData);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat, lon)));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // End of the submit chain started by submitData. The selected point and its address go
        // back with result code 101, and the activity closes.
        Intent intent = new Intent();
        intent.putExtra("lat", mCurrentLat);
        intent.putExtra("lon", mCurrentLon);
        intent.putExtra("locationAddress", result.getAddress());
        setResult(101, intent);
        finish();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Any code of 400 or above only shows the server message, whatever the command.
        if (response.getCode() >= 400) {
            Util.showToast(mContext, response.getMsg());
        } else if (response.getCommand() == "store/1.0.0/navigation" || response.getCommand() == "store/2.9.0/searchArea") {
            // Area and navigation results replace mDatas wholesale. Markers are then rebuilt here,
            // on the UI thread.
            mDatas = ((ValladorDataStoreList) response.getContent()).getStoreList();
            addMarkers();
        } else if (response.getCommand() == "store/2.9.74/choiceLocationNavigation") {

            storeList = ((OpenStoreLocationBean) response.getContent()).getStoreList();
            Log.d("isCalcDistance", "onNetworkAction:店铺数 " + storeList.size());
            Log.d("isCalcDistance", "onNetworkAction: " + isCalcDistanceAndSubmitData);
            // In browse mode the nearby stores replace mDatas and are turned into markers. In submit
            // mode mDatas stays with the markers drawn from it, and the check restarts at index 0;
            // with no store near, the point is submitted at once.
            if (!isCalcDistanceAndSubmitData) {
                mDatas.clear();
                for (int i = 0; i < storeList.size(); i++) {
                    OpenStoreLocationBean.StoreListBean storeListBean = storeList.get(i);
                    ValladorDataStoreBean valladorDataStoreBean = new ValladorDataStoreBean();
                    valladorDataStoreBean.setId(storeListBean.getId());
                    valladorDataStoreBean.setLatitude(new BigDecimal(storeListBean.getLatitude()));
                    valladorDataStoreBean.setLongitude(new BigDecimal(storeListBean.getLongitude()));
                    valladorDataStoreBean.setShopStatus(storeListBean.getShopStatus());
                    valladorDataStoreBean.setLevel(storeListBean.getLevel());
                    mDatas.add(valladorDataStoreBean);
                }
                addMarkers();
            } else {
                // Each submit run checks stores from index 0 of the fresh reply.
                currentMeasureCount = 0;
                if (storeList != null && storeList.size() > 0) {
                    calcDistance();
                } else {
                    submitData();
                }
            }
        } else {
            addressSelectionWindow.onNetworkAction(response);
        }

    }

    /**
     * Runs one step of the submit check from index currentMeasureCount. Stores farther than 50 km
     * in a straight line are skipped without a route query. The first store within range gets a
     * walking query, whose reply calls back here for the next one. If every remaining store is out
     * of range, the point is submitted.
     */
    private void calcDistance() {
        boolean isSubmit = false;
        // The caller must make sure currentMeasureCount < storeList.size(); both callers check
        // this before calling.
        OpenStoreLocationBean.StoreListBean store = storeList.get(currentMeasureCount);
        double calculateDistance = getDistance(new LatLng(mCurrentLat, mCurrentLon), new LatLng(store.getLatitude(),
                store.getLongitude()));
        // 跳过直线距离超过 50 公里的店铺
        while (calculateDistance > 50000) {
            Log.d("直线距离", "onGetWalkingRouteResult: " + calculateDistance);
            // For example, with three stores at 60, 70 and 2 km, indices 0 and 1 are skipped and
            // index 2 gets the walking query. With all three beyond 50 km, the index reaches 3 and
            // the point is submitted.
            if (++currentMeasureCount < storeList.size()) {
                store = storeList.get(currentMeasureCount);
                calculateDistance = getDistance(new LatLng(mCurrentLat, mCurrentLon),
                        new LatLng(store.getLatitude(),
                                store.getLongitude()));
            } else {
                hideBar();
                submitData();
                calculateDistance = 0;
                isSubmit = true;
                break;
            }
        }
        // isSubmit keeps a walking query from starting after submitData has already run.
        if (!isSubmit) {
            searchButtonProcess(new LatLng(mCurrentLat, mCurrentLon), new LatLng(store.getLatitude(), store
                    .getLongitude()));
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() != "store/1.0.0/navigation" || response.getCommand() != "store/2.9.0/searchArea") {
            addressSelectionWindow.onRequestFaildAction(response);
        }

        // If the nearby-store request fails in submit mode, the point is submitted without a
        // distance check.
        if (response.getCommand() == "store/2.9.74/choiceLocationNavigation") {
            if (isCalcDistanceAndSubmitData) {
                submitData();
            }
        }
    }

    RoutePlanSearch routePlanSearch;

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        Log.d("onGetWalkingRouteResult", "onGetWalkingRouteResult: " + walkingRouteResult.toString());
        // The distance is taken from the first returned route line, in metres.
        if (walkingRouteResult.getRouteLines() != null && walkingRouteResult.getRouteLines().size() > 0) {
            double distance = walkingRouteResult.getRouteLines().get(0).getDistance();
            // A non-empty storeList means a submit check is running; otherwise the query came from
            // a marker click.
            if (storeList != null && storeList.size() != 0) {
                // Guards against a reply arriving after the index has moved past the list.
                if (currentMeasureCount >= storeList.size()) {
                    return;
                }
                String level = storeList.get(currentMeasureCount).getLevel();
                // The limit depends on this screen's level extra and the checked store's level.
                // For example, "5" against "5" gives 300, so a route of 250 m blocks the point.
                double limit = getRealLimitDistance(this.level, level);
                // A limit of 0 never blocks, since a route distance cannot be negative.
                if (distance < limit) {
                    hideBar();
                    showRouteOverlay(walkingRouteResult.getRouteLines().get(0));
                    // Leaves submit mode, so the next nearby-store reply redraws markers until the
                    // button is pressed again.
                    isCalcDistanceAndSubmitData = false;
                    DialogHelp.showMsgOneButton(mContext, "您提交的店铺位置，距离最近店铺" + distance + "米，在规定范围内已有店铺存在，此定位您无法提交，请重新选择", "我知道了", new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    // The store is far enough away, so the chain moves on to the next one. After
                    // the last store passes, the point is submitted.
                    currentMeasureCount++;
                    if (currentMeasureCount < storeList.size()) {
                        calcDistance();
                    } else {
                        hideBar();
                        submitData();
                    }
                }
            } else {
                hideBar();
                if (distance < 1000) {
                    Util.showToast(mContext, "步行距离为" + distance + "米");
                } else {
                    Util.showToast(mContext, "步行距离为" + Util.getDoubleString(distance / 1000) + "公里");
                }
            }

        } else {
            // With no walking route, the store does not block. The chain skips to the next store,
            // or submits after the last one. A marker click's query (empty storeList) only shows
            // the toast.
            hideBar();
            Util.showToast(mContext, "暂不支持该步行导航" + currentMeasureCount);
            if (storeList == null || storeList.size() == 0) {
                return;
            }
            // The increment is bounded so the index never passes the list size.
            if (currentMeasureCount < storeList.size())
                currentMeasureCount++;
            if (currentMeasureCount < storeList.size()) {
                OpenStoreLocationBean.StoreListBean store = storeList.get(currentMeasureCount);
                searchButtonProcess(new LatLng(mCurrentLat, mCurrentLon), new LatLng(store.getLatitude(),
                        store.getLongitude()));
            } else {
                hideBar();
                submitData();
            }

        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    private String id;

    /**
     * Shows the centre pin again and removes the last route drawn, if any.
     */
    private void clearRouteOverlay() {
        iv_center.setVisibility(View.VISIBLE);
        //清除浏览路线图层
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
    }

    /**
     * Only one route is kept on the map: the previous one is removed first. The centre pin is
     * hidden while the route is shown, and the map zooms to fit the whole route.
     */
    private void showRouteOverlay(WalkingRouteLine walkingRouteLine) {
        clearRouteOverlay();
        iv_center.setVisibility(View.GONE);
        //显示浏览路线图层
        MyWalkingRouteOverlay routeOverlay = new MyWalkingRouteOverlay(mBaiduMap);
        this.routeOverlay = routeOverlay;
        routeOverlay.setData(walkingRouteLine);
        routeOverlay.addToMap();
        routeOverlay.zoomToSpan();
    }

    //根据测量店铺等级和已有店铺等级获取实测店铺最大距离
    private double getRealLimitDistance(String myLevel, String hisLevel) {
        // Returns the walking distance in metres within which an existing store blocks the point.
        // Pairs not listed keep 0, which never blocks. myLevel must be non-null, since equals is
        // called on it.
        double judgeDistance = 0;
        // Level "4" gives 0 for every other level, so it is never blocked.
        if (myLevel.equals("4")) {
            judgeDistance = 0;
        }
        // Levels "2" and "3" block each other within 1500 m; stores of levels 4 to 6 do not block
        // them.
        if (myLevel.equals("2") || myLevel.equals("3")) {
            if (hisLevel.equals("2") || hisLevel.equals("3")) {
                judgeDistance = 1500;
            } else if (hisLevel.equals("4") || hisLevel.equals("5") || hisLevel.equals("6")) {
                judgeDistance = 0;
            }
        }

        if (myLevel.equals("5")) {
            if (hisLevel.equals("2") || hisLevel.equals("3")) {
                judgeDistance = 1000;
            } else if (hisLevel.equals("4") || hisLevel.equals("6")) {
                judgeDistance = 0;
            } else if (hisLevel.equals("5")) {
                judgeDistance = 300;
            }
        }

        // Level "6" is blocked by 2, 3 and 6 within 1500 m.
        if (myLevel.equals("6")) {
            if (hisLevel.equals("2") || hisLevel.equals("3") || hisLevel.equals("6")) {
                judgeDistance = 1500;
            } else if (hisLevel.equals("4") || hisLevel.equals("5")) {
                judgeDistance = 0;
            }
        }
        return judgeDistance;
    }

    /**
     * Route overlay used to show the store that blocked the point; it overrides both the start and
     * terminal marker getters to return null.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {

            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {

            return null;
        }
    }

    OverlayManager routeOverlay = null;
    /**
     * True while the next button's distance check runs. It is cleared when a store blocks the
     * point.
     */
    private boolean isCalcDistanceAndSubmitData;
    private Button btn_next;

    /**
     * Starts the reverse geocode of the selected point; the reply in onGetReverseGeoCodeResult
     * finishes the activity.
     */
    private void submitData() {
        Intent intent = new Intent();
        intent.putExtra("lat", mCurrentLat);
        intent.putExtra("lon", mCurrentLon);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(mCurrentLat, mCurrentLon)));
    }

    List<Overlay> overlays;

    /**
     * Rebuilds all store markers from mDatas: it drops the previous overlays, builds one option
     * per drawable store and adds them in one call. markers then holds the new Marker objects for
     * later removal.
     */
    private void addMarkers() {
        Log.d("地图位置移动", "addMarkers: ");

        // The overlays list, not markers, is used to remove the old markers from the map here.
        markers.clear();

        if (overlays != null) {
            for (int i = 0; i < overlays.size(); i++) {
                overlays.get(i).remove();
            }
        }
        options.clear();

        // Stores with no latitude are skipped, so the marker count can be lower than
        // mDatas.size().
        for (int i = 0; i < mDatas.size(); i++) {
            ValladorDataStoreBean store = mDatas.get(i);
            if (store.getLatitude() == null) {
                continue;
            }
            LatLng point = new LatLng(store.getLatitude().doubleValue(), store.getLongitude().doubleValue());
            BitmapDescriptor bitmap1 = BitmapDescriptorFactory
                    .fromResource(R.drawable.db4);
            BitmapDescriptor bitmap2 = BitmapDescriptorFactory
                    .fromResource(R.drawable.db3);
            BitmapDescriptor bitmap3 = BitmapDescriptorFactory
                    .fromResource(R.drawable.db4);
            BitmapDescriptor bitmap4 = BitmapDescriptorFactory
                    .fromResource(R.drawable.db6);
            MarkerOptions option = null;

            // Shop status "2" picks the icon by level: 3 and 2 use db4, 7 uses db6, and 5, 6 or
            // any other level get no marker. Status "5" uses db3 for any level. Any other status
            // is not drawn.
            if (store.getShopStatus().equals("2")) {
                Log.d("ceshistore", store.getLevel());
                Log.d("ceshistore", store.getLevel().equals("5") + "");
                if (store.getLevel().equals("5")) {
                    // 该等级不显示标记
                } else if (store.getLevel().equals("3")) {
                    option = new MarkerOptions().position(point).icon(bitmap1);
                } else if (store.getLevel().equals("2")) {
                    option = new MarkerOptions().position(point).icon(bitmap3);
                } else if (store.getLevel().equals("6")) {
                    // 该等级不显示标记
                } else if (store.getLevel().equals("7")) {
                    option = new MarkerOptions().position(point).icon(bitmap4);
                }
            } else if (store.getShopStatus().equals("5")) {
                option = new MarkerOptions().position(point).icon(bitmap2);
            }
            if (option != null) {
                Bundle bundle = new Bundle();
                // Stores the index into mDatas, not into options, so clicks still find the right
                // store when some stores were skipped.
                bundle.putInt("position", i);
                option.extraInfo(bundle);
                options.add(option);
            }
        }
        // A failure while adding overlays is only printed; markers then stays empty until the next
        // rebuild.
        try {
            overlays = mBaiduMap.addOverlays(options);
            for (int i = 0; i < overlays.size(); i++) {
                markers.add((Marker) overlays.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public double getDistance(LatLng p1, LatLng p2) {

        // Great-circle distance in metres by the spherical law of cosines with a 6371 km radius.
        // For example, two points on the equator one degree of longitude apart give acos(cos 1°) =
        // 0.017453 rad, times 6,371,000, about 111,195 m.
        double x1 = p1.longitude * (Math.PI / 180);
        double x2 = p2.longitude * (Math.PI / 180);
        double y1 = p1.latitude * (Math.PI / 180);
        double y2 = p2.latitude * (Math.PI / 180);
        // 计算距离
        return Math.acos(Math.sin(y1) * Math.sin(y2) + Math.cos(y1) * Math.cos(y2) * Math.cos(x2 - x1)) * 6371 * 1000;
    }

    /**
     * Options for the current markers, cleared and refilled by each addMarkers call.
     */
    List<OverlayOptions> options = new ArrayList<>();

    public MyLocationListenner myListener = new MyLocationListenner();
    GeoCoder mSearch = null;
    private TextView tv_search;
    private AddressSelectionWindow addressSelectionWindow;
    /**
     * Markers currently on the map, removed by the address selection window before a new area is
     * loaded.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    private int mCurrentDirection = 0;
    private float radius;
    private int measureCount;
    /**
     * Index into storeList of the store being checked in the submit chain.
     */
    private int currentMeasureCount;

    View.OnClickListener infoClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens the detail screen for the store behind the last clicked marker.
            if (mSelectedIndex == -1) {
                return;
            }
            final ValladorDataStoreBean store = mDatas.get(mSelectedIndex);
            if (mDatas.get(mSelectedIndex) == null) {
                Util.showToast(mContext, "该店铺数据异常");
                return;
            }
            mWindow.hideWindow();
            final Intent intent = new Intent(mContext, StoreDetailActivity.class);
            intent.putExtra("store", store);
            intent.putExtra("location", mMyPoint);
            intent.putExtra("address", mLocation == null ? null : mLocation.getAddrStr());
            // The detail screen starts 200 ms later, after the info window has been hidden.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, STORE_DETAIL);
                }
            }, 200);
        }
    };

    /**
     * Shows the progress bar and starts an asynchronous walking-route query. The reply arrives in
     * onGetWalkingRouteResult, which hides the bar on each of its branches.
     */
    public void searchButtonProcess(LatLng start, LatLng end) {
        showBar(this, true);
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(stNode)
                .to(enNode));
    }
}
