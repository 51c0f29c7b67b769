/*
 * Shows a map where the user picks a point by the first location fix, by panning, by tapping, or
 * by geocoding a typed or chosen address, and loads the stores around that point as markers. Every
 * way of picking writes the shared mCurrentLat and mCurrentLon and sends a
 * choiceLocationNavigation request; the reply reaches onNetworkAction, which either redraws
 * markers through addMarkers or, after the next button, measures walking distances. Measuring
 * loops between calcDistance, searchButtonProcess and onGetWalkingRouteResult using
 * currentMeasureCount over storeList. It ends in submitData, whose reverse geocode result returns
 * the point, its address and the stores within 1 km to the caller.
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
import android.widget.EditText;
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
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 定位选择
 */
public class StoreXQDMeasureDistance extends NavigationActivity implements BaiduMap.OnMapStatusChangeListener
        ,  BaiduMap.OnMapTouchListener, OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {

    /**
     * Stays true until the first onMapStatusChangeFinish; that first call neither moves the
     * selected point nor requests stores.
     */
    private boolean isFirst = true;
    /**
     * True until the first location fix is handled; it gates the initial selected point, the
     * initial store request and the initial zoom.
     */
    boolean isFirstLoc = true;

    // 定位相关
    private BaiduMap mBaiduMap;
    private EditText et_search;
    private TextView tv_confirm;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private  MyLocationData locData;
    private float mCurrentAccracy;

    /**
     * Stores drawn as markers; each marker's "position" extra is an index into this list, so it
     * must only be replaced together with a marker redraw.
     */
    private List<ValladorDataStoreBean> mDatas;

    private BitmapDescriptor mCurrentMarker;
    private static final int STORE_DETAIL = 1;

    /**
     * Markers from the latest addMarkers run, in the order the overlays were added.
     */
    private ArrayList<Marker> markers = new ArrayList<>();

    private MapView mMapView = null;

    /**
     * Set once from the first fix and not updated afterwards in this class; panning is measured
     * against this point.
     */
    private BDLocation mMyPoint;// 记录自己位置

    /**
     * The selected point: start of every walking route, sent with every store request and returned
     * to the caller. It stays 0.0 until a fix, tap, pan or geocode sets it.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    private int mCurrentDirection = 0;

    private BDLocation mLocation;// 当前位置信息
    private MyLocationConfiguration.LocationMode mCurrentMode;

    private InfoWindow mInfoWindow;// 自定义信息窗口
    /**
     * Index into mDatas of the last clicked marker; infoClick treats -1 as no selection, and the
     * field holds the Java default 0 until a marker is clicked.
     */
    private int mSelectedIndex;
    private Button btn_next;
    ImageView iv_center;
    String level;
    String id;

    /**
     * Accuracy radius of the latest fix, reused as the accuracy when location data is set for a
     * geocoded point.
     */
    private  float radius;

    private int accuracyCircleFillColor;

    private int accuracyCircleStrokeColor;



    private LoadWindow loadWindow;

    private com.vallador.ui.InfoWindow mWindow;

    GeoCoder mSearch = null;

    /**
     * Walking route drawn by showRouteOverlay, removed again by clearRouteOverlay.
     */
    OverlayManager routeOverlay = null;

    /**
     * Stores from the latest choiceLocationNavigation reply; in measuring mode currentMeasureCount
     * walks through it.
     */
    List<OpenStoreLocationBean.StoreListBean> storeList;
    /**
     * Index of the store being measured, advanced by the skip loop in calcDistance and by each
     * walking route result.
     */
    private int currentMeasureCount;
    private int measureCount;


    private AddressSelectionWindow addressSelectionWindow;

    RoutePlanSearch routePlanSearch;

    /**
     * Overlays returned by the last addOverlays call; the next addMarkers removes them before
     * drawing.
     */
    List<Overlay> overlays;
    List<OverlayOptions> options = new ArrayList<>();

    /**
     * Set true only by the next button and not reset in this class, so every later
     * choiceLocationNavigation reply, including one caused by panning, goes to measuring instead
     * of redrawing markers.
     */
    private boolean isCalcDistanceAndSubmitData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK has to be initialized before setContentView inflates a layout that contains
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_xqd_store_measure_distance);
        setSwipeBackEnable(false);
        setTitle();

        // The id extra is sent with every store request made from this screen.
        this.level = getIntent().getStringExtra("level");
        this.id = getIntent().getStringExtra("id");
        // 初始化
        mDatas = new ArrayList<ValladorDataStoreBean>();
        // The route search and the geocoder both report to this activity, through
        // onGetWalkingRouteResult and the two geocode callbacks.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        iv_center = (ImageView) findViewById(R.id.iv_center);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.zise);
        // With a zero alpha byte these ARGB values are fully transparent, so the accuracy circle
        // is not visible.
        accuracyCircleFillColor = 0xFFFFFF;
        accuracyCircleStrokeColor = 0xFFFFFF;
        // Direction display is off, and a null custom marker leaves the SDK's default location
        // icon.
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode,
                false, null, accuracyCircleFillColor, accuracyCircleStrokeColor);
        mBaiduMap.setMyLocationConfiguration(config);

        mWindow = (com.vallador.ui.InfoWindow) findViewById(R.id.infowindow);

        initMapView();// 地图初始化
        mWindow.setInfoClick(infoClick);

        // 定位初始化
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A fix arrives every 1000 ms; the first one triggers a store request in onReceiveLocation.
        option.setScanSpan(1000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);

        // Caller-supplied coordinates are read before the client starts, so the first fix already
        // sees them.
        hasLocation = getIntent().getBooleanExtra("hasLocation", false);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longtitude = getIntent().getDoubleExtra("longtitude", 0);
        int permissionResult = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionfine = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        // If either permission is missing, a dialog is shown and one of its buttons requests both
        // with code 1; the client is then started from onRequestPermissionsResult, not here.
        if (permissionResult != PackageManager.PERMISSION_GRANTED ||
                permissionfine != PackageManager.PERMISSION_GRANTED ) {
            DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示",
                    "爱善天使需申请位置权限提供地图服务", "同意", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions((BaseActivity) mContext, new String[]{
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            }, 1);
                        }
                    });
        } else {
            // Both permissions granted, so fixes start arriving in MyLocationListenner at the 1000
            // ms scan span.
            mLocClient.start();
        }



        // 地图监听
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapTouchListener(this);

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without extra info carry no store index; returning false leaves the
                // click unhandled.
                if (marker.getExtraInfo() == null) {
                    return false;
                }
                // The "position" extra was set in addMarkers as the store's index in mDatas.
                mSelectedIndex = marker.getExtraInfo().getInt("position");
                ValladorDataStoreBean data = mDatas.get(mSelectedIndex);

                // Emptying storeList sends the walking result to its single measurement branch,
                // which only shows a toast. Example: a route of 850 m shows the distance in
                // metres, one of 2300 m shows it in kilometres.
                if (storeList != null) storeList.clear();
                currentMeasureCount = 0;
                searchButtonProcess(new LatLng(mCurrentLat, mCurrentLon),
                        new LatLng(data.getLatitude().doubleValue(),
                                data.getLongitude().doubleValue()));

                return true;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap picks the point and recentres the map on it without requesting stores
                // directly.
                mCurrentLat = latLng.latitude;
                mCurrentLon = latLng.longitude;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                // Removes any drawn route and shows the centre pin again.
                clearRouteOverlay();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        btn_next = (Button) findViewById(R.id.btn_next2);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to measuring mode before asking for stores around the selected point,
                // so the reply is measured and submitted instead of drawn.
                isCalcDistanceAndSubmitData = true;
                ConnectionManager.getInstance().choiceLocationNavigation(mContext, id,  mCurrentLon +"",  mCurrentLat+"",
                        true, networkProcess,  new LoadWindow(mContext));
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first result, the coarse location permission, decides whether the
                // client starts.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocClient.start();
                }
                break;
        }
    }

    @Override
    protected void initVariables() {
        isShowToast = false;


        // The two-argument result puts the district name into the search box, removes every marker
        // and geocodes that district with an empty city.
        addressSelectionWindow = new AddressSelectionWindow(mContext) {
            @Override
            public void onResult(String shen, String shi, String qu) {

            }

            @Override
            public void onResult(String shi, String qu) {
                super.onResult(shi, qu);
                et_search.setText(qu);
                // Markers and mDatas are cleared together so no marker keeps an index into a
                // changed list.
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).remove();
                }
                markers.clear();
                mDatas.clear();
                mSearch.geocode(new GeoCodeOption()
                        .city("")
                        .address(qu));
            }

        };

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        et_search = (EditText) findViewById(R.id.et_search);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initEvents() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String address = et_search.getText().toString().trim();

                // A blank or empty address only shows a toast; otherwise the markers are cleared
                // and the address is geocoded within a fixed city, with the result handled in
                // onGetGeoCodeResult.
                if (StringHelper.isNull(address)) {
                    Util.showToast(mContext, "搜索地址不能为空");
                } else {
                    for (int i = 0; i < markers.size(); i++) {
                        markers.get(i).remove();
                    }
                    markers.clear();
                    mDatas.clear();
                    mSearch.geocode(new GeoCodeOption()
                            .city("台湾")
                            .address(address));
                }
            }
        });
    }

    private void setTitle() {
        registerHeadComponent("选择地址", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "", 0, null);
    }


    View.OnClickListener infoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards the no-selection value before indexing mDatas.
            if (mSelectedIndex == -1) {
                return;
            }
            ValladorDataStoreBean data = mDatas.get(mSelectedIndex);

            // A null entry at the selected index shows a toast instead of opening details.
            if (mDatas.get(mSelectedIndex) == null) {
                Util.showToast(mContext, "该店铺数据异常");
                return;
            }
            // The window is hidden first and the detail screen opens 200 ms later through the
            // handler.
            mWindow.hideWindow();

            // The detail screen gets the store bean, the first-fix point and the address of the
            // latest fix, or null before any fix.
            final Intent intent = new Intent(mContext, StoreDetailActivity.class);
            intent.putExtra("store", data);
            intent.putExtra("location", mMyPoint);
            intent.putExtra("address", mLocation == null ? null : mLocation.getAddrStr());


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // STORE_DETAIL is the request code; onActivityResult here only calls super.
                    startActivityForResult(intent, STORE_DETAIL);
                }
            }, 200);
        }
    };

    @Override
    protected void onNetworkAction(final Response<?> response) {
        super.onNetworkAction(response);

        // Any code of 400 or more shows the server message and stops all further handling.
        if (response.getCode() >= 400) {
            Util.showToast(mContext, response.getMsg());
            return;
        }

        // Both full-list commands carry a ValladorDataStoreList whose stores replace mDatas and
        // are drawn at once.
        if (response.getCommand() == "store/1.0.0/navigation" || response.getCommand() == "store/2.9.0/searchArea" ) {// 全部数据
            ValladorDataStoreList data = (ValladorDataStoreList) response.getContent();
            mDatas = data.getStoreList();
            addMarkers();
        } else if(response.getCommand() == "store/2.9.74/choiceLocationNavigation"){
            // A reply arrived, so isNoStore is cleared; it is set only by a failed request in
            // measuring mode.
            OpenStoreLocationBean openStoreLocationBean = (OpenStoreLocationBean) response.getContent();
            storeList = openStoreLocationBean.getStoreList();
            isNoStore = false;
            Log.d("isCalcDistance", "onNetworkAction:店铺数 " + storeList.size());
            Log.d("isCalcDistance", "onNetworkAction: " + isCalcDistanceAndSubmitData);
            // The same response drives two modes. Normally the stores replace mDatas and become map
            // markers. After the next button is pressed, mDatas stays with the markers drawn from
            // it, the stores are measured by walking distance and the result is returned to the caller.
            if(!isCalcDistanceAndSubmitData){ //不计算距离
                // Each store is copied into a ValladorDataStoreBean with id, coordinates as
                // BigDecimal, status and level, so addMarkers handles both reply types alike.
                mDatas.clear();
                for (int i = 0; i < storeList.size(); i++) {
                    OpenStoreLocationBean.StoreListBean item = storeList.get(i);
                    ValladorDataStoreBean model = new ValladorDataStoreBean();
                    model.setId(item.getId());
                    model.setLatitude(new BigDecimal(item.getLatitude()));
                    model.setLongitude(new BigDecimal(item.getLongitude()));
                    model.setShopStatus(item.getShopStatus());
                    model.setLevel(item.getLevel());
                    mDatas.add(model);
                }

                addMarkers();
            } else {//计算实际步行距离
                // Results and the index are reset on every measuring reply so nothing from an
                // earlier reply is carried into the submitted list.
                limitStores.clear();
                currentMeasureCount = 0;
                // A null or empty list skips measuring and submits the point with no stores.
                if(storeList != null && storeList.size() > 0){
                    calcDistance();
                } else {
                    submitData();
                }
            }

        } else {
            // Any other command belongs to the address selection window.
            addressSelectionWindow.onNetworkAction(response);
        }
    }


    /**
     * Callers only enter with currentMeasureCount < storeList.size(). Stores more than 50000 m
     * away in a straight line are skipped without a route query; the first nearer one gets a
     * walking search whose result advances the index and calls back here. Example: stores at 60
     * km, 20 km and 0.5 km with the index at 0 skip index 0 and query index 1.
     */
    private void calcDistance() {
        OpenStoreLocationBean.StoreListBean current = storeList.get(currentMeasureCount);

        double dis = getDistance(new LatLng(mCurrentLat, mCurrentLon),
                new LatLng(current.getLatitude(), current.getLongitude()));
        boolean clickOK = false;
        // clickOK marks that every remaining store was too far; setting dis to 0 then ends the
        // loop after submitting.
        while (dis > 50000) {
            Log.d("直线距离", "onGetWalkingRouteResult: " + dis);
            currentMeasureCount ++;
            if(currentMeasureCount < storeList.size()){
                current = storeList.get(currentMeasureCount);
                 dis = getDistance(new LatLng(mCurrentLat, mCurrentLon),
                        new LatLng(current.getLatitude(), current.getLongitude()));
            } else {
                clickOK = true;
                dis= 0;
                hideBar();
                submitData();
            }
        }
        // Only when a store within 50 km was found is a walking route requested.
        if(!clickOK){
            searchButtonProcess(new LatLng(mCurrentLat, mCurrentLon),
                    new LatLng(current.getLatitude(), current.getLongitude()));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // After this null the location listener returns early on any later fix.
        mMapView = null;
        if (loadWindow != null) {
            loadWindow.dismiss();
        }

        // The geocoder is released here; no geocode result is expected after destruction.
        mSearch.destroy();
        super.onDestroy();

    }


    /**
     * 地图位置开始改变/改变中
     * @param mapStatus
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {


    }

    /**
     * 地图位置改变完成
     * @param mapStatus
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        try {
            iv_center.setVisibility(View.VISIBLE);

            Log.d("地图位置移动", "onMapStatusChangeFinish: !!!!!!!!!!");
            // Distance in degrees, as a plain Euclidean length on latitude and longitude, from the
            // map centre to the first-fix point. 0.00001 degrees of latitude is about 1.1 m, so a
            // centre 0.00003 degrees north of that point gives 0.00003 and requests stores.
            double distance = Math.sqrt(
                    ( mapStatus.target.latitude - mMyPoint.getLatitude())*( mapStatus.target.latitude - mMyPoint.getLatitude()) + (mapStatus.target.longitude - mMyPoint.getLongitude())*(mapStatus.target.longitude - mMyPoint.getLongitude()) );
            // The info window is hidden once the centre is back on the first-fix point.
            if(distance <= 0.00001){
                mWindow.hideWindow();
            }


            // The first status change is ignored; later ones move the current point to the map
            // centre and then request the stores there.
            if (!isFirst) {
                Log.d("地图位置移动", "第二次改变位置" );
                // The comparison is against the first-fix point, not the previous centre, so each
                // finished pan away from that point sends a new store request.
                mCurrentLat = mapStatus.target.latitude;
                mCurrentLon = mapStatus.target.longitude;
                // 如果移动距离不超过0.00001度，不刷新附近列表等数据
                if(distance > 0.00001){
                    Log.d("地图位置移动", "onMapStatusChangeFinish: " + distance);

                    ConnectionManager.getInstance().choiceLocationNavigation(mContext, id, mCurrentLon + "", mCurrentLat + "",
                            true, networkProcess, new LoadWindow(mContext));
                }
             MyLocationData   locData = new MyLocationData.Builder().accuracy(radius)
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(mCurrentDirection).latitude(mapStatus.target.latitude)
                            .longitude(mapStatus.target.longitude).build();
            }
            if (isFirst) {
                isFirst = false;
            }
        } catch (NullPointerException npe) {
            Log.d("TAG", "onMapStatusChangeFinish: " + npe.getMessage());
            // 定位完成前 mMyPoint 为空
        }
    }

    /**
     * Caller-supplied coordinates, read in onCreate and applied to every fix when hasLocation is
     * true.
     */
    boolean hasLocation;
    double latitude;
    double longtitude;
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * The location client calls this about once per second (scan span 1000 ms), and only the
         * first fix sends a store request; a later reply would restart the measuring or turn a
         * marker's walking query into a submit. Only the first fix sets the selected point, so a
         * point chosen by panning is kept. When the caller passed coordinates (hasLocation), every
         * fix is replaced by them, so the screen starts on that point.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Stored for later geocoded location data.
            radius = location.getRadius();
            if (location == null || mMapView == null) {
                return;
            }
            // map view 销毁后不在处理新接收的位置
            if (hasLocation) {
                // Overwriting the fix's coordinates keeps every later use, including mLocation and
                // the blue dot, on the caller's point.
                location.setLatitude(latitude);
                location.setLongitude(longtitude);
            }
            // mLocation supplies the address string passed to the detail screen.
            mLocation = location;
            if (isFirstLoc) {
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
            }
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Only the first fix sets the reference point used by the pan test in
            // onMapStatusChangeFinish.
            if (mMyPoint == null) {
                mMyPoint = new BDLocation();
                mMyPoint.setLatitude(location.getLatitude());
                mMyPoint.setLongitude(location.getLongitude());
            }

                loadWindow = new LoadWindow(mContext);
            if (isFirstLoc) {
                // The first fix triggers the first store request around the selected point.
                ConnectionManager.getInstance().choiceLocationNavigation(mContext, id, mCurrentLon + "", mCurrentLat + "",
                        true, networkProcess, new LoadWindow(mContext));
            }

            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            // 第一次定位时，将地图位置移动到当前位置
            if (isFirstLoc) {
                // Cleared here, after the request and the point were handled, so the zoom to 18
                // happens once.
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }



    /**
     * Runs on the UI thread and replaces all previous store overlays. Icon rules:
     * shop status "2" draws db4 for level 3 or 2 and db6 for level 7, and nothing for other
     * levels. Status "5" always draws db3. Any other status draws db3 only for level 7 or 2.
     */
    private void addMarkers() {
        // The position extra is the index in mDatas, not in markers; stores skipped for a null
        // latitude or a level with no icon leave gaps, so marker i need not be store i.
        Log.d("地图位置移动", "addMarkers: " );
        // Old overlays are removed from the map before new ones are built, so stores never show
        // twice.
        markers.clear();
        if (overlays != null) {
            for (int i = 0; i < overlays.size(); i++) {
                overlays.get(i).remove();
            }
        }

        options.clear();
        // add marker overlay
        for (int idx = 0; idx < mDatas.size(); idx++) {
            // location
            ValladorDataStoreBean bean = mDatas.get(idx);
            // Only latitude is checked; a store with a latitude must also have a longitude.
            if (bean.getLatitude() == null) {
                continue;
            }
            LatLng llStore = new LatLng(bean.getLatitude().doubleValue(), bean.getLongitude().doubleValue());

            // Four descriptors are built for each store; bitmap_5 and bitmap_2 use the same
            // drawable.
            BitmapDescriptor bitmap_5 = BitmapDescriptorFactory.fromResource(R.drawable.db4);
            BitmapDescriptor bitmap_6 = BitmapDescriptorFactory.fromResource(R.drawable.db3);
            BitmapDescriptor bitmap_2 = BitmapDescriptorFactory.fromResource(R.drawable.db4);
            BitmapDescriptor bitmap_4 = BitmapDescriptorFactory.fromResource(R.drawable.db6);
            MarkerOptions markerOptions = null;

            // getShopStatus and getLevel must be non-null here, since equals is called on them.
            if (bean.getShopStatus().equals("2")) {
                Log.d("ceshistore", bean.getLevel());
                Log.d("ceshistore", (bean.getLevel().equals("5") + ""));
                 // Level 5, like level 6, gets no marker under status 2.
                 if (!bean.getLevel().equals("5")) {
                     if(bean.getLevel().equals("3")) {
                        markerOptions = new MarkerOptions().position(llStore).icon(bitmap_5);
                    } else if (bean.getLevel().equals("2")) {
                         markerOptions = new MarkerOptions().position(llStore).icon(bitmap_2);
                     } else if(bean.getLevel().equals("6")){
                         // 不显示标记
                     } else if(bean.getLevel().equals("7")){
                         markerOptions = new MarkerOptions().position(llStore).icon(bitmap_4);
                     }

                }
            } else if (bean.getShopStatus().equals("5")) {
                markerOptions = new MarkerOptions().position(llStore).icon(bitmap_6);
            } else {
                // Under any other status only levels 7 and 2 draw db3; other levels give no
                // marker.
                if (bean.getLevel().equals("7")) {
                    markerOptions = new MarkerOptions().position(llStore).icon(bitmap_6);
                }
                if(bean.getLevel().equals("2")){
                    markerOptions = new MarkerOptions().position(llStore).icon(bitmap_6);
                }
            }

            // add
            if (markerOptions != null) {
                // Only stores that got an icon are added, each carrying its mDatas index.
                Bundle bd = new Bundle();
                bd.putInt("position", idx);
                markerOptions.extraInfo(bd);
                options.add(markerOptions);
            }
        }

        // An exception while adding is logged, and markers then holds only what was added before
        // it.
        try {
            Log.d("测试覆盖物", "addMarkers: " + options.size());
            // addOverlays returns overlays in option order; each is cast to Marker because every
            // option is a MarkerOptions.
            overlays = mBaiduMap.addOverlays(options);
            for (int i = 0; i < overlays.size(); i++) {
                markers.add((Marker) overlays.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ConModifiException", "addMarkers: " + e.getCause());
        }

    }

    private void initMapView() {
    }







    /**
     * On success the current point moves to the geocoded location, stores are requested there, and
     * the location data and the map centre are moved to it.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null result or any error code only shows a toast and keeps the previous point.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, "抱歉，未能找到地址", Toast.LENGTH_LONG)
                    .show();
        } else {
            double latitude = geoCodeResult.getLocation().latitude;
            double longitude = geoCodeResult.getLocation().longitude;
            Log.e("GeoCodeDemo", "onGetGeoCodeResult = " + latitude + "~~~~" + longitude);
            loadWindow = new LoadWindow(mContext);
            mCurrentLon = longitude;
            // The geocoded point becomes the selected point before the store request, so the
            // request and the final result both use it.
            mCurrentLat = latitude;

            ConnectionManager.getInstance().choiceLocationNavigation(mContext, id, mCurrentLon + "", mCurrentLat + "",
                    true, networkProcess, new LoadWindow(mContext));

            MyLocationData   locData = new MyLocationData.Builder().accuracy(radius)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(latitude)
                    .longitude(longitude).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the map centre moves, keeping the current zoom.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));

        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Reached through submitData; the result carries the selected point, its reverse-geocoded
        // address, the stores within 1 km with their walking distances and the no-store flag,
        // under result code 101, and the screen closes.
        Intent intent = new Intent();
        intent.putExtra("lat", mCurrentLat);
        intent.putExtra("lon", mCurrentLon);
        intent.putExtra("locationAddress", reverseGeoCodeResult.getAddress());
        intent.putExtra("limitStores", limitStores);
        intent.putExtra("isNoStore", isNoStore);

        setResult(101, intent);
        finish();
    }




    /**
     * True only when the store request failed in measuring mode.
     */
    private boolean isNoStore;
    /**
     * Stores whose walking route was under 1000 m, filled by onGetWalkingRouteResult and reset for
     * each measuring reply.
     */
    private ArrayList<OpenStoreLocationBean.StoreListBean> limitStores = new ArrayList<>();
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

        //获取步行线路规划结果
        Log.d("onGetWalkingRouteResult", "onGetWalkingRouteResult: "+ result.toString());
        // With no route line the store is skipped, not retried; the toast shows the index of the
        // skipped store. A marker click's single measurement (empty storeList) only shows the toast.
        if (result.getRouteLines() == null || result.getRouteLines().size() <= 0) {
            hideBar();
            Util.showToast(mContext, "暂不支持该步行导航" + currentMeasureCount);
            if (storeList == null || storeList.size() == 0) {
                return;
            }
            // The index is only advanced while inside the list, so it never passes
            // storeList.size().
            if(currentMeasureCount < storeList.size()){
                currentMeasureCount++;
            }
            if (currentMeasureCount < storeList.size()) {
                calcDistance();
            } else {
                hideBar();
                submitData();
            }
            return;
        }
        // Length in metres of the first route line returned.
        double distance = result.getRouteLines().get(0).getDistance();
        if (storeList == null || storeList.size() == 0) {

            hideBar();
            if (distance < 1000) {//1公里
                Util.showToast(mContext, "步行距离为" + distance + "米");
            } else {
                Util.showToast(mContext, "步行距离为" + Util.getDoubleString(distance / 1000) + "公里");
            }
            return;
        }
        // A late result arriving after every store was handled is ignored.
        if(currentMeasureCount >= storeList.size()){
            return;
        }
        String level = storeList.get(currentMeasureCount).getLevel();
        //1公里之内
        if (distance < 1000) {
            storeList.get(currentMeasureCount).setWalkDistance((int) distance);
            limitStores.add(storeList.get(currentMeasureCount));
        }
        // Each store, kept or not, advances the index; the last one submits.
        currentMeasureCount++;
        if (currentMeasureCount < storeList.size()) {
            calcDistance();
        } else {
            hideBar();
            submitData();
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

    /**
     * Any touch on the map hides the info window.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        mWindow.hideWindow();
    }


    /**
     * 取消路线规划图层
     */
    private void clearRouteOverlay() {
        // The centre pin is shown again whenever the route is cleared.
        iv_center.setVisibility(View.VISIBLE);
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
    }

    /**
     * 将路线规划图面覆盖物显示到百度地图上
     */
    private void showRouteOverlay(WalkingRouteLine result) {
        // Any earlier route is removed first, and the centre pin is hidden while a route is shown;
        // zoomToSpan then fits the map to the route.
        clearRouteOverlay();
        iv_center.setVisibility(View.GONE);
        WalkingRouteOverlay routeOverlay = new MyWalkingRouteOverlay(mBaiduMap);
        this.routeOverlay = routeOverlay;

        routeOverlay.setData(result);
        routeOverlay.addToMap();
        routeOverlay.zoomToSpan();
    }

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

    /**
     * In measuring mode a failed store request still ends the flow: isNoStore is set and the point
     * is submitted without stores.
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "store/2.9.74/choiceLocationNavigation") {
            if (isCalcDistanceAndSubmitData) {
                isNoStore = true;
                submitData();
            }
        } else if (response.getCommand() == "store/1.0.0/navigation"
                || response.getCommand() == "store/2.9.0/searchArea") {
            // A failed full-list request is handed to the address selection window.
            addressSelectionWindow.onRequestFaildAction(response);
        } else {
            Util.showToast(mContext, response.getMsg());
        }
    }

    /**
     * 发起步行路线规划搜索
     */
    public void searchButtonProcess(LatLng mCurrentLatLon, LatLng latLng) {
        // The progress bar shown here is hidden on every walking result branch.
        showBar(StoreXQDMeasureDistance.this, true);
        // 设置起终点信息
        PlanNode stNode = PlanNode.withLocation(mCurrentLatLon);
        PlanNode enNode = PlanNode.withLocation(latLng);
        // The search runs asynchronously and its result arrives in onGetWalkingRouteResult.
        routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(stNode).to(enNode));
    }

    /**
     * Great-circle distance in metres by the spherical law of cosines on a sphere of radius 6371
     * km. radLng1 and radLng2 hold the longitudes in radians, radLat1 and radLat2 the latitudes. Example: from
     * (0, 0) to (0, 1) the angle d is 0.017453 rad, which gives about 111,195 m.
     */
    public double getDistance(LatLng pointA, LatLng pointB) {
        double radLng1 = pointA.longitude * (Math.PI / 180);
        double radLng2 = pointB.longitude * (Math.PI / 180);
        double radLat1 = pointA.latitude * (Math.PI / 180);
        double radLat2 = pointB.latitude * (Math.PI / 180);
        double c = Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng2 - radLng1);
        double d = Math.acos(c);
        return d * 6371 *1000;
    }


    /**
     * The caller's result is built in onGetReverseGeoCodeResult, which this reverse geocode of the
     * selected point triggers.
     */
    private void submitData() {
        Intent intent = new Intent();
        intent.putExtra("lat", mCurrentLat);
        intent.putExtra("lon", mCurrentLon);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(mCurrentLat, mCurrentLon)));
    }

}
