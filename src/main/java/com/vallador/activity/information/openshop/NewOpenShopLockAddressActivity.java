/*
 * Lets the user lock the address where a new store will open, then submits it. Tapping the address
 * row opens StoreZMDMeasureDistance for a result; a reply with result code 101 brings back
 * coordinates, an address label and a list of stores. The activity shows that list and drops a
 * marker on the map at the chosen point. The province/city/district comes from
 * AddressSelectionWindow, which fills `area`. Submit checks every input, asks for confirmation in
 * a dialog and sends the save request, whose success or failure reply arrives in onNetworkAction
 * or onRequestFaildAction; other replies go to the address window.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.information.StoreZMDMeasureDistance;
import com.vallador.activity.information.openshop.adapter.ApplyNewDataStoreListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.OpenStoreLocationBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.EditTextUtil;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 选择开店锁定地址
 */
public class NewOpenShopLockAddressActivity extends NavigationActivity implements View.OnClickListener, OnGetRoutePlanResultListener {

    /**
     * Shows the stores returned by the map picker, backed by storeListAdapter over storeList.
     */
    private RecyclerView rv_function;
    private LinearLayout ll_store_list;
    private RelativeLayout rl_select_addr;
    private ImageView topImageView;
    private TextView tv_addr_select;
    private TextView tv_select_addr;
    private TextView tv_select_to;
    private EditText et_addr;
    private EditText et_store_phone;
    private EditText et_store_name;
    private Button btn_sumit;
    /**
     * Region picker; its two-argument onResult is the only path that sets `area`.
     */
    private AddressSelectionWindow addressSelectionWindow;
    /**
     * Region id that submit requires; stays null until the picker returns a non-null area.
     */
    private String area;
    private BaiduMap mBaiduMap;
    /**
     * Label of the point picked on the map, copied from the picker result; submit checks this
     * field rather than any text on screen.
     */
    private String locationAddress;//选择的地址标记
    /**
     * Latitude and longitude both stay 0 until a result with code 101 arrives. Submit formats them
     * to ten decimals.
     */
    private double lat;
    private double lon;
    /**
     * Read from the picker result's "isNoStore" extra, which defaults to false.
     */
    boolean isNoStore;
    /**
     * The adapter holds this same list instance, so results are copied into it in place and the
     * adapter is then notified. Replacing the list would leave the adapter showing stale data.
     */
    private ArrayList<OpenStoreLocationBean.StoreListBean> storeList = new ArrayList<>();
    private ApplyNewDataStoreListAdapter storeListAdapter;
    private MapView mMapView = null;
    RoutePlanSearch routePlanSearch = null;
    ArrayList<OpenStoreLocationBean.StoreListBean> rigionStoreList;
    Gson gson;

    /**
     * Builds the Gson instance and an empty list when the activity object is created, before any
     * lifecycle callback runs.
     */
    public NewOpenShopLockAddressActivity() {
        gson = new Gson();
        rigionStoreList = new ArrayList<>();
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        isShowToast = false;
        // The map SDK must be initialised before the layout containing the MapView is inflated.
        // setContentView also has to run before initViews, whose findViewById calls depend on this
        // layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_new_open_shop_lock_address);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // Route results come back to this activity through the OnGetRoutePlanResultListener
        // callbacks below.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        // Only the area-name variant of onResult does any work; the three-id variant is left
        // empty.
        addressSelectionWindow = new AddressSelectionWindow(mContext) {
            @Override
            public void onResult(String areaId, String areaName) {
                super.onResult(areaId, areaName);
                // If the window has no area, a toast asks the user to pick again, and `area` and
                // the label keep their previous values.
                if (addressSelectionWindow.getArea() == null) {
                    Util.showToast(mContext, "请求地址数据错误，请重新选择地址");
                } else {
                    tv_addr_select.setText(areaName);
                    area = addressSelectionWindow.getArea().getId();
                }
            }

            @Override
            public void onResult(String provinceId, String cityId, String areaId) {

            }
        };
        // Enables the window's setCanSelectGAT option before the window is first shown.
        addressSelectionWindow.setCanSelectGAT(true);
    }

    /**
     * Posts show() onto the UI thread, so this method can be called from any thread.
     */
    public void selectAddress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addressSelectionWindow.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView's lifecycle is forwarded by hand in onResume, onPause and onDestroy.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // Nulls the view after destroying it, so nothing reaches the map once the activity is
        // gone.
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("锁定地址");
        topImageView = findViewById(R.id.topImageView);
        ll_store_list = findViewById(R.id.ll_store_list);
        rv_function = findViewById(R.id.rv_function);
        storeListAdapter = new ApplyNewDataStoreListAdapter(mContext, storeList);
        rv_function.setLayoutManager(new LinearLayoutManager(mContext));
        rv_function.setAdapter(storeListAdapter);
        rl_select_addr = findViewById(R.id.rl_select_addr);
        tv_addr_select = findViewById(R.id.tv_addr_select);
        tv_select_addr = findViewById(R.id.tv_select_addr);
        tv_select_to = findViewById(R.id.tv_select_to);
        btn_sumit = findViewById(R.id.btn_sumit);
        et_addr = findViewById(R.id.et_addr);
        et_store_phone = findViewById(R.id.et_store_phone);
        // Digits only, capped at 11 characters.
        et_store_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_store_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        et_store_name = findViewById(R.id.et_store_name);
        // Name input keeps only the characters the EditTextUtil filter allows, capped at 7
        // characters.
        et_store_name.setFilters(new InputFilter[]{EditTextUtil.getChineseAndLetterAndDigitFliter(), new InputFilter.LengthFilter(7)});
    }

    @Override
    protected void initEvents() {
        rl_select_addr.setOnClickListener(this);
        btn_sumit.setOnClickListener(this);
        tv_addr_select.setOnClickListener(this);
        tv_select_to.setOnClickListener(this);
        tv_select_addr.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three views open the map picker with request code 1. onActivityResult ignores
            // the request code and reacts only to result code 101.
            case R.id.rl_select_addr:
            case R.id.tv_select_addr:
            case R.id.tv_select_to:
                Intent intent = new Intent(mContext, StoreZMDMeasureDistance.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_addr_select:
                selectAddress();
                break;
            case R.id.btn_sumit:
                // Inputs are read into finals so the dialog's button listener can use the values
                // later.
                final String lockAddress = et_addr.getText().toString();
                final String locationAddress1 = tv_addr_select.getText().toString();
                final String store_lxr_name = et_store_name.getText().toString();
                final String store_lxr_phone = et_store_phone.getText().toString();
                // Checks run in order: phone, name, map marker, region, detailed address. The
                // first one that fails shows a toast and returns. Each branch tracks the click
                // itself, because the return skips the tracking call at the end of the method.
                if (StringHelper.isNull(store_lxr_phone)) {
                    Util.showToast(mContext, "请输入新店长手机号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringHelper.isNull(store_lxr_name)) {
                    Util.showToast(mContext, "请输入新店长姓名");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringHelper.isNull(locationAddress)) {
                    Util.showToast(mContext, "请选择地址标记");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringHelper.isNull(area)) {
                    Util.showToast(mContext, "请选择省市区街道");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringHelper.isNull(lockAddress)) {
                    Util.showToast(mContext, "请填写店铺的详细地址");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Fixed ten-decimal strings, e.g. lon 116.4 becomes "116.4000000000".
                final String lonStr = String.format("%.10f", lon);
                final String latStr = String.format("%.10f", lat);

                // Restyles the stock dialog: margins are converted from dp to pixels, and the
                // message and button colours are overridden.
                AlertDialog alertDialog = new AlertDialog(mContext).builder();
                TextView textView = alertDialog.getTxt_msg();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.topMargin = DeviceHelper.dip2px(mContext, 22.0f);
                layoutParams.bottomMargin = DeviceHelper.dip2px(mContext, 12.0f);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(Color.parseColor("#FF000000"));
                textView.setTextSize(16.0f);
                Button btn_pos = alertDialog.getBtn_pos();
                Button btn_neg = alertDialog.getBtn_neg();
                btn_pos.setTextColor(Color.parseColor("#FF890FE3"));
                btn_neg.setTextColor((mContext.getResources().getColor(R.color.black_40)));
                // The message joins the region label and the detailed address. Only the positive
                // button sends the save request, which shows a LoadWindow while it runs. Cancel
                // just closes the dialog.
                alertDialog.setMsg("您的锁定开店地址为：" + locationAddress1 + lockAddress)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConnectionManager.getInstance().saveOpenStoreLockAddress(mContext, lonStr, latStr, lockAddress, locationAddress1, store_lxr_name, store_lxr_phone,
                                        area, true, networkProcess, new LoadWindow(mContext));
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).show();

                break;
        }
        // Tracks the click for every path that reaches the end of the switch, including ids it
        // does not match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 101, including a cancelled picker, leaves the screen
        // unchanged. With code 101 the code reads extras from data directly.
        if (resultCode == 101) {
            // Missing coordinate extras fall back to 0.
            lat = data.getDoubleExtra("lat", 0);
            lon = data.getDoubleExtra("lon", 0);
            locationAddress = data.getStringExtra("locationAddress");
            Log.d("测试选择地址", "lat:!!!! " + lat + "lon!!!!!" + lon + "!!!!locationAddress" + locationAddress);
            // A non-empty "limitStores" list replaces the shown stores and reveals the section. A
            // missing or empty list hides the whole section.
            ArrayList<OpenStoreLocationBean.StoreListBean> storeList1 = (ArrayList<OpenStoreLocationBean.StoreListBean>) data.getSerializableExtra("limitStores");
            isNoStore = data.getBooleanExtra("isNoStore", false);
            tv_select_addr.setText(locationAddress);
            tv_select_addr.setVisibility(View.VISIBLE);
            tv_select_to.setVisibility(View.GONE);
            if (storeList1 != null && storeList1.size() > 0) {
                ll_store_list.setVisibility(View.VISIBLE);
                if (storeList != null) {
                    storeList.clear();
                    storeList.addAll(storeList1);
                    storeListAdapter.notifyDataSetChanged();
                }
            } else
                ll_store_list.setVisibility(View.GONE);
            // The map is redrawn after every accepted result, even when the store list is hidden.
            loadNeabyStoreListData();
        }
    }

    /**
     * Swaps the header image for the map, puts one marker at (lat, lon) and centres the view on
     * it.
     */
    private void loadNeabyStoreListData() {
        topImageView.setVisibility(View.GONE);
        mMapView.setVisibility(View.VISIBLE);
        LatLng p1 = new LatLng(lat, lon);
        BitmapDescriptor bitmapMe = BitmapDescriptorFactory.fromResource(R.drawable.ico_map_collcation);
        MarkerOptions option1 = new MarkerOptions()
                .position(p1)
                .icon(bitmapMe);
        if (option1 != null) {
            Bundle mBundle = new Bundle();
            // Tags the marker with position 0 in its extra-info bundle.
            mBundle.putInt("position", 0);
            option1.extraInfo(mBundle);
            // Clearing first leaves exactly one marker, the most recent pick.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(option1);
            //设置缩放中心点；缩放比例；
            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom level 18 gives a street-level view around the marker.
            builder.target(p1).zoom(18.0f);
            //给地图设置状态
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // On a successful save, the server message is shown as a toast if it is not empty, and the
        // activity closes. Replies for any other command belong to the region picker's own
        // requests and are passed on to it.
        if (response.getCommand() == "store/3.0.129/saveOpenStoreLockAddress") {
            if (!StringHelper.isNull(response.getMsg())) {
                Util.showToast(mContext, response.getMsg());
            }
            finish();
        } else
            addressSelectionWindow.onNetworkAction(response);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed save shows the server message in a popup. Confirm and cancel both leave the
        // page open, so the user can edit the form and submit again.
        if (response.getCommand() == "store/3.0.129/saveOpenStoreLockAddress") {
            new NoticePop(mContext).bindData("温馨提示", response.getMsg())
                    .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                    .setCancelText("取消").setConfirmText("确定").setmConfirmInterface(new NoticePop.ConfirmInterface() {
                @Override
                public void confirm() {


                }
            }).showPopupWindow();
        } else
            addressSelectionWindow.onRequestFaildAction(response);
    }

    /**
     * 发起路线规划搜索示例
     * 两个点 经纬度，不需要转化
     *
     * @param stLatLng 起点
     * @param enLatLng 终点
     */
    public void searchButtonProcess(LatLng stLatLng, LatLng enLatLng) {
        // Builds start and end nodes from raw coordinates with no conversion, then starts an
        // asynchronous walking search. The distance arrives later in onGetWalkingRouteResult.
        LatLng stLatLng1, enLatLng1;
        stLatLng1 = stLatLng;
        enLatLng1 = enLatLng;
        PlanNode stNode = PlanNode.withLocation(stLatLng1);
        PlanNode enNode = PlanNode.withLocation(enLatLng1);

        routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(stNode)
                .to(enNode));
        // 设置路线规划监听
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        //步行路线结果回调
        Log.d("onGetWalkingRouteResult", "onGetWalkingRouteResult: " + walkingRouteResult.toString());
        // Uses only the first route line. For example, a distance of 350 gives a toast saying the
        // walking distance is 350 metres. With no routes, no toast appears.
        if (walkingRouteResult.getRouteLines() != null && walkingRouteResult.getRouteLines().size() > 0) {
            int distances = walkingRouteResult.getRouteLines().get(0).getDistance();
            Util.showToast(mContext, "步行距离为" + distances + "米");
        }
    }


    /**
     * The transit, mass-transit, driving, indoor and biking callbacks are empty, because this
     * activity only issues walking searches.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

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
}
