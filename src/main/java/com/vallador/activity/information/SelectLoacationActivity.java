/*
 * Lets the user pick a point on a Baidu map and returns it to the caller. The location client
 * centres the map on the first fix, after which panning overwrites mCurrentLat and mCurrentLon in
 * onMapStatusChangeFinish. The next button reverse-geocodes that point. The listener set in
 * initEvents then puts the latitude, longitude and resolved address into the result with code 101
 * and finishes. Location updates start only once both location permissions are granted, either in
 * onCreate or in onRequestPermissionsResult.
 */
package com.vallador.activity.information;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDataStoreBean;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择页面
 */
public class SelectLoacationActivity extends NavigationActivity implements BaiduMap.OnMapStatusChangeListener,
		BaiduMap.OnMapTouchListener {
	
	// 定位相关
	LocationClient mLocClient;
	/**
	 * Registered with mLocClient in onCreate; its callback feeds both the selection and the map's
	 * location layer.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private ImageView iv_location;
	private BitmapDescriptor mCurrentMarker;
	private MapView mMapView = null;
	private BaiduMap mBaiduMap;
	private BDLocation mLocation;
	/**
	 * Selected point. It stays 0.0 until the first fix or the first finished map move, so pressing
	 * next before then geocodes latitude 0, longitude 0.
	 */
	private double mCurrentLat = 0.0;
	private double mCurrentLon = 0.0;
	private float mCurrentAccracy;
	private Button btn_next;
	private int mCurrentDirection = 0;
	private BDLocation mMyPoint;
	private InfoWindow mInfoWindow;
	/**
	 * Cleared after the first fix, so later fixes neither reset the selection nor re-centre the
	 * map.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	private MyLocationData locData;
	private int accuracyCircleFillColor;
	private int accuracyCircleStrokeColor;
	private float radius;
	private List<ValladorDataStoreBean> mDatas;
	private static final int STORE_DETAIL = 1;
	private ArrayList<Marker> markers = new ArrayList<>();
	private int mSelectedIndex;
	private AddressSelectionWindow addressSelectionWindow;
	
	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView because the layout holds the MapView, which needs the map SDK
		// initialised first.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_store_select_location);
		setSwipeBackEnable(false);
		setTitle();
		mMapView = findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.none);
		// 全透明的白色,不显示精度圈
		accuracyCircleFillColor = 0x00FFFFFF;
		accuracyCircleStrokeColor = 0x00FFFFFF;
		// Marker and accuracy-circle colours have zero alpha, so nothing is drawn at the user's
		// position. NORMAL mode leaves the map where it was panned to when later fixes arrive.
		mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker, 0x00FFFFFF, 0x00FFFFFF));
		initMapView();
		// Needed for the setMyLocationData call in the listener to have any effect on the map.
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a fix every 1000 ms, so onReceiveLocation keeps firing for as long as the
		// client runs.
		option.setScanSpan(1000);
		option.setAddrType("all");//返回的定位结果包含地址信息,设置返回值包含的地址类型
		mLocClient.setLocOption(option);

		int link_network = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
		int location_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
		// Both coarse and fine location must be granted here. Otherwise the request-code-1 path in
		// onRequestPermissionsResult starts the client later.
		if (link_network == PackageManager.PERMISSION_GRANTED && location_permission == PackageManager.PERMISSION_GRANTED) {
			mLocClient.start();
		} else {
			ActivityCompat.requestPermissions(SelectLoacationActivity.this,
				new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION }, 1);
		}
		mBaiduMap.setOnMapStatusChangeListener(this);
		mBaiduMap.setOnMapTouchListener(this);
		// Created here and shared by the next button, which starts a lookup, and by initEvents,
		// which receives its result.
		mSearch = GeoCoder.newInstance();
	}
	
	private GeoCoder mSearch;

	@Override
	protected void initVariables() {
		isShowToast = false;
	}

	@Override
	protected void loadData() {}

	@Override
	protected void initViews() {
		btn_next = findViewById(R.id.btn_next2);
		iv_location = findViewById(R.id.iv_location);
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("lat", mCurrentLat);
				intent.putExtra("lon", mCurrentLon);
				// Reverse geocoding is asynchronous; the result intent is built, and the activity
				// finishes, only when onGetReverseGeoCodeResult runs.
				mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(mCurrentLat, mCurrentLon)));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	protected void initEvents() {
		OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
			public void onGetGeoCodeResult(GeoCodeResult result) {}
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				Intent intent = new Intent();
				intent.putExtra("lat", mCurrentLat);
				intent.putExtra("lon", mCurrentLon);
				// The address is whatever the geocoder resolved for the point sent from the next
				// button.
				intent.putExtra("locationAddress", result.getAddress());
				setResult(101, intent);
				finish();
			}
		};
		mSearch.setOnGetGeoCodeResultListener(listener);
	}

	private void setTitle() {
		String title = "选择地址";
		String back = "返回";
		// The back control closes the page without setting a result.
		registerHeadComponent(title, 0, back, 0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		} , "",0,null);
	}

	
	/**
	 * 定位结果回调
	 */
	public class MyLocationListenner implements BDLocationListener {
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// mMapView is set to null in onDestroy, so fixes delivered after destruction are
			// dropped here.
			if (location == null || mMapView == null) {
				return;
			}
			radius = location.getRadius();
			mLocation = location;
			// Only the first fix sets the selected coordinates, so a point chosen by panning is
			// kept when later fixes arrive.
			if (isFirstLoc) {
				mCurrentLat = location.getLatitude();
				mCurrentLon = location.getLongitude();
			}
			mCurrentAccracy = location.getRadius();
			// Built from every fix rather than from the selection, so the location layer follows
			// the device while the selection stays where the user panned.
			locData = new MyLocationData.Builder().accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(mCurrentDirection)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			// mMyPoint keeps only the coordinates of the first fix.
			if (mMyPoint == null) {
				mMyPoint = new BDLocation();
				mMyPoint.setLatitude(location.getLatitude());
				mMyPoint.setLongitude(location.getLongitude());
			}
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				// Centres on the first fix at zoom level 15. When that animation ends,
				// onMapStatusChangeFinish writes the same target back as the selection.
				builder.target(ll).zoom(15.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
			}
		}
		
		public void onReceivePoi(BDLocation poiLocation) {}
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
	protected void onSaveInstanceState( Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		// The client is stopped before the map is destroyed, so no further fixes arrive for a
		// released map.
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}
	
	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {}
	
	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {}
	
	@Override
	public void onMapStatusChange(MapStatus mapStatus) {}
	
	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		try {
			// Every completed move, including the first-fix animation, makes the map centre the
			// selected point.
			mCurrentLat = mapStatus.target.latitude;
			mCurrentLon = mapStatus.target.longitude;
		} catch (NullPointerException e) {}
	}
	
	@Override
	public void onTouch( MotionEvent arg0) {}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 1:
			// Only the first grant is checked before starting the client; in the order requested,
			// that is coarse location.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				mLocClient.start();
			}
			break;
		}
	}
	
	private void initMapView() {
	}
}
