/*
 * Shows the approval state of one stock check, loaded by the id passed in the intent, and offers
 * the actions each state allows. initVariables reads the id and sets up a load view. initViews
 * builds the tab bar and four lists, then requests the check. onNetworkAction stores the result,
 * switches the screen on the status string and fills the matching list. The same status drives
 * onClick: a pending check can be revoked, a rejected one resubmitted through gotoMakeSure and
 * uploadStockData, and an approved one opens the in-house products of its month.
 * stockCheckCreateBean, checkStatus and the alloct lists are shared state, written by the load
 * path and by the resubmit path.
 */
package com.vallador.activity.inventory.stockcheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.InHouseProductActivity;
import com.vallador.activity.inventory.stockcheck.adapter.CheckFailAdapter;
import com.vallador.activity.inventory.stockcheck.adapter.HasCodeAdapter;
import com.vallador.activity.inventory.stockcheck.adapter.NoCodeAdapter;
import com.vallador.activity.inventory.stockcheck.bean.AddCheckResponse;
import com.vallador.activity.inventory.stockcheck.bean.ProductStockBo;
import com.vallador.activity.inventory.stockcheck.bean.StockCheckCreateBean;
import com.vallador.activity.inventory.stockcheck.bean.StoreProductStockCheckBo;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.net.Api;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 盘点补码申请的审批状态页
 */
public class StockCheckStatusActivity extends NavigationActivity implements View.OnClickListener {
    /**
     * Check id from the intent; both the item request and the revoke request send it.
     */
    private String alloctId;

    /**
     * Server result for this check. It stays null until the item request succeeds, and the load
     * view and several click branches test for that.
     */
    private StockCheckCreateBean stockCheckCreateBean;
    private TextView tv_apply_time;
    private TabLayout tl_tabs;
    private TextView tv_left;
    private TextView tv_right;
    /**
     * Header line built from the create date plus a fixed suffix; it is shown for every status.
     */
    private String applyTime;
    private TextView tv_check_status;
    RecyclerView rv_checking_item;
    HasCodeAdapter checkingAdapter;
    RecyclerView rv_has_code_item;
    HasCodeAdapter hasCodeAdapter;
    RecyclerView rv_no_code_item;
    NoCodeAdapter noCodeAdapter;
    RecyclerView rv_fail_item;
    CheckFailAdapter checkFailAdapter;
    LinearLayoutManager linearLayoutManager;
    private TextView tv_title;
    private TextView tv_stockQuantity;
    private TextView tv_calculateQuantity;
    LoadView mLoadView;
    private LinearLayout ll_title_left;
    /**
     * Reused bean handed to the confirmation page when resubmitted counts differ from stock;
     * gotoMakeSure replaces its lists on each call.
     */
    private StockCheckCreateBean makeSureStockCheckCreateBean = new StockCheckCreateBean();
    /**
     * These lists are passed to their adapters by reference, so they are filled in place and each
     * fill is followed by notifyDataSetChanged.
     */
    List<ProductStockBo> checkingDatas = new ArrayList<>();
    List<ProductStockBo> hasCodeDatas = new ArrayList<>();
    List<ProductStockBo> noCodeDatas = new ArrayList<>();
    List<ProductStockBo> checkFailDatas = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Status string from the server: "0", "1" or "2". It is empty until loaded, so before then
     * only the back button does anything in onClick.
     */
    private String checkStatus = "";
    /**
     * Kept in a field so the listener created in initViews stays referenced alongside the
     * activity.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    ScrollView sl;
    View view_inventoty_checking;
    View view_inventoty_check_fail;
    View view_inventoty_check_success;

    /**
     * simpleDateFormat2 parses the create date, and simpleDateFormat keeps only year and month for
     * the in-house products page.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private int profitCount = 0;//盘点的数量-系统实际库存量
    /**
     * Working lists for resubmission, split by isSourceProduct. gotoMakeSure and uploadStockData
     * clear and rebuild them on every call.
     */
    ArrayList<ProductStockBo> alloctSourceProductData = new ArrayList<>();
    ArrayList<ProductStockBo> alloctProductData = new ArrayList<>();
    /**
     * alloctCount is the number of rejected items that have a count entered, and alloctEqualsCount
     * is how many of those match current stock. When the two are equal, resubmission skips the
     * confirmation page.
     */
    private int alloctCount;
    private int alloctEqualsCount;
    StoreProductStockCheckBo submitData;
    TextView tv_fail_reason;
    /**
     * Every rejected item, counted or not, split by type, for the confirmation page.
     */
    ArrayList<ProductStockBo> alloctSourceProductDataSubmit = new ArrayList<>();
    ArrayList<ProductStockBo> alloctProductDataSubmit = new ArrayList<>();


    /**
     * Opens the screen for one check; the id travels as the "alloctId" extra that initVariables
     * reads.
     */
    public static void start(Context context, String alloctId) {
        Intent intent = new Intent(context, StockCheckStatusActivity.class);
        intent.putExtra("alloctId", alloctId);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        super.initVariables();

        StatusBarUtil.setActivityTransparencyBar(this);
        StatusBarUtil.statusBarLightMode(this);

        // The content view must be set before the root and container lookups that follow.
        setContentView(R.layout.activity_stock_check_status);

        StatusBarUtil.setContentLayoutParamsOfTopWithRootView(this,findViewById(R.id.ll_root));

        alloctId = getIntent().getStringExtra("alloctId");

        // The load view treats data as present once stockCheckCreateBean is set, which happens on
        // the first successful item response.
        mLoadView =new LoadView(this,findViewById(R.id.fl_contain)){
            @Override
            public boolean isHasData() {
                return stockCheckCreateBean!=null;
            }
        };
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        sl = (ScrollView) findViewById(R.id.sl);
        tv_fail_reason = (TextView) findViewById(R.id.tv_fail_reason);
        view_inventoty_check_fail = findViewById(R.id.view_inventoty_check_fail);
        view_inventoty_check_success = findViewById(R.id.view_inventoty_check_success);
        view_inventoty_checking = findViewById(R.id.view_inventoty_checking);
        ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("库存管理");

        tv_stockQuantity = (TextView) findViewById(R.id.tv_stockQuantity);
        tv_calculateQuantity = (TextView) findViewById(R.id.tv_calculateQuantity);

        // initTab runs before the lists are looked up. That is fine because its listener reads the
        // list fields only when a tab is selected later.
        initTab();

        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_apply_time = (TextView) findViewById(R.id.tv_apply_time);
        tv_check_status = (TextView) findViewById(R.id.tv_check_status);

        rv_checking_item = (RecyclerView) findViewById(R.id.rv_checking_item);
        GridLayoutManager checkingLayoutManager = new GridLayoutManager(mContext, 2);
        rv_checking_item.setLayoutManager(checkingLayoutManager);
        // Pending items reuse HasCodeAdapter in checking mode instead of a separate adapter.
        checkingAdapter = new HasCodeAdapter(mContext, checkingDatas);
        checkingAdapter.setChecking(true);
        rv_checking_item.setAdapter(checkingAdapter);
        // Nested scrolling is off on every list so that they move with the outer ScrollView, which
        // the layout listener below scrolls.
        rv_checking_item.setNestedScrollingEnabled(false);

        rv_has_code_item = (RecyclerView) findViewById(R.id.rv_has_code_item);
        GridLayoutManager hasCodeLayoutManager = new GridLayoutManager(mContext, 2);
        rv_has_code_item.setLayoutManager(hasCodeLayoutManager);
        hasCodeAdapter = new HasCodeAdapter(mContext, hasCodeDatas);
        rv_has_code_item.setAdapter(hasCodeAdapter);
        rv_has_code_item.setNestedScrollingEnabled(false);

        rv_no_code_item = (RecyclerView) findViewById(R.id.rv_no_code_item);
        GridLayoutManager noCodeLayoutManager = new GridLayoutManager(mContext, 2);
        rv_no_code_item.setLayoutManager(noCodeLayoutManager);
        noCodeAdapter = new NoCodeAdapter(mContext, noCodeDatas);
        rv_no_code_item.setAdapter(noCodeAdapter);
        rv_no_code_item.setNestedScrollingEnabled(false);

        rv_fail_item = (RecyclerView) findViewById(R.id.rv_fail_item);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_fail_item.setLayoutManager(linearLayoutManager);
        checkFailAdapter = new CheckFailAdapter(mContext, checkFailDatas);
        rv_fail_item.setAdapter(checkFailAdapter);
        rv_fail_item.setNestedScrollingEnabled(false);

        // The request is sent once from here, and its response arrives in onNetworkAction.
        getData();

        //布局变化（如软键盘弹出）时，把获得焦点的条目滚动到可视区域内
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取可视区域高度
                Rect rect = new Rect();
                StockCheckStatusActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int bottom = rect.bottom;
                // -1 means no row of the rejected list holds focus, so there is nothing to bring
                // into view.
                if ((checkFailAdapter.getCurrentFcousPosition() == -1)) {
                    return;
                }
                // findViewByPosition returns null for a position with no laid-out view, and the
                // check below skips that case.
                View focusView = linearLayoutManager.findViewByPosition(checkFailAdapter.getCurrentFcousPosition());
                if (focusView != null) {
                    int[] loc = {0, 0};
                    focusView.getLocationOnScreen(loc);
                    int focusViewTop = loc[1];
                    // The amount by which the focused row's bottom passes the visible bottom.
                    // Example: top 1500, height 120, visible bottom 1400 gives 220, so the
                    // ScrollView moves up by 220; a zero or negative value means the row is
                    // already visible.
                    int differ = focusViewTop + focusView.getHeight() - bottom;
                    Log.d("onGlobalLayout", "onGlobalLayout:focusViewTop " + focusViewTop + "~~~differ" + differ);
                    if (differ > 0) {
                        sl.smoothScrollBy(0, differ);
                    }
                }
            }
        };
        // Registered on the decor view, so it fires on every global layout of the window,
        // including keyboard show and hide.
        StockCheckStatusActivity.this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }


    /**
     * Sets the header time and status text, the two button labels, and which of the three status
     * panels is visible. Any other status string leaves the screen unchanged.
     */
    private void controlCheckStatus(String checkStatus) {

        if ("0".equals(checkStatus)) { //审批中
            tv_apply_time.setText(applyTime);
            tv_check_status.setText("审批中");
            tv_right.setText("返回");
            tv_left.setText("撤回审批");
            view_inventoty_checking.setVisibility(View.VISIBLE);
            view_inventoty_check_success.setVisibility(View.GONE);
            view_inventoty_check_fail.setVisibility(View.GONE);
        } else if ("2".equals(checkStatus)) { //审批驳回
            tv_apply_time.setText(applyTime);
            tv_check_status.setText("审批驳回");
            tv_right.setText("重新提交");
            tv_left.setText("联系客服");
            // The resubmit button is hidden only when a loaded check says resubmission is not
            // allowed. With no bean it stays visible.
            if (stockCheckCreateBean != null && !stockCheckCreateBean.isResubmit()) {
                tv_right.setVisibility(View.GONE);
            }

            view_inventoty_checking.setVisibility(View.GONE);
            view_inventoty_check_success.setVisibility(View.GONE);
            view_inventoty_check_fail.setVisibility(View.VISIBLE);
        } else if ("1".equals(checkStatus)) { //审批成功
            // For status "1" the button labels keep their layout text; onClick gives them their
            // actions.
            tv_apply_time.setText(applyTime);
            tv_check_status.setText("审批成功");
            view_inventoty_checking.setVisibility(View.GONE);
            view_inventoty_check_success.setVisibility(View.VISIBLE);
            view_inventoty_check_fail.setVisibility(View.GONE);
        }

    }

    private void getData() {
        // The response and any failure come back through onNetworkAction and onRequestFaildAction,
        // keyed by command.
        ConnectionManager.getInstance().requestCheckItem(mContext, alloctId, true, networkProcess, mLoadView);
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Responses are told apart by their command string. This handler covers the item load and
        // the revoke.
        if (response.getCommand() == "storeStockCheck/3.1.100/stockCheckItem") {
            stockCheckCreateBean = (StockCheckCreateBean) response.getContent();
            applyTime = stockCheckCreateBean.getCreateDate() + " 提交补码申请";
            checkStatus = stockCheckCreateBean.getStatus();
            int stockQuantity = stockCheckCreateBean.getStockQuantity();
            double calculateQuantity = stockCheckCreateBean.getCalculateQuantity();
            // Stock quantity is an int shown as is, while the calculated quantity is a double
            // formatted by Util.getDoubleString.
            tv_stockQuantity.setText(stockQuantity+"");
            tv_calculateQuantity.setText("" + Util.getDoubleString(calculateQuantity));
            controlCheckStatus(checkStatus);

            // Each status fills only its own list. Lists are appended to, not cleared, and getData
            // is called only from initViews, so each list is filled once.
            if ("0".equals(checkStatus)) {
                List<ProductStockBo> productStockAuditingList = stockCheckCreateBean.getProductStockAuditingList();
                if (productStockAuditingList != null) {
                    checkingDatas.addAll(productStockAuditingList);
                }
                checkingAdapter.notifyDataSetChanged();
            } else if ("2".equals(checkStatus)) {
                List<ProductStockBo> productStockNoAdultList = stockCheckCreateBean.getProductStockNoAdultList();
                if (productStockNoAdultList != null) {
                    checkFailDatas.addAll(productStockNoAdultList);
                }
                checkFailAdapter.notifyDataSetChanged();

                LinearLayout.LayoutParams check_status_params = (LinearLayout.LayoutParams) tv_check_status.getLayoutParams();
                check_status_params.bottomMargin = 0;
                String result = stockCheckCreateBean.getResult();
                // The rejection reason comes from the result field and is shown only for status
                // "2".
                tv_fail_reason.setText("驳回理由：" + result);
                tv_fail_reason.setVisibility(View.VISIBLE);
                tv_check_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_inventory_selecting, 0, 0, 0);
            } else if ("1".equals(checkStatus)) {
                // Approved items with source codes go to the first tab's list and the rest to the
                // second, matching the tab tags 0 and 1.
                List<ProductStockBo> sourceProductStockList = stockCheckCreateBean.getSourceProductStockList();
                List<ProductStockBo> productStockList = stockCheckCreateBean.getProductStockList();
                if (sourceProductStockList != null) {
                    hasCodeDatas.addAll(sourceProductStockList);
                }
                hasCodeAdapter.notifyDataSetChanged();

                if (productStockList != null) {
                    noCodeDatas.addAll(productStockList);
                }
                noCodeAdapter.notifyDataSetChanged();
            }

        }else if(response.getCommand() == "storeStockCheck/3.1.100/revoke"){
            //通知盘点列表页刷新数据
            EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_STOCK_DATA);
            Util.showToast(mContext, "撤销成功");
            // After a revoke the stack returns to StockCheckActivity first, and then
            // AllotSuccessActivity is opened on top with true.
            backIndexPage();
            AllotSuccessActivity.start(mContext, true);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Only failures of the storeStockCheck command show the server message here; other
        // failures get only the base class handling.
        if (response.getCommand() == "storeStockCheck/3.1.100/storeStockCheck") {
            Util.showToast(mContext, response.getMsg());
        }
    }

    @Override
    protected void initEvents() {
        ll_title_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_left:
                if ("0".equals(checkStatus)) {
                    if (stockCheckCreateBean == null) {
                        Util.showToast(mContext, "获取盘点数据异常，请退出页面重试");
                        // Each early return reports the click itself, because returning skips the
                        // tracking call at the end of onClick.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    cancelCheck();
                } else if ("2".equals(checkStatus)) {
                    if (stockCheckCreateBean == null) {
                        Util.showToast(mContext, "获取盘点数据异常，请退出页面重试");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    CustomerServiceWebChatHelper.open(this);
                } else if ("1".equals(checkStatus)) {
                    backIndexPage();
                }
                break;
            case R.id.tv_right:
                if ("0".equals(checkStatus)) {
                    // The pending screen's right button returns to StockCheckActivity, the same
                    // target as backIndexPage.
                    AppManager.getInstance().backTargetActivity(StockCheckActivity.class);
                } else if ("2".equals(checkStatus)) {
                    // Rejected checks resubmit their counts, either directly or through the
                    // confirmation page.
                    gotoMakeSure();
                } else if ("1".equals(checkStatus)) { //审批成功
                    if (stockCheckCreateBean == null) {
                        Util.showToast(mContext, "获取商盘点据异常，请退出页面重试");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Date date = null;
                    try {
                        // The create date must match yyyy-MM-dd HH:mm:ss. The page gets only its
                        // year and month, and a parse failure is caught and printed, so nothing
                        // opens.
                        date = simpleDateFormat2.parse(stockCheckCreateBean.getCreateDate());
                        String time = simpleDateFormat.format(date);
                        InHouseProductActivity.start(mContext, time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void backIndexPage() {
        // Shared by the revoke success path and the left button of an approved check.
        AppManager.getInstance().backTargetActivity(StockCheckActivity.class);
    }

    private void cancelCheck() {
        // Asks for confirmation first. The revoke request is sent only from confirm, with a
        // LoadWindow shown while it runs.
        new NoticePop(mContext).bindData("温馨提示", "点击撤回将需要重新进行盘点")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setmConfirmInterface(new NoticePop.ConfirmInterface() {
                    @Override
                    public void confirm() {
                        ConnectionManager.getInstance().requestStockCheckRevoke(mContext, alloctId, true, networkProcess, new LoadWindow(mContext));
                    }
                }).showPopupWindow();
    }

    private void initTab() {
        tl_tabs = (TabLayout) findViewById(R.id.tl_tabs);
        List<String> titles = new ArrayList<String>();
        titles.add("有溯源码");
        titles.add("无溯源码");
        for (int i = 0; i < titles.size(); i++) {
            // Each tab is tagged with its index, and onTabSelected reads the tag to choose which
            // list to show.
            tl_tabs.addTab(tl_tabs.newTab().setText(titles.get(i)).setTag(i));
        }
        // select runs before the listener is attached, so the starting visibility of the two lists
        // comes from the layout, not from onTabSelected.
        tl_tabs.getTabAt(0).select();
        tl_tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = (int) tab.getTag();
                if (i == 0) {
                    rv_has_code_item.setVisibility(View.VISIBLE);
                    rv_no_code_item.setVisibility(View.GONE);
                } else {
                    rv_has_code_item.setVisibility(View.GONE);
                    rv_no_code_item.setVisibility(View.VISIBLE);
                }

                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Builds the resubmission body from the rejected list and posts it straight to the add
     * endpoint. It requires stockCheckCreateBean to be loaded.
     */
    private void uploadStockData() {
        JsonObject rootObject = new JsonObject();
        rootObject.addProperty("microId", "");
        rootObject.addProperty("checkId", stockCheckCreateBean.getCheckId());
        //替换变量微店ID
        rootObject.addProperty("microId", ValladorApplication.getMember(mContext).getMemberCardno());
        rootObject.addProperty("checkChannel", "1"); //操作渠道
        JsonArray sourceProductStockList = new JsonArray();
        JsonArray productStockList = new JsonArray();

        List<ProductStockBo> productStockNoAdultList = stockCheckCreateBean.getProductStockNoAdultList();

        alloctSourceProductData.clear();
        alloctProductData.clear();
        profitCount = 0;
        // Unlike gotoMakeSure, this loop includes every rejected item, whether or not a count was
        // entered.
        if (productStockNoAdultList != null) {
            for (ProductStockBo productStockBo : productStockNoAdultList) {
                if (productStockBo.isSourceProduct()) {
                    alloctSourceProductData.add(productStockBo);
                    int currentStock = productStockBo.getCurrentStock();
                    String count = productStockBo.getCount();
                    int diff = 0;
                    if (!StringHelper.isNull(count)) {
                        diff = Integer.valueOf(count);
                    }

                    if (currentStock < diff) {
                        //盈
                        profitCount = profitCount + (diff - currentStock);
                    }
                } else {
                    alloctProductData.add(productStockBo);
                }
            }
        }

        for (ProductStockBo data : alloctSourceProductData) {
            JsonObject object = new JsonObject();
            object.addProperty("productId", data.getProductId());
            object.addProperty("productName", data.getProductName());
            // checkStock falls back to current stock when no count was entered. Example: current
            // stock 4 with an empty count sends "4"; a count of "6" sends "6".
            object.addProperty("checkStock", StringHelper.isNull(data.getCount()) ? data.getCurrentStock() + "" : data.getCount());
            sourceProductStockList.add(object);
        }

        for (ProductStockBo data : alloctProductData) {
            JsonObject object = new JsonObject();
            object.addProperty("productId", data.getProductId());
            object.addProperty("productName", data.getProductName());
            object.addProperty("checkStock", StringHelper.isNull(data.getCount()) ? data.getCurrentStock() + "" : data.getCount());
            productStockList.add(object);
        }

        // Both lists are empty only when the rejected list is null or empty, since every item
        // lands in one of them.
        if (alloctSourceProductData.size() == 0 && alloctProductData.size() == 0) {
            Util.showToast(mContext, "请输入盘点数据");
            return;
        }

        rootObject.add("sourceProductStockList", sourceProductStockList);
        rootObject.add("productStockList", productStockList);


        //提交
        OkHttpManager.getInstance().postJson(Api.BASE_URL + "/storeStockCheck/3.1.100/addStoreStockCheck", gson.toJson(rootObject),
                new LoadCallBack<AddCheckResponse>(mContext) {
                    @Override
                    protected void onSuccess(Call call, okhttp3.Response response, AddCheckResponse o) {
                        // The body's own status is checked separately from the HTTP result. Only
                        // 200 refreshes the list page, opens the result page and closes this
                        // screen.
                        if (200 == o.getStatus()) {
                            EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_STOCK_DATA);
                            Util.showToast(mContext, "提交数据成功");
                            StockCheckResultActivity.start(mContext, stockCheckCreateBean, stockCheckCreateBean.getCheckId());
                            finish();
                        } else {
                            Util.showToast(mContext, o.getMessage());
                        }
                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {
                        if (e != null) {
                            // The toast is posted through a view so that it runs on the main
                            // thread.
                            tl_tabs.post(new Runnable() {
                                @Override
                                public void run() {
                                    Util.showToast(mContext, e.getMessage());
                                }
                            });
                        }
                    }
                }, new LoadWindow(mContext));
    }

    private void gotoMakeSure() {
        // Decides how a rejected check is resubmitted. Items with a count go into the alloct lists
        // and counters, and every item goes into the Submit lists. If all counted items match
        // current stock, the counts upload at once; otherwise the confirmation page opens with the
        // full lists.
        List<ProductStockBo> productStockNoAdultList = stockCheckCreateBean.getProductStockNoAdultList();

        alloctSourceProductData.clear();
        alloctProductData.clear();
        alloctSourceProductDataSubmit.clear();
        alloctProductDataSubmit.clear();
        profitCount = 0;
        alloctCount = 0;
        alloctEqualsCount = 0;
        if (productStockNoAdultList != null) {
            for (ProductStockBo productStockBo : productStockNoAdultList) {
                // Only items with an entered count are counted here; the Submit lists below take
                // every item.
                if (!StringHelper.isNull(productStockBo.getCount())) {
                    if (productStockBo.isSourceProduct()) {
                        alloctSourceProductData.add(productStockBo);
                        int currentStock = productStockBo.getCurrentStock();
                        String count = productStockBo.getCount();
                        int diff = 0;
                        if (!StringHelper.isNull(count)) {
                            // Integer.valueOf expects the count to be a whole-number string.
                            diff = Integer.valueOf(count);
                        }

                        if (currentStock < diff) {
                            //盈
                            profitCount = profitCount + (diff - currentStock);
                        }
                    } else {
                        alloctProductData.add(productStockBo);
                    }
                    alloctCount++;
                    // The int stock is compared with the count read as a double. Example: stock 5
                    // with count "5" matches; stock 5 with count "7" does not and adds 2 to
                    // profitCount.
                    if (productStockBo.getCurrentStock() == Double.valueOf(productStockBo.getCount())) {
                        alloctEqualsCount++;
                    }
                }

                //补全数据
                if (productStockBo.isSourceProduct()) {
                    alloctSourceProductDataSubmit.add(productStockBo);
                } else {
                    alloctProductDataSubmit.add(productStockBo);
                }
            }


        }
        if (alloctSourceProductData.size() == 0 && alloctProductData.size() == 0) {
            Util.showToast(mContext, "请输入盘点数据");
            return;
        }

        // Example: two counted items with counts "3" and "5" against stock 3 and 6 give
        // alloctCount 2 and alloctEqualsCount 1, so the confirmation page opens.
        if (alloctEqualsCount == alloctCount) { //补码时每条码数都相等 直接上传不需要跳转确认补码页
            uploadStockData();
        } else {
            // Quantities are copied from the loaded check, and the lists hold every rejected item,
            // split by type.
            makeSureStockCheckCreateBean.setStockQuantity(stockCheckCreateBean.getStockQuantity());
            makeSureStockCheckCreateBean.setCalculateQuantity(stockCheckCreateBean.getCalculateQuantity());
            makeSureStockCheckCreateBean.setSourceProductStockList(alloctSourceProductDataSubmit);
            makeSureStockCheckCreateBean.setProductStockList(alloctProductDataSubmit);
            StockCheckResultActivity.start(mContext, makeSureStockCheckCreateBean,stockCheckCreateBean.getCheckId());
        }
    }
}
