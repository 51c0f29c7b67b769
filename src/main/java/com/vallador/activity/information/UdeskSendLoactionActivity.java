/*
 * Lets the user pick a location on a Baidu map and hand it back to the calling screen. In the
 * default mode it returns an address with coordinates plus a saved map snapshot; when opened with
 * the isClockIn extra, the map is hidden and it returns an address picked from a list. A repeating
 * location client feeds MyLocationListenner, whose first fix centres the map and seeds the search
 * centre. searchNearbyProcess then runs a nearby POI search whose results fill the shared datas
 * list through onGetPoiResult. Dragging the map, tapping a row or returning from the search screen
 * changes center or mPoiInfo, which the send button reads when it snapshots the map.
 */
package com.vallador.activity.information;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallador.R;
import com.vallador.adapter.LocationAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDataStoreBean;
import com.vallador.ui.InfoWindow;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发送地理位置界面
 * 两个功能：1：当前位置 2：自定义位置
 */
public class UdeskSendLoactionActivity extends NavigationActivity implements
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener, OnGetPoiSearchResultListener, AdapterView.OnItemClickListener {
    private static final int STORE_DETAIL = 0x01;

    /**
     * 搜索位置
     */
    private static final int REQUEST_CODE = 0x123;
    private BitmapDescriptor mCurrentMarker;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private int accuracyCircleFillColor;
    private int accuracyCircleStrokeColor;
    /**
     * Cleared by the first fix so only that fix animates the camera; later fixes, arriving every
     * second, only move the location dot and leave the user's view alone.
     */
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Read from the isClockIn extra in loadData; true switches the screen to list-only mode, where
     * picking a row or a search result finishes with result code 105, and the header gets no send
     * action.
     */
    private boolean isClockIn;

    /**
     * 当前地点击击事件对象
     **/
    private PoiInfo mPoiInfo = null;
    /**
     * 搜索关键字输入窗口
     **/
    private TextView tv_search;
    /**
     * 地址搜索列表
     **/
    private List<PoiInfo> datas;
    /**
     * Wraps the same datas list, so every clear or add on datas has to be followed by
     * notifyDataSetChanged for the ListView to match.
     */
    private LocationAdapter locatorAdapter;
    /**
     * 展示地址列表
     **/
    private ListView lv_location_position;
    /**
     * 周边检索中心点
     */
    private LatLng center = null;
    /**
     * 保存图片路径
     **/
    private String bitmapdir = "";

    /**
     * poi搜索对象
     **/
    private PoiSearch mPoiSearch = null;
    /**
     * Page number passed to every nearby search; nothing in this class assigns it, so it stays at
     * 0 and only the first result page is requested.
     */
    private int loadIndex;
    /**
     * Keyword of the nearby search; each location fix overwrites it, and so does the city returned
     * from the search screen.
     */
    private String city;
    private InfoWindow mWindow;

    /**
     * 地图地址加载窗口
     **/
    private LoadWindow loadWindow;
    private AddressSelectionWindow addressSelectionWindow;
    private List<ValladorDataStoreBean> mDatas;


    /**
     * 存储单击列表下标
     */
    private int mSelectedIndex;

    /**
     * Initialises the map SDK before setContentView inflates the MapView, then configures the
     * location layer and client; locating starts here only if both location permissions are
     * already granted, otherwise after the dialog and onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_udesk_send_location);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        setTitle();
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // NORMAL mode draws the location dot without the camera following it, which is why the
        // first fix centres the camera by hand in the listener.
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;// 定位普通态
        mCurrentMarker = BitmapDescriptorFactory.fromResource(
                R.drawable.dian1);
        accuracyCircleFillColor = 0x99FFFFFF;
        accuracyCircleStrokeColor = 0x99FFFFFF;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, null,
                accuracyCircleFillColor, accuracyCircleStrokeColor));
        initMapView();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll gives latitude and longitude in Baidu's own coordinate system, the one the map
        // and POI search work in, so fixes need no conversion before use.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms, so the listener keeps running for as long as the client is
        // started, until onDestroy stops it.
        option.setScanSpan(1000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        boolean hasCoarsePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hasFinePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Both coarse and fine must be granted; if either is missing the client is not started
        // here.
        if (hasCoarsePermission && hasFinePermission) {
            mLocClient.start();// 开启定位sdk
        } else {
            // The first listener only records the click, so that choice leaves the client stopped
            // and no nearby search runs; the second requests both permissions with request code 1,
            // which onRequestPermissionsResult checks.
            DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "爱善天使需申请定位权限以便提供发送位置功能", "同意",
                    "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(UdeskSendLoactionActivity.this,
                                    new String[]{
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                    }, 1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        }
        // 初始化PoiSearch
        mPoiSearch = PoiSearch.newInstance();
        // 设置地址点检索监听者
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        // Together these drive drag-to-search: onTouch sets isTouch, and onMapStatusChangeFinish
        // searches around the new map centre only when it is set.
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapTouchListener(this);
        final Button header = findViewById(R.id.btn_header_right);
    }

    @Override
    protected void initVariables() {
        isShowToast = false;
    }

    @Override
    protected void loadData() {
        // Defaults to false, so a caller that omits the extra gets the full map-and-send mode.
        isClockIn = getIntent().getBooleanExtra("isClockIn",false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is checked, which is the coarse permission since it was requested
        // first.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //定位开始
            mLocClient.start();// 开启定位sdk
        }
    }

    @Override
    protected void initViews() {
        // Relies on mMapView already being assigned and isClockIn already loaded, since clock-in
        // mode hides the map below.
        lv_location_position = findViewById(R.id.lv_location_position);
        datas = new ArrayList<>();
        locatorAdapter = new LocationAdapter(this, datas);
        lv_location_position.setAdapter(locatorAdapter);
        lv_location_position.setOnItemClickListener(this);
        // Both branches open the search screen with REQUEST_CODE, which onActivityResult matches;
        // clock-in mode only adds the isClockIn extra.
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isClockIn){
                    //从签到界面打开此界面
                    Intent intent = new Intent(mContext,UdeskSearchPositionActivity.class);
                    intent.putExtra("isClockIn",true);
                    startActivityForResult(intent, REQUEST_CODE);
                }else{
                    //从聊天界面打开此界面
                    Intent intent = new Intent(mContext,UdeskSearchPositionActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if(isClockIn){
            //签到打开此界面隐藏地图
            mMapView.setVisibility(View.GONE);
            // The cast assumes the list's parent is a RelativeLayout; removing the top margin lets
            // the list start at the top once the map is gone.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lv_location_position.getLayoutParams();
            params.topMargin = 0;
            lv_location_position.setLayoutParams(params);
        }
    }

    /**
     * Builds the header from isClockIn, so it depends on loadData having set that flag first; only
     * the non-clock-in header gets the send action.
     */
    private void setTitle() {
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener send = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPoiInfo is set only when a search result arrives or a row is tapped, so sending
                // before either shows a toast and returns nothing.
                if (mPoiInfo == null) {
                    Util.showToast(mContext, "请选择详细地址");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 截取地图并返回所选位置信息
                mBaiduMap
                        .snapshot(new BaiduMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap snapshot) {
                                // The result is built inside the asynchronous snapshot callback,
                                // after saveBitmap has run; if saving fails, bitmapdir keeps its
                                // previous value, which is empty on a first send.
                                saveBitmap(snapshot);
                                Intent intent = new Intent();
                                // Coordinates come from the chosen POI, not from the map centre or
                                // the device fix.
                                intent.putExtra("udesk_position", mPoiInfo.address);
                                intent.putExtra("udesk_latitude", mPoiInfo.location.latitude);
                                intent.putExtra("udesk_longitude", mPoiInfo.location.longitude);
                                intent.putExtra("udesk_bitmap_dir", bitmapdir);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        if(isClockIn){
            registerHeadComponent("选择位置", 0, "返回", 0, back, "", 0, null);
        }else {
            registerHeadComponent("发送位置", 0, "返回", 0, back, "发送位置", 0, send);
        }
        changeCommonHeaderBlack();
    }

    /**
     * 图片压缩与存储
     */
    public void saveBitmap(Bitmap bm) {
        // The name has one-second resolution, pattern IMG_yyyyMMdd_HHmmss.jpg, so two snapshots in
        // the same second share a name and the older file is deleted first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String fileName = "IMG_" + timeStamp + ".jpg";
        File pictureFile = UdeskSendLoactionActivity.getOutputMediaFile(
                this, fileName);
        if (pictureFile.exists()) {
            pictureFile.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(pictureFile);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            // Set only after the stream is written and closed, so a failed write leaves the
            // earlier path in bitmapdir.
            bitmapdir = pictureFile.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a file in a UDeskMap folder under the app's external Pictures directory, creating
     * the folder on demand; returns null if the folder can't be created or any step throws.
     */
    public static File getOutputMediaFile(Context context, String imgName) {
        File mediaStorageDir;
        try {
            File filesDirPictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            mediaStorageDir = new File(filesDirPictures, "UDeskMap");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return null;
                }
            }
            return new File(mediaStorageDir.getPath() + File.separator
                    + imgName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Handles only the search screen's OK result. Clock-in mode forwards the picked addr with
     * result code 105 and closes; otherwise the returned LatLng and city become the new search
     * centre and keyword, the map moves there at zoom 18, and a fresh search replaces the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if(isClockIn){
                Intent intent = new Intent();
                if(data!=null)
                    intent.putExtra("addr",data.getStringExtra("addr"));
                setResult(105,intent);
                finish();
            }else {
                // Highlights row 0, matching onGetPoiResult, which makes the first result the
                // default mPoiInfo.
                locatorAdapter.setSelectItemIndex(0);
                center = data.getParcelableExtra("LatLng");
                city = data.getStringExtra("city");
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(center).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                searchNearbyProcess();
            }

        }
    }


    /**
     * 定位SDK监听函数
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private float mCurrentAccracy;
    private MyLocationData locData;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    LocationClient mLocClient;
    private BDLocation mLocation;
    private float radius;
    private boolean isTouch;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private int mCurrentDirection = 0;
    private ArrayList<Marker> markers = new ArrayList<Marker>();
    private BDLocation mMyPoint;

    /**
     * Invoked by the location client for each fix; it updates the dot, centres the camera once,
     * and seeds the first search.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            radius = location.getRadius();
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            mLocation = location;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            city = location.getCity();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            if (null == mMyPoint) {
                // 记录首次定位的坐标
                mMyPoint = new BDLocation();
                mMyPoint.setLatitude(location.getLatitude());
                mMyPoint.setLongitude(location.getLongitude());
            }
            // Every fix moves the location dot, including fixes that arrive after the user has
            // dragged the map elsewhere.
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
            }
            // Fixes arrive at roughly 1000 ms intervals. Only a fix arriving before any search
            // centre is set centres the search on the device, so later fixes keep the user's choice.
            if (center == null) {
                center = new LatLng(mCurrentLat, mCurrentLon);
                searchNearbyProcess();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    // 百度地图搜索周边地址 结果回调
    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or RESULT_NOT_FOUND shows a toast; any other error code just leaves the
        // list empty, since searchNearbyProcess already cleared it.
        if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                Log.d("xxx", result.toString());
                List<PoiInfo> currentInfos = result.getAllPoi();
                // The first result becomes the default selection, so the send button works without
                // a row tap.
                mPoiInfo = currentInfos.get(0);  //获取默认定位的第一条数据  发送位置时用的
                // Appends rather than replaces, relying on searchNearbyProcess having cleared
                // datas before this request.
                datas.addAll(currentInfos);
                locatorAdapter.notifyDataSetChanged();
            }
        } else {
            //未找到结果
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
        }
    }

    private void initMapView() {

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

    /**
     * Stops the client before destroying the map; setting mMapView to null makes any fix delivered
     * afterwards return early in the listener.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        mPoiSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }


    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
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

    /**
     * Runs after every camera movement, including the animations this class starts; the search
     * follows only when isTouch is set. mMyPoint is read first, so before the first fix it throws
     * and the catch skips the search.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        try {
            double changeLatitude = mapStatus.target.latitude;
            double tempLatitude = mMyPoint.getLatitude();
            double changeMapLongitude = mapStatus.target.longitude;
            double tempLongitude = mMyPoint.getLongitude();
            if (isTouch) {
                center = new LatLng(mapStatus.target.latitude,
                        mapStatus.target.longitude);
                searchNearbyProcess();
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Set by any touch and cleared only by a list tap, so a drag re-centres the search while
        // the animation to a tapped row does not.
        isTouch = true;
    }

    //列表点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clock-in mode returns the tapped row's address and coordinates with result code 105 at
        // once. Otherwise the row is highlighted and becomes mPoiInfo for sending, and the map
        // animates to it without a new search because isTouch is cleared first.
        if(isClockIn) {
            Intent intent = new Intent();
            intent.putExtra("addr",datas.get(position).address);
            intent.putExtra("longitude",datas.get(position).location.longitude);
            intent.putExtra("latitude",datas.get(position).location.latitude);
            setResult(105,intent);
            finish();
        }else {
            isTouch = false;
            locatorAdapter.setSelectItemIndex(position);
            locatorAdapter.notifyDataSetChanged();
            mPoiInfo = (PoiInfo) locatorAdapter.getItem(position);
            LatLng target = new LatLng(mPoiInfo.location.latitude, mPoiInfo.location.longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(target).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                    .build()));
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * 发起周边地名搜索
     */
    public void searchNearbyProcess() {
        // Without a centre there is nothing to search around, so the list is left as it is.
        if (center == null) {
            return;
        }
        // The list stays empty until onGetPoiResult appends this search's results, so rows from an
        // older centre are not shown with new ones.
        datas.clear();
        locatorAdapter.notifyDataSetChanged();
        // Searches within 200 m of center with city as the keyword, nearest first, requesting page
        // loadIndex.
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword(city)
                        // 按距离由近到远排序
                .sortType(PoiSortType.distance_from_near_to_far)
                        // 检索的坐标
                .location(center)
                        // 检索半径
                .radius(200)
                        // 当前页数
                .pageNum(loadIndex)
                .scope(1);
        mPoiSearch.searchNearby(option);
    }

}
