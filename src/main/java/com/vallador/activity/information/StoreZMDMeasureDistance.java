/*
 * Lets the user pick a point on a map, lists nearby stores with their walking distances, and
 * returns the chosen point to the calling screen. The first location fix, or coordinates passed in
 * by the caller, sets the current point and triggers a store-list request. Panning or tapping the
 * map, or geocoding a typed or picked address, moves the point and repeats the request. Each list
 * reply refreshes the RecyclerView and the map markers, then starts a chain of walking-route
 * searches, one store at a time, indexed by currentMeasureCount, which ends in an ascending sort
 * by walking distance. Pressing next copies the list, reverse-geocodes the current point and
 * finishes with result code 101.
 */
package com.vallador.activity.information;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.information.openshop.adapter.ApplyNewDataMapStoreListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDataStoreBean;
import com.vallador.model.ValladorDataStoreList;
import com.vallador.model.InfoBean;
import com.vallador.model.OpenStoreLocationBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.Utils;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//这是定位 地图的界面

public class StoreZMDMeasureDistance extends NavigationActivity implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener,
        OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {

    /**
     * Request code for the store detail screen launched from the info window; onActivityResult
     * only forwards to the superclass, so the reply is not read here.
     */
    private static final int STORE_DETAIL = 1;

    /**
     * True until the first onMapStatusChangeFinish gets past its null check; that first settled
     * movement neither moves the current point nor reloads stores.
     */
    private boolean isFirst = true;
    /**
     * Accuracy radius of the most recent fix, rewritten on every location callback.
     */
    private float mCurrentAccracy;
    private RecyclerView rv_function;
    private ApplyNewDataMapStoreListAdapter storeListAdapter;
    private LinearLayout ll_no_data;
    private EditText et_search;
    private TextView tv_confirm;
    /**
     * Geocodes an address picked in a selection window, and receives any successful network reply
     * that onNetworkAction does not match by command.
     */
    private AddressSelectionWindow addressSelectionWindow;

    private MapView mMapView = null;
    private  BaiduMap mBaiduMap;
    /**
     * 当前定位的模式
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * 当前地理位置
     */
    private BDLocation mLocation;
    /**
     * 当前纬度
     */
    private double mCurrentLat = 0.0;
    /**
     * 当前经度
     */
    private double mCurrentLon = 0.0;
    /**
     * 当前方向
     */
    private int mCurrentDirection = 0;

    private MyLocationData locData;
    private InfoWindow mInfoWindow;
    /**
     * 是否首次定位
     */
    boolean isFirstLoc = true;

    /**
     * Marker options rebuilt from mDatas on each addMarkers call and handed to the map in one
     * batch.
     */
    List<OverlayOptions> options = new ArrayList<>();

    /**
     * Copy of the first fix only, created once while null. It is the reference point for the pan
     * check in onMapStatusChangeFinish and is passed to the store detail screen; geocoding, taps
     * and panning never change it.
     */
    private BDLocation mMyPoint;
    /**
     * Receives the periodic fixes; it is registered with mLocClient in onCreate.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * 显示marker
     */
    private List<ValladorDataStoreBean> mDatas;
    /**
     * Index into mDatas of the marker last tapped, equal to the position stored in that marker's
     * extra info; the info window click reads it to pick the store.
     */
    private int mSelectedIndex;
    /**
     * Markers currently on the map, in the same order as the overlays returned by addOverlays;
     * addMarkers clears and refills it.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    LocationClient mLocClient;
    /**
     * Info window view from the layout. It is shown on marker taps and hidden on map touches, on a
     * settle back near mMyPoint and before a store detail launch.
     */
    private com.vallador.ui.InfoWindow mWindow;
// 搜索相关

    GeoCoder mSearch = null;
    /**
     * Walking route drawn by showRouteOverlay; clearRouteOverlay removes it when the map is
     * tapped.
     */
    OverlayManager routeOverlay = null;
    RoutePlanSearch routePlanSearch;
    /**
     * Single list shared by reference with the adapter. It is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged keeps the RecyclerView in step. Measuring writes
     * walkDistance into its entries and sorting reorders it.
     */
    ArrayList<OpenStoreLocationBean.StoreListBean> storeList=new ArrayList<>();
    private boolean isCalcDistanceAndSubmitData = false;//为true时计算距离后提交数据
    //信息窗点击，进入店铺详情
    View.OnClickListener infoClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A value of -1 means no store is selected, and the click is ignored.
            if (mSelectedIndex == -1) {
                return;
            }
            ValladorDataStoreBean bean = mDatas.get(mSelectedIndex);
            if (mDatas.get(mSelectedIndex) == null) {
                Util.showToast(mContext, "该店铺数据异常");
                return;
            } else {
                // The window is hidden at once, while the detail screen is started 200 ms later
                // through the base class handler.
                mWindow.hideWindow();
                final Intent intent = new Intent(mContext, StoreDetailActivity.class);
                // The detail screen gets the store bean, the first-fix point and the address of
                // the latest fix, or null when no fix has arrived yet.
                intent.putExtra("store", bean);
                intent.putExtra("location", mMyPoint);
                intent.putExtra("address", mLocation == null ? null : mLocation.getAddrStr());

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            startActivityForResult(intent, STORE_DETAIL);
                    }
                }, 200);
            }
        }
    };

    /**
     * Shared Gson instance for the store bean copy in onNetworkAction.
     */
    Gson gson = new Gson();
    //限定门店，经纬度信息
    private ArrayList<OpenStoreLocationBean.StoreListBean> limitStores = new ArrayList<>();
    private Button btn_next;
    String level;
    private int currentMeasureCount;//当前测距的店铺索引
    private int measureCount;
    double latitude,longtitude;//从上一页传来的经纬度
    boolean hasLocation;//上一页的时候是否已经获取到位置
    /**
     * Read from the launching intent and sent with every store-list request.
     */
    String id;
    private LoadWindow loadWindow;
    /**
     * Accuracy of the last fix, reused when the location dot is moved to a geocoded point.
     */
    private float radius;
    /**
     * Overlays added by the previous addMarkers call, removed at the start of the next one.
     */
    List<Overlay> overlays;
    /**
     * Centre pin image; it is made visible after map settles and route clears, and hidden while a
     * route overlay is drawn.
     */
    ImageView iv_center;
    private BitmapDescriptor mCurrentMarker;
    private int accuracyCircleFillColor;
    private int accuracyCircleStrokeColor;
    /**
     * Sent back in the result. Only the store-list failure handler sets it to true, and only while
     * isCalcDistanceAndSubmitData is true; each successful list reply sets it back to false.
     */
    private boolean isNoStore;

    /**
     * Sets up the map, the geocoder, the route search and the location client, then starts
     * locating at once only if both location permissions are already held. The SDK must be
     * initialised before setContentView inflates the MapView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_xqd_store_measure_distance);
        setSwipeBackEnable(false);
        setTitle();
        level = getIntent().getStringExtra("level");
        id = getIntent().getStringExtra("id");
        // Starts empty, so addMarkers and the address handlers can clear and read it before the
        // first reply.
        mDatas = new ArrayList<>();
        // 初始化搜索模块，注册事件监听

        routePlanSearch = RoutePlanSearch.newInstance();
        //设置路线规划结果的监听器
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        // Forward geocoding of typed or picked addresses and reverse geocoding for the submit step
        // both come back to this activity's callbacks.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        iv_center = (ImageView) findViewById(R.id.iv_center);

        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.zise);
        // 透明的白色
        accuracyCircleFillColor = 0x00FFFFFF;
        accuracyCircleStrokeColor = 0x00FFFFFF;
        // NORMAL mode, direction disabled and no custom icon; both circle colours have an alpha of
        // 0, so the accuracy circle is invisible.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, false, null, accuracyCircleFillColor, accuracyCircleStrokeColor));
        mWindow = (com.vallador.ui.InfoWindow) findViewById(R.id.infowindow);

        initMapView();
        mWindow.setInfoClick(infoClick);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A fix is requested every 1000 ms, so onReceiveLocation keeps firing while the screen is
        // open; only the first fix moves the point and requests stores.
        option.setScanSpan(1000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        // When hasLocation is true, onReceiveLocation overwrites the position of every fix with
        // these coordinates; both default to 0.0 when the extras are absent.
        hasLocation = getIntent().getBooleanExtra("hasLocation", false);
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longtitude = getIntent().getDoubleExtra("longtitude", 0.0);


        //获取定位权限

        int checkPermission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int checkPermission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        // Both coarse and fine permission must be granted to start at once; otherwise a dialog
        // asks first, and starting waits for onRequestPermissionsResult.
        if (checkPermission1 == PackageManager.PERMISSION_GRANTED &&
                checkPermission2 == PackageManager.PERMISSION_GRANTED) {
            mLocClient.start();
        } else {
            //没有，则说明第一次申请，或者上次申请了，但是用户勾选了不再提示。
            DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "星禾助手需申请位置权限提供地图服务", "同意", "取消", new OnClickListener() {
                @Override
                public void onClick(View v) {
//取消
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //同意
                    //申请定位权限
                    ActivityCompat.requestPermissions((BaseActivity) mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                            1);

                }
            });

        }
        mBaiduMap.setOnMapStatusChangeListener(this);

        mBaiduMap.setOnMapTouchListener(this);
        // Tapping a store marker selects its store by the index saved in extraInfo and fills the
        // info window with contact, store type, full address and status.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            // 地图 Marker 覆盖物点击事件监听函数
            // 参数为被点击的 Marker 对象
            // 返回 true 则表示接口已响应事件
            public boolean onMarkerClick(Marker marker) {
                // Markers without extra info are not handled here, and returning false leaves the
                // tap to the map.
                if ((marker.getExtraInfo() == null)) {
                    return false;
                }
                int position = marker.getExtraInfo().getInt("position");
                mSelectedIndex = position;
                ValladorDataStoreBean store = mDatas.get(mSelectedIndex);
                String type = Utils.getStoreType(store.getLevel());
                // For status "2" the contact text is the phone in brackets followed by the manager
                // name; for any other status it is the name alone.
                String name_phone = "2".equals(store.getStoreStatus()) ? "(" + store.getLinkagePhone() + ")" + store.getManagerName() : store.getManagerName();
                // Statuses "1", "2" and "3" each get a label, and any other status gives an empty
                // status line.
                String storeStatus = "1".equals(store.getStoreStatus()) ? "已筹备" : "2".equals(store.getStoreStatus()) ?
                        "锁定中" : "3".equals(store.getStoreStatus()) ? "营业中" : "";
                mWindow.showWindow(new InfoBean(name_phone + "的" + type, store.getAreaFullname() +
                        store.getShopAddress() + "\n" + storeStatus));
                return true;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //点击地图上的点，移动地图中心
                mCurrentLat = latLng.latitude;
                mCurrentLon = latLng.longitude;
                // A tap moves the current point and centres the map on it. The store list is
                // reloaded only later, in onMapStatusChangeFinish, once the move settles more than
                // 0.00001 degrees away from mMyPoint.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                clearRouteOverlay();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        btn_next=findViewById(R.id.btn_next2);
        btn_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // limitStores is rebuilt from the latest list, in whatever order measuring and
                // sorting left it, before the point is reverse-geocoded and returned.
                limitStores.clear();
                currentMeasureCount =0;
                if (storeList != null&&storeList.size()>0) {
                    limitStores.addAll(storeList);
                }
                submitData();
            }
        });

//列表
        rv_function = findViewById(R.id.rv_function);
        rv_function.setLayoutManager(new LinearLayoutManager(mContext));
        rv_function.setNestedScrollingEnabled(false);
        ll_no_data = findViewById(R.id.ll_no_data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults follows the order of the requested permissions, so index 0 is coarse
        // location, and only that entry is checked before starting.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
//授权成功后开始定位
                mLocClient.start();
            }

        }

    }

    @Override
    protected void initVariables() {
        isShowToast = false;

        // A picked address fills the search box, removes every marker and clears mDatas, then is
        // geocoded; onGetGeoCodeResult reloads stores around the result.
        addressSelectionWindow = new AddressSelectionWindow(mContext) {
            @Override
            public void onResult(String code, String address) {
                super.onResult(code, address);
                et_search.setText(address);
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).remove();
                }
                markers.clear();
                mDatas.clear();
                    mSearch.geocode(new GeoCodeOption()
                            .city("")
                            .address(address));

            }

            @Override
            public void onResult(String code, String address, String text) {

            }
        };
    }

    @Override
    protected void initViews() {

        et_search = (EditText) findViewById(R.id.et_search);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

    }

    @Override
    protected void initEvents() {

        // Runs the same clear-and-geocode steps as a picked address on the trimmed text; blank
        // text only shows a toast.
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = et_search.getText().toString().trim();
                if (StringHelper.isNull(trim)) {
                    Util.showToast(mContext, "搜索地址不能为空");
                } else {
                        for (int i = 0; i < markers.size(); i++) {
                            markers.get(i).remove();
                        }
                        markers.clear();
                        mDatas.clear();
                        mSearch.geocode(new GeoCodeOption()
                                .city("")
                                .address(trim));

                }

            }
        });

    }

    /**
     * 设置标题
     */
    private void setTitle() {
        // The left header button finishes without setting a result, so the caller gets no point
        // back.
        registerHeadComponent("选择地址", 0, "返回", 0, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "", 0, null);
    }

    /**
     * Handles successful replies by command. Any code of 400 or above only shows the message. The
     * V2 store list drives the list, the markers and the distance chain, the two other store-list
     * commands only replace mDatas and the markers, and anything unmatched goes to the address
     * window.
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCode() >= 400) {
            Util.showToast(mContext, response.getMsg());
            return;
        }
        if (response.getCommand() == "store/1.0.0/navigation" || response.getCommand() == "store/2.9.0/searchArea") {
            ValladorDataStoreList content = (ValladorDataStoreList) response.getContent();
            // The reply's list replaces mDatas outright, so the marker indexes refer to this list.
            mDatas = content.getStoreList();
            // addMarkers runs here, on the UI thread, where the map and mDatas are used.
            addMarkers();
        } else if (response.getCommand() == "store/3.0.129/choiceLocationNavigationV2") {
            // Main store-list reply. A null body only logs; otherwise the list, the empty view,
            // the distance chain and the markers are refreshed, in that order.
            OpenStoreLocationBean openStoreLocationBean = (OpenStoreLocationBean) response.getContent();

            if(openStoreLocationBean==null){
                Log.e("BaiduMap_Debug", "❌ openStoreLocationBean 为 null");
                return;
            }

            // 清空并设置新数据
            if (storeList != null) {
                storeList.clear();
            }
            if (openStoreLocationBean.getStoreList() != null) {
                storeList.addAll(openStoreLocationBean.getStoreList());
            }

            // 更新列表UI
            if (storeListAdapter != null) {
                storeListAdapter.notifyDataSetChanged();
            } else {
                storeListAdapter = new ApplyNewDataMapStoreListAdapter(mContext, storeList);
                rv_function.setAdapter(storeListAdapter);
            }

            // 更新无数据提示
            if (storeList != null) {
                if (storeList.size() > 0) {
                    ll_no_data.setVisibility(View.GONE);
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                ll_no_data.setVisibility(View.VISIBLE);
            }

            Log.d("BaiduMap_Debug", "========== 收到店铺列表，准备计算步行距离 ==========");
            Log.d("BaiduMap_Debug", "店铺数量: " + (storeList != null ? storeList.size() : 0));
            Log.d("BaiduMap_Debug", "当前位置 - lat: " + mCurrentLat + ", lon: " + mCurrentLon);
            Log.d("BaiduMap_Debug", "定位状态 - isFirstLoc: " + isFirstLoc + ", hasLocation: " + hasLocation);
            Log.d("BaiduMap_Debug", "mMyPoint: " + (mMyPoint != null ? "lat=" + mMyPoint.getLatitude() + ",lon=" + mMyPoint.getLongitude() : "null"));

            // 重置计算
            currentMeasureCount = 0;

            // 只有在当前位置有效（不为0）时才启动计算
            if (storeList != null && storeList.size() > 0) {
                // 0.0 counts as no position yet; in that case onReceiveLocation starts the chain
                // when a fix arrives, through its oldLat and oldLon check.
                if (mCurrentLat != 0.0 && mCurrentLon != 0.0) {
                    Log.d("BaiduMap_Debug", "✓ 当前位置有效，开始计算步行距离");
                    calcDistanceV2();
                } else {
                    Log.e("BaiduMap_Debug", "⚠️ 当前位置无效！lat=" + mCurrentLat + ", lon=" + mCurrentLon + "，等待定位完成...");
                    // 不启动计算，等定位回调
                    // 定位回调会检查storeList并启动计算
                }
            } else {
                Log.w("BaiduMap_Debug", "店铺列表为空，无法计算距离");
            }

            // A successful reply clears the no-store flag that is sent back on submit.
            isNoStore = false;

            // 转换为地图数据
            mDatas.clear();
            Log.d("isCalcDistance", "onNetworkAction:店铺数 " + storeList.size());
            Log.d("isCalcDistance", "onNetworkAction: " + isCalcDistanceAndSubmitData);
            // mDatas is rebuilt in storeList order, so marker position i names storeList entry i
            // at this moment; sortsStore later reorders storeList but not mDatas.
            for (int i = 0; i < storeList.size(); i++) {
                OpenStoreLocationBean.StoreListBean storeListBean = storeList.get(i);
                // The Gson round trip copies the fields with matching names from StoreListBean
                // into ValladorDataStoreBean. The id and coordinates are then set explicitly, with
                // the coordinates converted from double to BigDecimal.
                ValladorDataStoreBean ascBean = gson.fromJson(gson.toJson(storeListBean), new TypeToken<ValladorDataStoreBean>() {
                }.getType());
                ascBean.setId(storeListBean.getId());
                ascBean.setLatitude(new BigDecimal(storeListBean.getLatitude()));
                ascBean.setLongitude(new BigDecimal(storeListBean.getLongitude()));
                mDatas.add(ascBean);
            }
            // Markers are drawn at once, while walking distances arrive later and only change the
            // list.
            addMarkers();
        } else if (response.getCommand() == "store/2.9.74/choiceLocationNavigation") {
            // Older store-list reply: it fills storeList and then either draws markers from a few
            // copied fields or, when isCalcDistanceAndSubmitData is true, starts calcDistance
            // instead of drawing.
            OpenStoreLocationBean openStoreLocationBean = (OpenStoreLocationBean) response.getContent();
            if (storeList != null) {
                storeList.clear();
            }
            storeList.addAll(openStoreLocationBean.getStoreList());
            isNoStore = false;
            //转换为地图数据源
            mDatas.clear();
            Log.d("isCalcDistance", "onNetworkAction:店铺数 "+storeList.size());
            Log.d("isCalcDistance", "onNetworkAction: "+isCalcDistanceAndSubmitData);

            if (!isCalcDistanceAndSubmitData) {
                for (int i = 0; i < storeList.size(); i++) {
                OpenStoreLocationBean.StoreListBean storeListBean = storeList.get(i);
                    ValladorDataStoreBean ascBean = new ValladorDataStoreBean();
                    ascBean.setId(storeListBean.getId());
                    ascBean.setLatitude(new BigDecimal(storeListBean.getLatitude()));
                    ascBean.setLongitude(new BigDecimal(storeListBean.getLongitude()));
                    ascBean.setShopStatus(storeListBean.getShopStatus());
                    ascBean.setLevel(storeListBean.getLevel());
                    ascBean.setDistanceProtectRange(storeListBean.getDistanceProtectRange());
                    mDatas.add(ascBean);
                }
                addMarkers();
            } else {
                // The submit variant starts from index 0 with an empty limitStores.
                limitStores.clear();
                currentMeasureCount = 0;
                if (storeList != null&&storeList.size()>0) {
                    calcDistance();
                }
            }
        }else {
            //其余交给地址选择窗口处理
            addressSelectionWindow.onNetworkAction(response);
        }

    }

    /**
     * Skips stores whose straight-line distance from the current point is over 50 km, then
     * requests a walking route to the first store in range. Example: with distances of 80 km, 60
     * km and 3 km the index ends at 2 and one route search starts; if all three exceed 50 km the
     * index reaches 3, the bar is hidden and submitData runs instead.
     */
    private void calcDistance() {
        OpenStoreLocationBean.StoreListBean storeListBean = storeList.get(currentMeasureCount);
        double distance = getDistance(new LatLng(mCurrentLat, mCurrentLon), new LatLng(storeListBean.getLatitude(), storeListBean.getLongitude()));
        boolean isAllGT50Km = false;
        while (distance > 50 * 1000) {
            Log.d("直线距离", "onGetWalkingRouteResult: "+distance);
            currentMeasureCount++;
            if (currentMeasureCount < storeList.size()) {
                storeListBean = storeList.get(currentMeasureCount);
                distance = getDistance(new LatLng(mCurrentLat, mCurrentLon), new LatLng(storeListBean.getLatitude(), storeListBean.getLongitude()));
            } else {
                //所有店铺直线距离都超过50公里，直接提交
                distance = 0;
                hideBar();
                submitData();//发回上一界面
                isAllGT50Km = true;
                break;
            }
        }
        if (!isAllGT50Km) {
            searchButtonProcess(new LatLng(mCurrentLat, mCurrentLon), new LatLng(storeListBean.getLatitude(), storeListBean.getLongitude()));
        }
    }

    /**
     * 计算当前索引店铺的步行距离
     */
    private void calcDistanceV2() {
        // Measures only storeList[currentMeasureCount]; onGetWalkingRouteResult advances the index
        // and calls this again, so exactly one route search is pending at a time. Unlike
        // calcDistance it does not skip distant stores. An empty list, an out-of-range index, a
        // null entry, or a 0.0 store or current coordinate ends the chain without a search; only
        // the two 0.0 cases hide the progress bar.
        Log.d("BaiduMap_Debug", "========== calcDistanceV2 开始 ==========");
        Log.d("BaiduMap_Debug", "currentMeasureCount: " + currentMeasureCount);
        Log.d("BaiduMap_Debug", "storeList size: " + (storeList != null ? storeList.size() : 0));
        Log.d("BaiduMap_Debug", "当前位置 - lat: " + mCurrentLat + ", lon: " + mCurrentLon);

        // 防空检查
        if (storeList == null || storeList.size() == 0) {
            Log.e("BaiduMap_Debug", "❌ 店铺列表为空，无法计算距离");
            return;
        }

        // 防止索引越界
        if (currentMeasureCount >= storeList.size()) {
            Log.e("BaiduMap_Debug", "❌ currentMeasureCount超出范围: " + currentMeasureCount + " >= " + storeList.size());
            return;
        }

        OpenStoreLocationBean.StoreListBean storeListBean = storeList.get(currentMeasureCount);
        if (storeListBean == null) {
            Log.e("BaiduMap_Debug", "❌ 店铺数据为空，索引: " + currentMeasureCount);
            return;
        }

        double lat = storeListBean.getLatitude();
        double lon = storeListBean.getLongitude();

        Log.d("BaiduMap_Debug", "店铺[" + currentMeasureCount + "] - lat: " + lat + ", lon: " + lon);
        Log.d("BaiduMap_Debug", "店铺ID: " + (storeListBean.getId()));

        // 确保当前位置有效
        if (mCurrentLat != 0.0 && mCurrentLon != 0.0) {
            // 即使直线距离很大，也继续调用百度API计算步行距离
            if (lat != 0.0 && lon != 0.0) {
                // 计算直线距离
                double distance = getDistance(
                    new LatLng(mCurrentLat, mCurrentLon),
                    new LatLng(lat, lon)
                );
                Log.d("BaiduMap_Debug", "直线距离: " + distance + " 米");
                searchButtonProcess(
                    new LatLng(mCurrentLat, mCurrentLon),
                    new LatLng(lat, lon)
                );
            } else {
                Log.e("BaiduMap_Debug", "❌ 店铺位置无效，无法计算距离！lat=" + lat + ", lon=" + lon);
                hideBar();
            }
        } else {
            Log.e("BaiduMap_Debug", "❌ 当前位置无效，无法计算距离！lat=" + mCurrentLat + ", lon=" + mCurrentLon);
            hideBar();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity lifecycle through these forwarded calls.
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
        // With mMapView set to null, any fix delivered later returns early in onReceiveLocation.
        mMapView = null;

        if (loadWindow != null) {
            loadWindow.dismiss();
        }
        mSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }

    private void initMapView() {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    /**
     * Runs when a pan, zoom or animation settles. After the first settle, the map centre becomes
     * the current point, and the store list is requested for it if it lies more than 0.00001
     * degrees from mMyPoint, measured as a flat distance in degrees. Example: a centre of
     * 30.00000,120.00000 and an mMyPoint of 30.00000,120.00002 give abs = 0.00002, so stores
     * reload; at 0.000005 the info window is hidden and no request is made.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        //防止按钮显示出错
        try {
        iv_center.setVisibility(View.VISIBLE);
        LatLng target = mapStatus.target;
        Log.d("地图位置移动", "onMapStatusChangeFinish: !!!!!!!!!!");
        double abs = Math.sqrt((target.latitude - mMyPoint.getLatitude()) * (target.latitude - mMyPoint.getLatitude()) + (target.longitude - mMyPoint.getLongitude()) * (target.longitude - mMyPoint.getLongitude()));
        if (abs <= 0.00001) {
            mWindow.hideWindow();
        }
        if (!isFirst) {
            Log.d("地图位置移动", "第二次改变位置");
            mCurrentLat = mapStatus.target.latitude;
            mCurrentLon = mapStatus.target.longitude;
            if (abs > 0.00001) {
                Log.d("地图位置移动", "onMapStatusChangeFinish: "+abs);
                // Coordinates are sent as strings, longitude before latitude.
                ConnectionManager.getInstance().choiceLocationNavigationV2(mContext, id, mCurrentLon + "", mCurrentLat + "",
                        true, networkProcess, new LoadWindow(mContext));
            }
            new MyLocationData.Builder().accuracy(radius)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(target.latitude)
                    .longitude(target.longitude).build();
        }
        if (isFirst) {
            isFirst = false;

        }
        } catch (NullPointerException e){

            // Reached when mMyPoint is still null before the first fix; isFirst then stays true,
            // so the first settle after a fix is the one that gets skipped.
            Log.d("TAG", "onMapStatusChangeFinish: "+e.getMessage());
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map hides the info window.
        mWindow.hideWindow();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Handles each periodic fix. Only the first fix sets the current point, requests stores
         * and animates the map to it at zoom 18, while every fix moves the location dot. If stores
         * arrived before any valid point existed, this fix starts the distance chain.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.d("BaiduMap_Debug", "========== 定位回调 onReceiveLocation ==========");
            radius = location.getRadius();
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                Log.e("BaiduMap_Debug", "❌ location或mMapView为空，返回");
                return;
            }
            // Only latitude and longitude are replaced, so the dot and point stay at the caller's
            // place while the fix's accuracy and address are kept.
            if (hasLocation) {
                Log.d("BaiduMap_Debug", "使用外部传入的坐标 - lat: " + latitude + ", lon: " + longtitude);
                location.setLatitude(latitude);
                location.setLongitude(longtitude);
            }
            // Its address is the one passed to the store detail screen.
            mLocation = location;

            // 保存旧位置用于日志，并判断店铺列表到达时是否还没有有效位置
            double oldLat = mCurrentLat;
            double oldLon = mCurrentLon;
            // Only the first fix sets the selected point, so a point chosen by panning is kept.
            if (isFirstLoc) {
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
            }
            mCurrentAccracy = location.getRadius();

            Log.d("BaiduMap_Debug", "定位坐标更新:");
            Log.d("BaiduMap_Debug", "  旧坐标 - lat: " + oldLat + ", lon: " + oldLon);
            Log.d("BaiduMap_Debug", "  新坐标 - lat: " + mCurrentLat + ", lon: " + mCurrentLon);
            Log.d("BaiduMap_Debug", "  精度: " + mCurrentAccracy + " 米");
            Log.d("BaiduMap_Debug", "  定位类型: " + location.getLocType());
            Log.d("BaiduMap_Debug", "  定位地址: " + location.getAddrStr());
            Log.d("BaiduMap_Debug", "  isFirstLoc: " + isFirstLoc);
            Log.d("BaiduMap_Debug", "  hasLocation: " + hasLocation);

            locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            if (mMyPoint == null) {
                mMyPoint = new BDLocation();
                mMyPoint.setLatitude(location.getLatitude());
                mMyPoint.setLongitude(location.getLongitude());
                Log.d("BaiduMap_Debug", "初始化mMyPoint - lat: " + mMyPoint.getLatitude() + ", lon: " + mMyPoint.getLongitude());
            }

            loadWindow = new LoadWindow(mContext);
            Log.d("BaiduMap_Debug", "调用choiceLocationNavigationV2获取周边店铺...");
            // Only the first fix requests the nearby store list. Later fixes (about once a second)
            // keep the selected point, and each reply would restart the measuring.
            if (isFirstLoc) {
                ConnectionManager.getInstance().choiceLocationNavigationV2(mContext, id, mCurrentLon + "", mCurrentLat + "",
                        true, networkProcess, new LoadWindow(mContext));
            }
            mBaiduMap.setMyLocationData(locData);
            // The flag is cleared only after the request above, which depends on it being true;
            // clearing it earlier would stop the first store request.
            if (isFirstLoc) {
                isFirstLoc = false;
                Log.d("BaiduMap_Debug", "首次定位完成，移动地图到定位点");
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            // 如果storeList已存在、currentMeasureCount为0且此前位置无效，说明店铺信息已加载但未计算
            if (storeList != null && storeList.size() > 0 && currentMeasureCount == 0
                    && (oldLat == 0.0 || oldLon == 0.0)) {
                Log.d("BaiduMap_Debug", "✓ 定位完成，店铺列表已存在，开始计算步行距离");
                // 确认当前位置有效后启动计算
                if (mCurrentLat != 0.0 && mCurrentLon != 0.0) {
                    // Runs only when the point was 0.0 before this fix and the index is still 0,
                    // so a list that arrived without a position is measured once; later fixes see
                    // a valid oldLat and skip this.
                    calcDistanceV2();
                } else {
                    Log.e("BaiduMap_Debug", "❌ 定位坐标仍为0，无法计算距离");
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult res) {
        // A null or failed result only shows a toast; the callers have already removed the markers
        // and cleared mDatas.
        if (res == null || res.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址有误或者不存在的错误提醒
            Toast.makeText(mContext, "抱歉，未能找到地址", Toast.LENGTH_LONG).show();
        } else {
            // The geocoded point becomes the current point, the store list is reloaded around it
            // and the location dot and the map centre are moved there. mMyPoint is not changed.
            double latitude = res.getLocation().latitude;
            double longitude = res.getLocation().longitude;
            Log.e("GeoCodeDemo", "onGetGeoCodeResult = " + latitude + "~~~~" + longitude);
            loadWindow = new LoadWindow(mContext);
            mCurrentLon = longitude;
            mCurrentLat = latitude;
            ConnectionManager.getInstance().choiceLocationNavigationV2(mContext, id, mCurrentLon + "", mCurrentLat + "",
                    true, networkProcess, new LoadWindow(mContext));
            MyLocationData data = new MyLocationData.Builder().accuracy(radius)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(latitude)
                    .longitude(longitude).build();
            mBaiduMap.setMyLocationData(data);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // End of the submit path: returns the current point, the resolved address, limitStores and
        // isNoStore with result code 101, then closes the screen.
        Log.d("测试选择地址", "reverseGeoCodeResult: "+reverseGeoCodeResult.toString());
        Intent intent = new Intent();
        intent.putExtra("lat",mCurrentLat);
        intent.putExtra("lon",mCurrentLon);
        intent.putExtra("locationAddress",reverseGeoCodeResult.getAddress());
        intent.putExtra("limitStores",limitStores);
        intent.putExtra("isNoStore",isNoStore);
        setResult(101,intent);
            finish();
    }

    /**
     * Sorts storeList ascending by walkDistance by subtracting the two ints, then refreshes the
     * list. Stores whose route failed keep whatever walkDistance they already had. Example: 800,
     * 120 and 450 become 120, 450 and 800.
     */
    private void sortsStore() {
        if (storeList != null) {
            //店铺排序
            Collections.sort(storeList, new Comparator<OpenStoreLocationBean.StoreListBean>() {
                @Override
                public int compare(OpenStoreLocationBean.StoreListBean lhs, OpenStoreLocationBean.StoreListBean rhs) {
                    //升序排列
                    return (lhs.getWalkDistance() - rhs.getWalkDistance());
                }
            });
        }
        if (storeListAdapter != null) {
            storeListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Completes one step of the chain. It stores the first route's length on
     * storeList[currentMeasureCount], advances the index, and either measures the next store or
     * hides the bar and sorts once the index reaches the size. A failed search shows a toast and
     * skips the store the same way. Example: with three stores, replies for indexes 0, 1 and 2
     * raise the index to 3, which equals the size, so the list is sorted.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        Log.d("BaiduMap_Debug", "========== onGetWalkingRouteResult 百度地图回调 ==========");
        Log.d("BaiduMap_Debug", "currentMeasureCount: " + currentMeasureCount);

        // 防空检查
        if (walkingRouteResult == null) {
            Log.e("BaiduMap_Debug", "❌ walkingRouteResult 为 null！");
            hideBar();
            return;
        }

        Log.d("BaiduMap_Debug", "walkingRouteResult: " + walkingRouteResult.toString());

        // 详细日志
        if (walkingRouteResult.getRouteLines() != null) {
            Log.d("BaiduMap_Debug", "RouteLines数量: " + walkingRouteResult.getRouteLines().size());
        } else {
            Log.e("BaiduMap_Debug", "RouteLines 为 null");
        }

        if (walkingRouteResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            analyzeResultNotFound();
        }

        if (walkingRouteResult.getRouteLines() != null && walkingRouteResult.getRouteLines().size() > 0) {
            Log.d("BaiduMap_Debug", "✓ 路线规划成功！");
            // When several route lines come back, only the first one is used.
            WalkingRouteLine routeLine = walkingRouteResult.getRouteLines().get(0);
            double distance = routeLine.getDistance();
            Log.d("BaiduMap_Debug", "步行距离: " + distance + " 米 (" + (distance / 1000) + " 公里)");

            // 防空检查
            if (storeList == null || storeList.size() == 0) {
                Log.d("BaiduMap_Debug", "店铺列表为空，结束计算");
                hideBar();
                return;
            }

            // 防止索引越界
            if (currentMeasureCount >= storeList.size()) {
                Log.e("BaiduMap_Debug", "currentMeasureCount超出范围: " + currentMeasureCount + " >= " + storeList.size());
                return;
            }

            // 保存步行距离
            storeList.get(currentMeasureCount).setWalkDistance((int) distance);
            Log.d("BaiduMap_Debug", "店铺[" + currentMeasureCount + "] 步行距离已保存: " + distance + " 米");

            // 继续下一个店铺，全部完成后排序
            currentMeasureCount++;
            if (currentMeasureCount < storeList.size()) {
                Log.d("BaiduMap_Debug", "继续计算下一个店铺...");
                calcDistanceV2();
            } else {
                Log.d("BaiduMap_Debug", "✓ 所有店铺距离计算完成！");
                hideBar();
                sortsStore();
            }
        } else {
            Log.e("BaiduMap_Debug", "❌ ========== 路线规划失败 ==========");
            Log.e("BaiduMap_Debug", "错误码: " + walkingRouteResult.error);
            Log.e("BaiduMap_Debug", "RouteLines: " + (walkingRouteResult.getRouteLines() == null ? "null" : "size=" + walkingRouteResult.getRouteLines().size()));
            Log.e("BaiduMap_Debug", "当前计算的店铺索引: " + currentMeasureCount);
            Log.e("BaiduMap_Debug", "店铺总数: " + (storeList != null ? storeList.size() : 0));

            if (walkingRouteResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                analyzeResultNotFound();
            }

            hideBar();
            Util.showToast(mContext, "暂不支持该步行导航" + currentMeasureCount);
            // The guarded increment keeps the index from ever passing the list size.
            if (currentMeasureCount < storeList.size()) {
                currentMeasureCount++;
            }
            if (currentMeasureCount < storeList.size()) {
                Log.d("BaiduMap_Debug", "跳过当前店铺，继续计算下一个...");
                calcDistanceV2();
            } else {
                Log.d("BaiduMap_Debug", "所有店铺计算完成（部分失败）");
                hideBar();
                sortsStore();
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

    /**
     * Shows the centre pin again and removes any drawn route; it is safe to call when no route
     * exists.
     */
    private void clearRouteOverlay() {
        iv_center.setVisibility(View.VISIBLE);
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
    }

    /**
     * Replaces any drawn route with this one and zooms to fit it, and the centre pin stays hidden
     * while the route is shown.
     */
    private void showRouteOverlay(WalkingRouteLine walkingRouteLine) {
        clearRouteOverlay();
        iv_center.setVisibility(View.GONE);
        MyWalkingRouteOverlay routeOverlay = new MyWalkingRouteOverlay(mBaiduMap);
        this.routeOverlay = routeOverlay;
        routeOverlay.setData(walkingRouteLine);
        routeOverlay.addToMap();
        routeOverlay.zoomToSpan();
    }


    /**
     * Handles failed requests. For the V2 store list, the submit flag decides between returning at
     * once with isNoStore true and showing an empty list with the server message.
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "store/3.0.129/choiceLocationNavigationV2" ) {
            if (isCalcDistanceAndSubmitData) {
                //门店数为0
                isNoStore = true;
                submitData();
            } else {
                Util.showToast(mContext, response.getMsg());
                //没有门店情况
                if (storeList != null) {
                    // Clearing also empties the adapter's data, since the adapter holds the same
                    // list.
                    storeList.clear();
                    if (storeListAdapter != null) {
                        storeListAdapter.notifyDataSetChanged();
                    }
                    if (storeList != null) {
                        if (storeList.size() > 0) {
                            ll_no_data.setVisibility(View.GONE);
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            }
        } else if (response.getCommand() == "store/1.0.0/navigation" ||
                response.getCommand() == "store/2.9.0/searchArea") {
            // Failures of the older store-list commands go to the address window.
            addressSelectionWindow.onRequestFaildAction(response);
        } else {
            Util.showToast(mContext, response.getMsg());
        }
    }

    /**
     * 规划从起点到终点的步行路线
     */
    public void searchButtonProcess(LatLng from, LatLng to) {
        // 更新最后一次请求的坐标信息
        lastRequestFrom = from;
        // Kept only for the log output of analyzeResultNotFound.
        lastRequestTo = to;

        Log.d("BaiduMap_Debug", "========== searchButtonProcess 调用百度地图API ==========");
        Log.d("BaiduMap_Debug", "起点 - lat: " + from.latitude + ", lon: " + from.longitude);
        Log.d("BaiduMap_Debug", "终点 - lat: " + to.latitude + ", lon: " + to.longitude);
        Log.d("BaiduMap_Debug", "currentMeasureCount: " + currentMeasureCount);

        // 验证坐标是否有效
        if (from.latitude == 0.0 || from.longitude == 0.0) {
            Log.e("BaiduMap_Debug", "❌ 起点坐标无效！lat=" + from.latitude + ", lon=" + from.longitude);
        }
        if (to.latitude == 0.0 || to.longitude == 0.0) {
            Log.e("BaiduMap_Debug", "❌ 终点坐标无效！lat=" + to.latitude + ", lon=" + to.longitude);
        }

        // 验证坐标是否在中国范围内（中国纬度：3.86-53.55，经度：73.66-135.05）
        if (from.latitude < 3.86 || from.latitude > 53.55 || from.longitude < 73.66 || from.longitude > 135.05) {
            Log.e("BaiduMap_Debug", "⚠️ 起点坐标可能不在中国范围内！lat=" + from.latitude + ", lon=" + from.longitude);
        }
        if (to.latitude < 3.86 || to.latitude > 53.55 || to.longitude < 73.66 || to.longitude > 135.05) {
            Log.e("BaiduMap_Debug", "⚠️ 终点坐标可能不在中国范围内！lat=" + to.latitude + ", lon=" + to.longitude);
        }

        // 计算直线距离
        double linearDistance = getDistance(from, to);
        Log.d("BaiduMap_Debug", "直线距离: " + linearDistance + " 米 (" + (linearDistance / 1000) + " 公里)");

        // 超过50公里时警告
        if (linearDistance > 50000) {
            Log.e("BaiduMap_Debug", "⚠️ 直线距离超过50公里，百度地图可能不支持步行路线规划！");
        }

        // The zero and range checks above only log, so the route search is sent in every case; the
        // bar shown here is hidden by hideBar in the result callback.
        showBar(StoreZMDMeasureDistance.this, true);
        PlanNode stNode = PlanNode.withLocation(from);
        PlanNode enNode = PlanNode.withLocation(to);
        Log.d("BaiduMap_Debug", "调用 routePlanSearch.walkingSearch()...");
        // The reply arrives later in onGetWalkingRouteResult; the other route callbacks are empty
        // because only walking searches are made.
        routePlanSearch.walkingSearch(new WalkingRoutePlanOption()
                .from(stNode)
                .to(enNode));
    }

    /**
     * 用于存储最后一次调用searchButtonProcess时的坐标信息
     */
    private LatLng lastRequestFrom = null;
    private LatLng lastRequestTo = null;

    /**
     * 分析RESULT_NOT_FOUND错误的原因
     */
    private void analyzeResultNotFound() {
        // Logs each check that matches the last request; it changes no state and does not affect
        // the chain.
        Log.e("BaiduMap_Debug", "========== RESULT_NOT_FOUND 错误分析 ==========");

        // 获取最后一次请求的坐标信息
        if (lastRequestFrom != null && lastRequestTo != null) {
            Log.e("BaiduMap_Debug", "请求的起点: lat=" + lastRequestFrom.latitude + ", lon=" + lastRequestFrom.longitude);
            Log.e("BaiduMap_Debug", "请求的终点: lat=" + lastRequestTo.latitude + ", lon=" + lastRequestTo.longitude);

            // 检查坐标是否为0.0
            if (lastRequestFrom.latitude == 0.0 || lastRequestFrom.longitude == 0.0) {
                Log.e("BaiduMap_Debug", "❌ 原因1：起点坐标无效（为0.0）");
            }
            if (lastRequestTo.latitude == 0.0 || lastRequestTo.longitude == 0.0) {
                Log.e("BaiduMap_Debug", "❌ 原因2：终点坐标无效（为0.0）");
            }

            // 检查坐标是否在中国范围内
            boolean isFromValid = lastRequestFrom.latitude >= 3.86 && lastRequestFrom.latitude <= 53.55
                                  && lastRequestFrom.longitude >= 73.66 && lastRequestFrom.longitude <= 135.05;
            boolean isToValid = lastRequestTo.latitude >= 3.86 && lastRequestTo.latitude <= 53.55
                               && lastRequestTo.longitude >= 73.66 && lastRequestTo.longitude <= 135.05;

            if (!isFromValid) {
                Log.e("BaiduMap_Debug", "❌ 原因3：起点坐标不在中国范围内");
            }
            if (!isToValid) {
                Log.e("BaiduMap_Debug", "❌ 原因4：终点坐标不在中国范围内");
            }

            // 计算直线距离
            double linearDistance = getDistance(lastRequestFrom, lastRequestTo);
            Log.e("BaiduMap_Debug", "直线距离: " + linearDistance + " 米 (" + (linearDistance / 1000) + " 公里)");

            // 百度地图步行导航的距离限制
            if (linearDistance > 50000) {  // 50公里
                Log.e("BaiduMap_Debug", "❌ 原因5：直线距离超过50公里，百度地图不支持超远距离步行路线规划");
            } else if (linearDistance > 30000) {  // 30公里
                Log.e("BaiduMap_Debug", "⚠️ 原因6：直线距离超过30公里，可能超出步行路线规划范围");
            }

            // 检查起点和终点是否相同
            if (lastRequestFrom.latitude == lastRequestTo.latitude && lastRequestFrom.longitude == lastRequestTo.longitude) {
                Log.e("BaiduMap_Debug", "❌ 原因7：起点和终点坐标相同");
            }
        } else {
            Log.e("BaiduMap_Debug", "无法分析：缺少请求坐标信息");
        }
    }

    /**
     * 自定义图层必须继承
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay{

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
    // 球面余弦公式计算两点间距离（米）
    public double getDistance(LatLng from, LatLng to) {
        // Great-circle distance in metres by the spherical law of cosines, with an Earth radius of
        // 6371 km. Example: from 30.0,120.0 to 31.0,120.0 is one degree, or 0.017453 rad, which
        // times 6,371,000 m is about 111,195 m.
        double dLng1 = from.longitude * (Math.PI / 180);
        double dLng2 = to.longitude * (Math.PI / 180);
        double dLat1 = from.latitude * (Math.PI / 180);
        double dLat2 = to.latitude * (Math.PI / 180);
        return Math.acos(Math.sin(dLat1) * Math.sin(dLat2) + Math.cos(dLat1) * Math.cos(dLat2) * Math.cos(dLng2 - dLng1)) * 6371 * 1000;
    }
    /**
     * Starts the submit path by reverse-geocoding the current point with a 500 m radius;
     * onGetReverseGeoCodeResult builds the reply and finishes.
     */
    private void submitData() {
        Intent intent = new Intent();
        intent.putExtra("lat",mCurrentLat);
        intent.putExtra("lon",mCurrentLon);

        //获取位置信息 地址
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(mCurrentLat,mCurrentLon))
                .newVersion(1)
                .radius(500));
    }
    /**
     * Replaces all store markers with one marker for each drawable store in mDatas. Each marker's
     * extraInfo holds its mDatas index for the marker click, so mDatas must be redrawn whenever it
     * is replaced.
     */
    private void addMarkers() {
        Log.d("地图位置移动", "addMarkers: ");
        // markers holds the same objects as overlays, so clearing it first loses nothing; the map
        // objects are removed through overlays below.
        markers.clear();

        if (overlays!=null){
            for (int i = 0; i < overlays.size(); i++) {
                overlays.get(i).remove();
            }
        }

        options.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            ValladorDataStoreBean store = mDatas.get(i);
            // Stores without a latitude are skipped, but i still counts them, so each saved
            // position stays aligned with mDatas.
            if (store.getLatitude() == null) {
                continue;
            }
            LatLng position = new LatLng(store.getLatitude().doubleValue(), store.getLongitude().doubleValue());
            MarkerOptions option = null;
            BitmapDescriptor storeCultivate = BitmapDescriptorFactory.fromResource(R.drawable.db4);
            BitmapDescriptor storeFailed = BitmapDescriptorFactory.fromResource(R.drawable.db3);
            BitmapDescriptor storeRun = BitmapDescriptorFactory.fromResource(R.drawable.db4);
            BitmapDescriptor storeRunning = BitmapDescriptorFactory.fromResource(R.drawable.db6);
            BitmapDescriptor storeLock = BitmapDescriptorFactory.fromResource(R.drawable.ico_store_suoding);
            // Icon by status, then level. Status "3" draws only levels "3", "2" and "7"; statuses
            // "1" and "2" draw every level; any other status draws only levels "7" and "2". A null
            // option means no marker.
            if (store.getStoreStatus().equals("3")) {
                Log.d("ceshistore", store.getLevel());
                Log.d("ceshistore", store.getLevel().equals("5") + "");
                if (store.getLevel().equals("5")) {
                    // 不显示该级别的店铺标点
                } else if (store.getLevel().equals("3")) {
                    option = new MarkerOptions().position(position).icon(storeCultivate);
                } else if (store.getLevel().equals("2")) {
                    option = new MarkerOptions().position(position).icon(storeRun);
                } else if (store.getLevel().equals("6")) {
                    // 不显示该级别的店铺标点
                } else if (store.getLevel().equals("7")) {
                    option = new MarkerOptions().position(position).icon(storeRunning);
                }
            } else if (store.getStoreStatus().equals("1")) {
                option = new MarkerOptions().position(position).icon(storeFailed);
            } else if (store.getStoreStatus().equals("2")) {
                option = new MarkerOptions().position(position).icon(storeLock);
            } else {
                if (store.getLevel().equals("7")) {
                    option = new MarkerOptions().position(position).icon(storeFailed);
                }
                if (store.getLevel().equals("2")) {
                    option = new MarkerOptions().position(position).icon(storeFailed);
                }
            }

            if (option != null) {
                Bundle arg0 = new Bundle();
                // The index saved here is what the marker click reads back as "position".
                arg0.putInt("position", i);
                option.extraInfo(arg0);
                options.add(option);
            }

        }
        try {
        Log.d("测试覆盖物", "addMarkers: "+String.valueOf(options.size()));
        // All markers are added in one batch, and the returned list is in option order; an
        // exception is only logged.
        overlays = mBaiduMap.addOverlays(options);
        for (int i = 0; i < overlays.size(); i++) {
            markers.add((Marker) overlays.get(i));
        }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ConModifiException", "addMarkers: " + e.getCause());
        }
    }
}
