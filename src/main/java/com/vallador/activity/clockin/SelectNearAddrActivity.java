/*
 * Lets the user pick an address near their position and hands it back to the caller. Once location
 * permission is granted, a Baidu LocationClient delivers fixes about every second. Each fix
 * updates the map's location layer and, until the user touches the map, runs a 200 m nearby POI
 * search around that point, keyed on the fix's city. After a touch, the search follows the map
 * centre each time a pan or zoom settles. Results arrive asynchronously in onGetPoiResult and fill
 * the datas list behind the ListView; the 完成 button or the search screen's answer ends the
 * activity with code 105 carrying addr, longitude and latitude.
 */
package com.vallador.activity.clockin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallador.R;
import com.vallador.adapter.LocationAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDataStoreBean;
import com.vallador.ui.InfoWindow;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.utils.Util;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatus.Builder;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking a nearby address. It shows the device on a Baidu map, runs a nearby POI
 * search around the located or dragged-to point, and returns the chosen entry's address, longitude
 * and latitude with result code 105.
 */
public class SelectNearAddrActivity extends NavigationActivity implements OnMapStatusChangeListener,BaiduMap.OnMapTouchListener,
		OnGetPoiSearchResultListener, AdapterView.OnItemClickListener{

	/**
	 * Request code for the text search screen; onActivityResult matches it before forwarding that
	 * screen's pick to this activity's caller.
	 */
	private static final int REQUEST_CODE = 291;

	private String bitmapdir = "";

	private static final int STORE_DETAIL = 1;

	private int loadIndex = 0;

	

	private PoiInfo mPoiInfo = null;

	/**
	 * Point the next nearby search is centred on: the latest fix while the map is untouched, the
	 * settled map target afterwards; while null, searchNearbyProcess does nothing.
	 */
	private LatLng center = null;
	private MapView mMapView = null;
	
	private PoiSearch mPoiSearch = null;
	
	private InfoWindow mWindow;

	private BaiduMap mBaiduMap;
	private double mCurrentLat = 0.0;
	private double mCurrentLon = 0.0;
	private float mCurrentAccracy;
	
	/**
	 * Set by the first touch on the map and never cleared in this class, so from then on location
	 * fixes stop moving the search centre and map gestures drive it instead.
	 */
	private boolean isTouch;
	
	private BitmapDescriptor mCurrentMarker;

	/**
	 * Heading fed to the location layer; nothing in this class changes it from 0.
	 */
	private int mCurrentDirection = 0;
	
	private MyLocationData locData;
	// 定位图层显示方式
	private LocationMode mCurrentMode;

	/**
	 * Copy of the first fix only; onMapStatusChangeFinish reads it, so a gesture before any fix
	 * ends in that method's catch block.
	 */
	private BDLocation mMyPoint;

	private BDLocation mLocation;

	/**
	 * Cleared by the first fix so the map animates to the user only once; later fixes only move
	 * the location dot.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	private ListView lv_location_position;
	/**
	 * Row returned by the 完成 button; changed by row taps and reset to 0 whenever a map gesture
	 * replaces the list.
	 */
	private int selectPosition=0;


	private TextView tv_search;


	private int accuracyCircleFillColor;
	private int accuracyCircleStrokeColor;

	private List<ValladorDataStoreBean> mDatas;

	private int mSelectedIndex;

	/**百度地图相关**/
	//定位相关
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private ArrayList<Marker> markers = new ArrayList<>();

	/**
	 * Rows of the nearby list, the same list object handed to locatorAdapter; searchNearbyProcess
	 * clears it and onGetPoiResult appends to it, each change followed by notifyDataSetChanged.
	 */
	private List<PoiInfo> datas;

	private LocationAdapter locatorAdapter;

	/**
	 * City of the latest fix, used as the POI search keyword and passed to the search screen; null
	 * until a fix arrives.
	 */
	private String city;

	private float radius;

	/**
	 * True when the caller sets the isClockIn extra; initViews then hides the map and moves the
	 * list to the top.
	 */
	private boolean isClockIn;

	private LoadWindow loadWindow;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu map SDK must be initialized before setContentView inflates the layout holding
		// the MapView.
		SDKInitializer.initialize(getApplicationContext());
		StatusBarUtil.setActivityWhiteBar(this);
		StatusBarUtil.statusBarLightMode(this);

		setContentView(R.layout.activity_select_near_addr);

		StatusBarUtil.setContentLayoutParamsOfTop(this);

		// 屏蔽掉左右滑动
		setSwipeBackEnable(false);
		setTitle();

		mMapView = (MapView) findViewById(R.id.bmapView);

		mBaiduMap = mMapView.getMap();

		mCurrentMode = LocationMode.NORMAL;
		mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.dian1);

		// Semi-transparent white (alpha 0x99) for both the fill and the outline of the accuracy
		// circle.
		accuracyCircleFillColor = 0x99ffffff;
		accuracyCircleStrokeColor = 0x99ffffff;

		// NORMAL mode with direction shown; null keeps the SDK's default location marker.
		mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
				mCurrentMode, true, null,accuracyCircleFillColor,accuracyCircleStrokeColor));

		initMapView();

		// Enabling the location layer lets setMyLocationData in the listener draw the position
		// dot.
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());

		// 设置定位监听
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型

		// Ask for a fix about every 1000 ms; while the map is untouched, each fix starts a new
		// nearby search.
		option.setScanSpan(1000);
		// "all" asks the SDK for address details with each fix, which is where getCity in the
		// listener gets its value.
		option.setAddrType("all");
		mLocClient.setLocOption(option);

		int coarsePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
		int finePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

		// Both permissions must already be granted to start at once; otherwise the request uses
		// code 1, which onRequestPermissionsResult checks before starting the client.
		if (coarsePermissionCheck == PackageManager.PERMISSION_GRANTED && finePermissionCheck == PackageManager.PERMISSION_GRANTED) {
			mLocClient.start();
		} else {
			ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,  Manifest.permission.ACCESS_FINE_LOCATION}, 1);
		}


		// 初始化搜索模块，注册搜索事件监听
		mPoiSearch = PoiSearch.newInstance();
		// Registering this activity sends this PoiSearch's results to onGetPoiResult.
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		
		// onTouch sets isTouch, and onMapStatusChangeFinish then re-searches around each new map
		// centre.
		mBaiduMap.setOnMapStatusChangeListener(this);
		mBaiduMap.setOnMapTouchListener(this);
		Button btn_header_right = findViewById(R.id.btn_header_right);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 1){
			// Only the first result, the coarse location permission, decides; if it is denied the
			// client is never started and no fixes arrive.
			if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED )) {
				mLocClient.start();
			}
		}
	}


	private void initMapView(){
	}

	@Override
	protected void initVariables() {
		isShowToast = false;
	}

	@Override
	protected void loadData() {
		// initViews reads this flag to choose the clock-in layout, so this method must run before
		// initViews.
		isClockIn = getIntent().getBooleanExtra("isClockIn",false);
	}

	@Override
	protected void initViews() {
		setTitle();
		changeCommonHeader();

		Button btn_header_right = findViewById(R.id.btn_header_right);
		Button btn_header_left = findViewById(R.id.btn_header_left);

		// Removes any icon from the left header button.
		btn_header_left.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		btn_header_right.setTextColor(Color.parseColor("#9500DA"));

		findViewById(R.id.header).setBackground(null);
		lv_location_position = findViewById(R.id.lv_location_position);
		datas = new ArrayList<>();
		locatorAdapter = new LocationAdapter(this, datas);
		locatorAdapter.setHasChangeSelectImage(true);
		lv_location_position.setAdapter(locatorAdapter);
		lv_location_position.setOnItemClickListener(this);



		findViewById(R.id.rl_search).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// city is still null before the first fix, so the search screen can receive no
				// city.
				Intent intent = new Intent(mContext, SearchNearAddrActivity.class);
				intent.putExtra("city",city);
				startActivityForResult(intent, REQUEST_CODE);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// In clock-in mode the map is hidden and the list's top margin is zeroed, so the list
		// starts at the top of its parent.
		if (isClockIn){
			mMapView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lv_location_position.getLayoutParams();
			layoutParams.topMargin = 0;
			lv_location_position.setLayoutParams(layoutParams);
		}

	}

	@Override
	protected void initEvents() {

	}

	
	/**
	 * Left 取消 closes without setting a result; right 完成 returns the row in selectPosition through
	 * selectData.
	 */
	private void setTitle(){
		registerHeadComponent("所在位置", 0,"取消", 0,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				}, "完成", 0,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						selectData(selectPosition);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
		changeCommonHeaderBlack();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed pick from the search screen is forwarded; with null data the result
		// still carries code 105 but no extras, and missing coordinates default to 0.
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
			Intent intent = new Intent();
			if (data != null){

				intent.putExtra("addr", data.getStringExtra("addr"));
				intent.putExtra("longitude", data.getDoubleExtra("longitude",0));
				intent.putExtra("latitude", data.getDoubleExtra("latitude",0));
			}
			setResult(105,intent);
			finish();
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		/**
		 * Each fix refreshes the cached coordinates, accuracy radius, city and location layer,
		 * then re-centres the search on the fix until the map has been touched.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null) {
				return;
			}
			radius = location.getRadius();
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

			// mMyPoint keeps the first fix only; later fixes leave it unchanged.
			if (mMyPoint == null){
				mMyPoint = new BDLocation();
				mMyPoint.setLatitude(location.getLatitude());
				mMyPoint.setLongitude(location.getLongitude());
			}
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
				Builder builder = new Builder();
				builder.target(ll).zoom(18f);//设置到达后的地图级别
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory
						.newMapStatus(builder.build()));//以动画的形式

			}

			// While untouched, every fix re-centres and re-runs the search, so the list refreshes
			// about once a second; for example, fixes at 1 s and 2 s each clear and refill it.
			if (!isTouch) {
				center = new LatLng(mCurrentLat, mCurrentLon);
				searchNearbyProcess();
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	/**
	 * The MapView must receive the activity's resume, pause, state-save and destroy calls so it
	 * can manage its own rendering.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//界面回到前台时恢复地图
		mMapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//界面离开时暂停地图
		mMapView.onPause();
	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// Stopping the client first and nulling mMapView makes any late fix return early in the
		// listener instead of touching a destroyed map.
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		mPoiSearch.destroy();
		super.onDestroy();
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
	 * Runs when a pan, zoom or animation settles; only after a touch does it move the search
	 * centre to the new target and reset the selection to row 0, because the list is about to be
	 * replaced.
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		try{
			double abslatitude = Math.abs(mapStatus.target.latitude - mMyPoint.getLatitude());
			double abslongitude = Math.abs(mapStatus.target.longitude - mMyPoint.getLongitude());
			if (isTouch){
				center = new LatLng(mapStatus.target.latitude,mapStatus.target.longitude);
				selectPosition = 0;
				locatorAdapter.setSelectItemIndex(0);
				searchNearbyProcess();
			}
		}
		catch (NullPointerException e) {}
	}

	/**
	 * 标记地图已被触摸
	 */
	@Override
	public void onTouch(MotionEvent event) {
		isTouch = true;
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
		// 获取POI检索结果
		if (poiResult == null
				|| poiResult.error == ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}

		if (poiResult.error == ERRORNO.NO_ERROR) {
			Log.d("xxx", poiResult.toString());
			// Hits come sorted nearest first, so row 0, the default selection, is the closest
			// place.
			List<PoiInfo> allPoi = poiResult.getAllPoi();
			mPoiInfo = allPoi.get(0);

			datas.addAll(allPoi);
			locatorAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// Stores the tapped row for 完成 and redraws so the adapter can mark it as selected.
		locatorAdapter.setSelectItemIndex(position);
		selectPosition = position;
		locatorAdapter.notifyDataSetChanged();

		SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
	}

	private void selectData(int position ){
		// No nearby place has been found (yet): nothing to hand back, the picker stays open.
		if (position < 0 || position >= datas.size()) {
			Util.showToast(mContext, "请选择位置");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("addr",datas.get(position).address);
		intent.putExtra("longitude",datas.get(position).location.longitude);
		intent.putExtra("latitude",datas.get(position).location.latitude);
		// Same code 105 and extras as the path through the search screen, so the caller reads both
		// alike.
		setResult(105,intent);
		finish();
	}

	public void searchNearbyProcess() {
		if (center==null) {
			return;
		}
		// The list is emptied at once and refilled only when onGetPoiResult arrives, so between
		// the two it shows no rows.
		datas.clear();
		locatorAdapter.notifyDataSetChanged();
		String keyword = city; //搜索的关键字
		// Searches 200 m around center, nearest first, using the city name as keyword; loadIndex
		// stays 0 here, so only the first result page is requested.
		PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
				.keyword(keyword)
				.sortType(PoiSortType.distance_from_near_to_far)
				.location(center)
				.radius(200)
				.pageNum(loadIndex)
				.scope(1);
		mPoiSearch.searchNearby(nearbySearchOption);
	}



}
