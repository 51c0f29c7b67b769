/*
 * Lets an applicant choose an intended shop location, check it against nearby stores, and submit
 * it. loadData reads the launch extras, and initViews can pre-fill the location from the passed
 * entity. The address rows open a distance-measuring screen; its 101 result supplies coordinates,
 * an address and nearby limiting stores, which fill a list, a map marker and three category lists.
 * Submitting posts the location directly for most levels, while levels 2, 5 and 7 go through a
 * confirmation dialog, a brachAddressisMainLocal request and then an intention-location request
 * carrying the lists as JSON. Responses come back through onNetworkAction and
 * onRequestFaildAction, which dispatch on the command string and hand anything else to the address
 * selection window.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.information.StoreMeasureDistance;
import com.vallador.activity.information.StoreZMDMeasureDistance;
import com.vallador.activity.information.openshop.adapter.ApplyNewDataStoreListAdapter;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.model.OpenStoreLocationBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.ui.loadwindow.custom.StoreCheckFailHasPrePopwindow;
import com.vallador.ui.loadwindow.pop.NoticePop;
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
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.util.ArrayList;

/*
* @description
* 提交意向地址
*/
public class NewOpenShopApplyNewDataActivity extends NavigationActivity implements View.OnClickListener, OnGetRoutePlanResultListener {

    private ImageView topImageView;
    private RecyclerView rv_function;
    private LinearLayout ll_store_list;
    private RelativeLayout rl_select_addr;
    private TextView tv_addr_select, tv_select_addr, tv_select_to;
    private Button btn_sumit;
    private EditText et_addr;

    private ApplyNewDataStoreListAdapter storeListAdapter;
    /**
     * Backing list for the adapter on screen, refilled in place from each check result so the
     * adapter keeps the same list instance.
     */
    private ArrayList<OpenStoreLocationBean.StoreListBean> storeList = new ArrayList<>();

    private String first;
    private String storetype;
    /**
     * Starts empty but is overwritten in loadData by the "id" extra, which may be null if the
     * caller omitted it; it is sent with every request and used to skip the applicant's own store.
     */
    private String id = "";
    private String locationAddress;
    /**
     * Level string from the launch intent; "5" and "7" (and in most places "2") switch submission
     * to the dialog and brachAddressisMainLocal path.
     */
    private String level;

    /**
     * Coordinates of the chosen location, set by the entity pre-fill or by a 101 check result;
     * they stay 0.0 if neither has happened.
     */
    private double lat, lon;
    /**
     * 申请类型
     */
    private String applyType;
    private boolean isXQD = false;
    /**
     * Area id picked in the address selection window; submission is refused while this is empty.
     */
    private String area;
    private AddressSelectionWindow addressSelectionWindow;

    NewStoreApplyProcessBean.EntityBean entity;

    /**
     * Copied from the check result's "isNoStore" extra and handed back to the caller after a
     * successful intention submission.
     */
    boolean isNoStore;

    /**
     * Initialises the map SDK before setContentView, because the layout inflates the Baidu MapView
     * and the SDK must be initialised before a MapView is created.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        isShowToast = false;
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_new_open_shop_apply_newdata);
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        routePlanSearch = RoutePlanSearch.newInstance();
        // The activity itself receives route-plan callbacks; only the walking result is handled.
        routePlanSearch.setOnGetRoutePlanResultListener(this);

        // Area picker whose two-argument onResult stores the chosen city's text and area id; the
        // three-argument variant is overridden to do nothing.
        addressSelectionWindow = new AddressSelectionWindow(mContext) {
            @Override
            public void onResult(String province, String city) {
                super.onResult(province, city);
                // A null area means the picker could not resolve the selection, so the previous
                // area is kept and the user is asked to pick again.
                if (addressSelectionWindow.getArea() == null) {
                    Util.showToast(mContext, "请求地址数据错误，请重新选择地址");
                } else {
                    tv_addr_select.setText(city);
                    NewOpenShopApplyNewDataActivity.this.area = addressSelectionWindow.getArea().getId();
                }
            }

            @Override
            public void onResult(String province, String city, String area) {

            }
        };
        addressSelectionWindow.setCanSelectGAT(true);
    }

    /**
     * Shows the picker on the UI thread, so it can also be called from a background thread.
     */
    public void selectAddress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addressSelectionWindow.show();
            }
        });
    }

    /**
     * Reads every launch extra; initViews relies on entity being set here first, or the location
     * pre-fill is skipped.
     */
    @Override
    protected void loadData() {
        storetype = getIntent().getStringExtra("storetype");
        id = getIntent().getStringExtra("id");
        first = getIntent().getStringExtra("first");
        level = getIntent().getStringExtra("level");
        applyType = getIntent().getStringExtra("applyType");
        isXQD = getIntent().getBooleanExtra("isXQD", false);
        entity = (NewStoreApplyProcessBean.EntityBean) getIntent().getSerializableExtra("entity");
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

    /**
     * Destroys the map view before the superclass teardown and drops the reference; the later
     * lifecycle callbacks that use mMapView would fail if called after this.
     */
    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Binds views, attaches the store list adapter and, when the entity already carries a
     * location, shows that address in place of the "select" prompt.
     */
    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("提交意向开店地址");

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

        // Pre-fill needs all three of address, longitude and latitude; if any is missing the user
        // must run a check before submitting.
        if (entity != null && !StringHelper.isNull(entity.getShopLocation())
                && entity.getLongitude() != null && entity.getLatitude() != null) {
            locationAddress = entity.getShopLocation();
            // Goes through String.valueOf, so it works whatever numeric or string type the getter
            // returns, as long as its text parses as a double.
            lat = Double.parseDouble(String.valueOf(entity.getLatitude()));
            lon = Double.parseDouble(String.valueOf(entity.getLongitude()));
            tv_select_addr.setText(locationAddress);
            tv_select_addr.setVisibility(View.VISIBLE);
            tv_select_to.setVisibility(View.GONE);
            // Marks the location as pre-filled; for levels 2, 5 and 7 submission then waits until
            // hasCheckedStore is set by a check result.
            isGZShasLocation = true;
        }
    }


    @Override
    protected void initEvents() {
        rl_select_addr.setOnClickListener(this);
        btn_sumit.setOnClickListener(this);
        tv_addr_select.setOnClickListener(this);
        tv_select_to.setOnClickListener(this);
        tv_select_addr.setOnClickListener(this);
    }


    /**
     * Handles three kinds of click: the address rows start a distance check, the submit button
     * validates and submits, and the area label opens the picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_addr:
            case R.id.tv_select_to:
            case R.id.tv_select_addr: {
                // Levels "5" and "7" and level "2" both open StoreZMDMeasureDistance with the same
                // extras; every other level opens StoreMeasureDistance without pre-filled
                // coordinates.
                boolean isChangeStoreMeasure = "5".equals(level) || "7".equals(level);
                boolean isDiagnoseStoreLevel = "2".equals(level);

                Intent intent = null;
                if (isChangeStoreMeasure) {
                    intent = new Intent(mContext, StoreZMDMeasureDistance.class);

                    // Only a pre-filled location that has not been checked yet is handed to the
                    // measuring screen; after one check, later checks start without these
                    // coordinates.
                    if (isGZShasLocation && !hasCheckedStore) {
                        intent.putExtra("latitude", entity.getLatitude());
                        intent.putExtra("longtitude", entity.getLongitude());
                        intent.putExtra("hasLocation", true);
                    }
                } else if (isDiagnoseStoreLevel) {
                    intent = new Intent(mContext, StoreZMDMeasureDistance.class);

                    if (isGZShasLocation && !hasCheckedStore) {
                        intent.putExtra("latitude", entity.getLatitude());
                        intent.putExtra("longtitude", entity.getLongitude());
                        intent.putExtra("hasLocation", true);
                    }
                } else {
                    intent = new Intent(mContext, StoreMeasureDistance.class);
                }

                intent.putExtra("id", id);
                intent.putExtra("level", level);
                // Request code 01 is octal for 1; onActivityResult checks only the result code,
                // not this value.
                startActivityForResult(intent, 01);
                break;
            }
            // Requires the street text, a checked or pre-filled address and an area; otherwise a
            // "fill in all details" toast is shown.
            case R.id.btn_sumit:
                String addr = et_addr.getText().toString();
                String addr2 = tv_addr_select.getText().toString();
                // All three values are required. locationAddress, lat and lon may come from the
                // entity pre-fill, and are otherwise set when a check result arrives.
                if (!StringHelper.isNull(addr) && !StringHelper.isNull(locationAddress)
                        && !StringHelper.isNull(area)) {
                    // Ten decimal places, e.g. lat 31.2 becomes "31.2000000000"; these strings are
                    // used only by the direct submission path.
                    String latitude = String.format("%.10f", lat);
                    String longitude = String.format("%.10f", lon);
                    boolean isChangeStoreMeasure = "5".equals(level) || "7".equals(level);
                    boolean isDiagnoseStoreLevel = "2".equals(level);
                    ValladorApplication.getMember(mContext).getRegisterLevel();
                    // Levels 2, 5 and 7 need confirmation first; the dialog's confirm button sends
                    // brachAddressisMainLocal, and its response leads on to submitAddrData.
                    if (isChangeStoreMeasure || isDiagnoseStoreLevel) {

                        // A pre-filled location must be checked against the map once before it can
                        // be submitted on this path.
                        if (isGZShasLocation && !hasCheckedStore) {
                            Util.showToast(mContext, "请先点击地图标记检测地址");
                            return;
                        }
                        //保护范围内有门店则提示
                        boolean isUnnormalStore = false;
                        // storeList holds every store from the last check result, including the
                        // applicant's own, unlike the three category lists.
                        if (storeList != null && storeList.size() > 0) {
                            for (OpenStoreLocationBean.StoreListBean store : storeList) {
                                // A store closer on foot than its protection range triggers the
                                // warning, e.g. a walk distance of 300 against a range of 500
                                // metres; the loop stops at the first such store.
                                if (store.getWalkDistance() < store.getDistanceProtectRange()) {
                                    isUnnormalStore = true;

                                    // Local label shadows the level field: "2", "3" and "7" map to
                                    // store-type names, and any other level leaves the label empty
                                    // in the message.
                                    String level = "";
                                    if ("2".equals(store.getLevel())) {
                                        level = "专卖店";
                                    } else if ("3".equals(store.getLevel())) {
                                        level = "旗舰店";
                                    } else if ("7".equals(store.getLevel())) {
                                        level = "小区店";
                                    }
                                    String managerName = store.getManagerName();
                                    // For store status "2" the linkage phone is put in parentheses
                                    // before the manager name.
                                    if ("2".equals(store.getStoreStatus())) {
                                        managerName = "(" + store.getLinkagePhone() + ")" + managerName;
                                    }
                                    String msg = "当前选址与" + managerName + "的" + level + "步行距离"
                                            + store.getWalkDistance() + "米，小于地址保护（" + store.getDistanceProtectRange() + "米），是否仍"
                                            + "然提交选址申请？";
                                    AlertDialog alertDialog = new AlertDialog(mContext).builder();
                                    TextView txt_msg = alertDialog.getTxt_msg();
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) txt_msg.getLayoutParams();
                                    layoutParams.topMargin = DeviceHelper.dip2px(mContext, 22);
                                    layoutParams.bottomMargin = DeviceHelper.dip2px(mContext, 12);
                                    txt_msg.setLayoutParams(layoutParams);
                                    txt_msg.setTextColor(Color.parseColor("#FF000000"));
                                    txt_msg.setTextSize(16);
                                    Button btn_pos = alertDialog.getBtn_pos();
                                    Button btn_neg = alertDialog.getBtn_neg();
                                    btn_pos.setTextColor(Color.parseColor("#FF890FE3"));
                                    btn_neg.setTextColor(mContext.getResources().getColor(R.color.black_40));
                                    alertDialog
                                            .setMsg(msg)
                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Confirming goes ahead despite the warning and
                                                    // sends the same check request as the plain
                                                    // confirmation dialog.
                                                    ConnectionManager.getInstance().brachAddressisMainLocal(mContext, id, area,
                                                            true, networkProcess, new LoadWindow(mContext));
                                                }
                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                            .show();
                                    break;
                                }
                            }
                        }

                        // No store inside its protection range, so the dialog only asks the user
                        // to confirm the combined area label and street text.
                        if (!isUnnormalStore) {
                            AlertDialog alertDialog = new AlertDialog(mContext).builder();
                            TextView txt_msg = alertDialog.getTxt_msg();
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) txt_msg.getLayoutParams();
                            layoutParams.topMargin = DeviceHelper.dip2px(mContext, 22);
                            layoutParams.bottomMargin = DeviceHelper.dip2px(mContext, 12);
                            txt_msg.setLayoutParams(layoutParams);
                            txt_msg.setTextColor(Color.parseColor("#FF000000"));
                            txt_msg.setTextSize(16);
                            Button btn_pos = alertDialog.getBtn_pos();
                            Button btn_neg = alertDialog.getBtn_neg();
                            btn_pos.setTextColor(Color.parseColor("#FF890FE3"));
                            btn_neg.setTextColor(mContext.getResources().getColor(R.color.black_40));
                            alertDialog
                                    .setMsg("您的意向地址为：" + addr2 + addr)
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ConnectionManager.getInstance().brachAddressisMainLocal(mContext, id, area,
                                                    true, networkProcess, new LoadWindow(mContext));
                                        }
                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                                    .show();
                        }
                    } else {
                        // Levels other than 2, 5 and 7 submit the location at once with no dialog;
                        // success sets result 102 and closes the screen.
                        ConnectionManager.getInstance().requestSubmitStoreLocation(mContext, id, longitude,
                                latitude, locationAddress, addr, first, area, true, networkProcess, new LoadWindow(mContext));
                    }
                } else {
                    Util.showToast(mContext, "请填写完整资料");
                }
                break;
            case R.id.tv_addr_select:
                selectAddress();
                break;
        }
    }

    /**
     * Sends the intention-location request with the three category lists serialised as JSON
     * arrays; it is reached after a successful brachAddressisMainLocal response or after the user
     * confirms its code-400 notice.
     */
    private void submitAddrData() {
        String addr = et_addr.getText().toString();
        tv_addr_select.getText().toString();
        if (!StringHelper.isNull(addr) && !StringHelper.isNull(locationAddress)
                && !StringHelper.isNull(area)) {
            String latitude = String.format("%.10f", lat);
            String longitude = String.format("%.10f", lon);
            // Each list comes from the latest check result; with no check yet they are empty and
            // serialise to "[]".
            String storeYYD = gson.toJson(limitYYDStores);
            String storeXQD = gson.toJson(limitXQDStores);
            String storeZMD = gson.toJson(limitZMDStores);
            ConnectionManager.getInstance().requestSubmitIntentionLocation(mContext, id, longitude,
                    latitude, locationAddress, addr, first, area, storeYYD, storeXQD,
                    storeZMD, true, networkProcess, new LoadWindow(mContext));
        } else {
            Util.showToast(mContext, "请填写完整资料");
        }
    }

    /**
     * Shared serializer for the category lists in submitAddrData.
     */
    Gson gson = new Gson();

    /**
     * Set by the first 101 check result; for a pre-filled location on levels 2, 5 and 7 it gates
     * submission and stops the pre-filled coordinates being passed on again.
     */
    private boolean hasCheckedStore = false;
    /**
     * The three lists split the nearby limiting stores by category for submission and for the
     * result handed back; each is cleared and refilled on every check result.
     */
    ArrayList<OpenStoreLocationBean.StoreListBean> limitZMDStores = new ArrayList<>();
    ArrayList<OpenStoreLocationBean.StoreListBean> limitXQDStores = new ArrayList<>();
    ArrayList<OpenStoreLocationBean.StoreListBean> limitYYDStores = new ArrayList<>();

    /**
     * Handles only result code 101 and expects data to be non-null with it; missing coordinate
     * extras default to 0.0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            hasCheckedStore = true;
            // Clearing first keeps a repeated check from adding the same stores twice.
            limitZMDStores.clear();
            limitXQDStores.clear();
            limitYYDStores.clear();
            lat = data.getDoubleExtra("lat", 0.0);
            lon = data.getDoubleExtra("lon", 0.0);
            locationAddress = data.getStringExtra("locationAddress");

            Log.d("测试选择地址", "lat:!!!! " + lat + "lon!!!!!" + lon + "!!!!locationAddress" + locationAddress);

            // Stores near the checked location, as returned by the measuring screen; a null list
            // leaves all three categories empty and hides the store list.
            ArrayList<OpenStoreLocationBean.StoreListBean> limitStores =
                    (ArrayList<OpenStoreLocationBean.StoreListBean>)
                            data.getSerializableExtra("limitStores");
            isNoStore = data.getBooleanExtra("isNoStore", false);

            if (limitStores != null) {
                for (int i = 0; i < limitStores.size(); i++) {
                    OpenStoreLocationBean.StoreListBean storeListBean = limitStores.get(i);

                    // The applicant's own store is left out of all three categories.
                    if (storeListBean.getId().equals(id)) {
                    } else {
                        // Shop status "31" places a store in the YYD list whatever its level.
                        if ("31".equals(storeListBean.getShopStatus())) {
                            limitYYDStores.add(storeListBean);
                        } else {
                            // Otherwise levels "2" and "3" go to the ZMD list and "7" and "5" to
                            // the XQD list; a store of any other level lands in none of them.
                            if ("2".equals(storeListBean.getLevel()) || "3".equals(storeListBean.getLevel())) {
                                limitZMDStores.add(storeListBean);
                            } else if ("7".equals(storeListBean.getLevel()) || "5".equals(storeListBean.getLevel())) {
                                limitXQDStores.add(storeListBean);
                            }
                        }
                    }

                }
            }

            tv_select_addr.setText(locationAddress);
            tv_select_addr.setVisibility(View.VISIBLE);
            tv_select_to.setVisibility(View.GONE);


            if (limitStores != null && limitStores.size() > 0) {
                ll_store_list.setVisibility(View.VISIBLE);
                if (storeList != null) {
                    storeList.clear();
                    // The full, unfiltered list is shown, so the applicant's own store can appear
                    // here although it is left out of the submitted lists.
                    storeList.addAll(limitStores);

                    storeListAdapter.notifyDataSetChanged();
                }
            } else {
                ll_store_list.setVisibility(View.GONE);
            }

            // Moves the map to the new location after every successful check.
            loadNeabyStoreListData();
        }
    }

    private MapView mMapView = null;
    private BaiduMap mBaiduMap;


    /**
     * Swaps the header image for the map and draws a single marker at lat/lon; clearing the map
     * first means only the newest location is ever marked. Zoom 18 shows street level.
     */
    private void loadNeabyStoreListData() {
        topImageView.setVisibility(View.GONE);
        mMapView.setVisibility(View.VISIBLE);

        LatLng ll = new LatLng(lat, lon);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ico_map_collcation);
        MarkerOptions option = new MarkerOptions().position(ll).icon(bitmap);
        if (option != null) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("position", 0);
            option.extraInfo(mBundle);
            mBaiduMap.clear();
            mBaiduMap.addOverlay(option);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Dispatches a successful response by its command string; any command not listed is passed on
     * to the address selection window, which sends its own area requests.
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Direct submission succeeded: result 102 tells the caller and the screen closes.
        if (response.getCommand() == "store/2.9.0/submitStoreLocation") {
            setResult(102);
            finish();
        } else if (response.getCommand() == "store/2.9.104/submitIntentionLocation") {
            // Shows the server message, then notifies any callback registered under
            // PACHASE_OPEN_STORE_GOODS before deciding where to go next.
            Util.showToast(mContext, response.getMsg());
            IContractSubmit callback = CallbackManager.getInstance().getCallback(CallbackType.PACHASE_OPEN_STORE_GOODS);
            if (null != callback) {
                callback.submit(new Object());
            }

            // Result data for the caller: the three lists, the address and the no-store flag, used
            // only in the 105 branch below.
            Intent intent = new Intent();
            intent.putExtra("limitZMDStores", limitZMDStores);
            intent.putExtra("limitXQDStores", limitXQDStores);
            intent.putExtra("limitYYDStores", limitYYDStores);
            intent.putExtra("locationAddress", locationAddress);
            intent.putExtra("isNoStore", isNoStore);
            // Only levels "2" and "7" count here, so level "5", which took the dialog path on
            // submit, finishes with result 105 like the other levels.
            boolean isDiagnoseStoreLevel = "2".equals(level);
            boolean isChangeStoreMeasure = "7".equals(level);
            ValladorApplication.getMember(mContext).getRegisterLevel();
            if (!isDiagnoseStoreLevel && !isChangeStoreMeasure) {
                setResult(105, intent);
                finish();
            } else {
                // Merges the three lists in the order ZMD, XQD, YYD for the checked-stores screen.
                rigionStoreList.clear();
                rigionStoreList.addAll(limitZMDStores);
                rigionStoreList.addAll(limitXQDStores);
                rigionStoreList.addAll(limitYYDStores);

                Intent intent1 = new Intent(mContext, StoreCheckedListActivity.class);
                intent1.putExtra("rigionStoreList", rigionStoreList);
                intent1.putExtra("isZMDWaiteVerify", true);
                startActivity(intent1);
                // Returns the back stack to NewOpenShopStatusActivity after opening the
                // checked-stores screen.
                AppManager.getInstance().backTargetActivity(NewOpenShopStatusActivity.class);
            }
        } else if (response.getCommand() == "store/2.9.104/refundReserve") {
            Util.showToast(mContext, response.getMsg());
            AppManager.getInstance().backTargetActivity(ValladorActivity.class);
        } else if (response.getCommand() == "store/3.0.119/brachAddressisMainLocal") {
            submitAddrData();
        } else {
            addressSelectionWindow.onNetworkAction(response);
        }

    }

    /**
     * Shows the server message for the three submit-style commands, except code 408, which is
     * handled separately or silently.
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "store/2.9.0/submitStoreLocation" || response.getCommand() == "store/2.9.104/submitIntentionLocation"
                || response.getCommand() == "store/2.9.104/refundReserve") {

            if (response.getCode() != 408) {
                Util.showToast(mContext, response.getMsg());
            }

            // Code 408 on intention submission opens a dedicated failure popup that receives the
            // message and the apply type.
            if (response.getCommand() == "store/2.9.104/submitIntentionLocation" && response.getCode() == 408) {
                StoreCheckFailHasPrePopwindow storeCheckFailHasPrePopwindow = new StoreCheckFailHasPrePopwindow(mContext, response.getMsg(), applyType);
                storeCheckFailHasPrePopwindow.show();
            }
        } else if (response.getCommand() == "store/3.0.119/brachAddressisMainLocal" && response.getCode() == 400) {
            new NoticePop(mContext)
                    .bindData("温馨提示", response.getMsg())
                    .setConfirmColor(mContext.getResources().getColor(R.color.violet)) //修改dialog 默认颜色
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setmConfirmInterface(new NoticePop.ConfirmInterface() {
                        @Override
                        public void confirm() {
                            submitAddrData();
                        }
                    }).showPopupWindow();
        } else {
            // Failures of other commands, including the address check with codes other than 400,
            // go to the address selection window.
            addressSelectionWindow.onRequestFaildAction(response);
        }
    }

    /**
     * Created in initVariables with this activity as its listener; used only by
     * searchButtonProcess.
     */
    private RoutePlanSearch routePlanSearch = null;
    /**
     * True once the entity supplied a complete location in initViews; it is never reset in this
     * screen.
     */
    private boolean isGZShasLocation = false;


    /**
     * 发起步行路线规划搜索
     *
     * @param start 起点坐标
     * @param end   终点坐标
     */

    public void searchButtonProcess(LatLng start, LatLng end) {


        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);

        // The search is asynchronous; its distance arrives in onGetWalkingRouteResult.
        routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(stNode)
                .to(enNode));
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    /**
     * Shows the length in metres of the first walking route, if any was found; an empty result
     * shows nothing.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        Log.d("onGetWalkingRouteResult", "onGetWalkingRouteResult: " + result.toString());
        if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
            WalkingRouteLine walkingRouteLine = result.getRouteLines().get(0);
            int distance = walkingRouteLine.getDistance();
            Util.showToast(mContext, "步行距离为" + distance + "米");
        }

    }

    /**
     * The remaining route types are not used here, so their callbacks are left empty.
     */
    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    /**
     * Returns the id from the launch intent, which may be null if the extra was absent.
     */
    public String getId() {
        return id;
    }


    /**
     * Filled only just before StoreCheckedListActivity is started; cleared each time so a repeated
     * submission does not carry old stores.
     */
    ArrayList<OpenStoreLocationBean.StoreListBean> rigionStoreList = new ArrayList<>();
}
