/*
 * Shows the result of a stock check as two tabs, one for counted surpluses and one for shortages,
 * and submits the counted quantities to the server. The screen reads a StockCheckCreateBean from
 * the launching intent. calcData then sorts every product that has an entered count into a surplus
 * or a shortage list, and sums the totals from the source list only. After a 200 ms delay those
 * lists and totals go to the two fragments built in initTab. On submit, uploadStockData rebuilds
 * both product lists as a StoreProductStockCheckBo and posts it as JSON. On success it posts a
 * refresh event, overwrites the temporary inventory data, opens the success screen and returns to
 * StockCheckActivity.
 */
package com.vallador.activity.inventory.stockcheck;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.bean.AddCheckResponse;
import com.vallador.activity.inventory.stockcheck.bean.ProductStockBo;
import com.vallador.activity.inventory.stockcheck.bean.StockCheckCreateBean;
import com.vallador.activity.inventory.stockcheck.bean.StoreProductStockCheckBo;
import com.vallador.activity.inventory.stockcheck.fragment.StockCheckResultFragment;
import com.vallador.activity.inventory.stockcheck.utils.SpManager;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.net.Api;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 盘点结果处理
 */
public class StockCheckResultActivity extends NavigationActivity implements View.OnClickListener {
    private LinearLayout ll_title_left;
    private TextView tv_title;

    private TabLayout tl_tabs;
    private ViewPager vp_content;

    private TextView tv_stockQuantity;
    private TextView tv_calculateQuantity;
    private TextView tv_back_edit;
    private TextView tv_submit;

    /**
     * Comes from the "mData" intent extra, which both start overloads put; initVariables
     * dereferences it at once, so a launch without it fails there.
     */
    private StockCheckCreateBean mData;
    /**
     * Holds products whose entered count is above currentStock (alloctMore) or below it
     * (alloctLow), taken from both the source list and the product list.
     */
    List<ProductStockBo> alloctMore = new ArrayList<>();
    List<ProductStockBo> alloctLow = new ArrayList<>();
    /**
     * Every source-list product with a non-empty count ends up here whatever its difference;
     * alloctProductData gets the same for the product list.
     */
    List<ProductStockBo> alloctSourceProductData = new ArrayList();

    List<ProductStockBo> alloctProductData = new ArrayList<>();

    public List<StockCheckResultFragment> fragments = new ArrayList<>();
    private int selectedPosition;
    Gson gson = new Gson();
    /**
     * Null when the two-argument start was used; uploadStockData sends it as the checkId either
     * way.
     */
    public String alloctId;


    /**
     * Launches without an alloctId extra, so getStringExtra later returns null.
     */
    public static void start(Context context, StockCheckCreateBean mData) {
        Intent intent = new Intent(context, StockCheckResultActivity.class);
        intent.putExtra("mData", mData);
        context.startActivity(intent);
    }

    public static void start(Context context, StockCheckCreateBean mData,String alloctId) {
        Intent intent = new Intent(context, StockCheckResultActivity.class);
        intent.putExtra("mData", mData);
        intent.putExtra("alloctId", alloctId);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityTransparencyBar(this);
        StatusBarUtil.statusBarLightMode(StockCheckResultActivity.this);
        setContentView(R.layout.activity_stock_check_result);
        //设置padding为填充statusBar
        StatusBarUtil.setContentLayoutParamsOfTopWithRootView(StockCheckResultActivity.this, findViewById(R.id.rl_root));
        // Both lists are read from mData before any view exists, because the classification must
        // be finished before the delayed bind reads the totals.
        mData = (StockCheckCreateBean) getIntent().getSerializableExtra("mData");
        alloctId = getIntent().getStringExtra("alloctId");
        List<ProductStockBo> sourceProductStockList = mData.getSourceProductStockList();
        List<ProductStockBo> productStockList = mData.getProductStockList();

        // The source list is passed with true so only its differences add to profitCount and
        // lossCount; the product list still feeds alloctMore and alloctLow but leaves the totals
        // alone.
        calcData(sourceProductStockList, true);
        calcData(productStockList, false);
        // initView must run before initEvent and the setText calls below, since those use the
        // views it looks up.
        initView();
        initEvent();
        tv_stockQuantity.setText("" + mData.getStockQuantity());
        tv_calculateQuantity.setText("" + mData.getCalculateQuantity());
        // The bind is posted 200 ms after this setup instead of running inline. Index 0 gets the
        // surplus list with profitCount and index 1 gets the shortage list with lossCount,
        // matching the order in which initTab added the fragments.
        tv_calculateQuantity.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragments.get(0).bindData(alloctMore, profitCount);
                fragments.get(1).bindData(alloctLow, lossCount);
            }
        }, 200);
    }

    private void initEvent() {
        ll_title_left.setOnClickListener(this);
        tv_back_edit.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    private void initView() {
        ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("库存管理");
        initTab();
        tv_stockQuantity = (TextView) findViewById(R.id.tv_stockQuantity);
        tv_calculateQuantity = (TextView) findViewById(R.id.tv_calculateQuantity);
        tv_back_edit = (TextView) findViewById(R.id.tv_back_edit);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    /**
     * Both totals start at zero and only grow, so calcData is meant to run once per list for each
     * activity instance.
     */
    int profitCount;
    int lossCount;
    private int compareCount;

    /**
     * Products whose count is empty are skipped entirely and appear in no list. Example:
     * currentStock 10 and count "7" goes to alloctLow, adding 3 to lossCount for a source product.
     * Count "12" goes to alloctMore, adding 2 to profitCount. Count "10" joins neither list but is
     * still added to the source or product list. A count that is not a whole number makes
     * Integer.valueOf throw NumberFormatException.
     */
    private void calcData(List<ProductStockBo> list, boolean isSource) {
        for (ProductStockBo productStockBo : list) {
            if (StringHelper.isNull(productStockBo.getCount())) {
                continue;
            }
            int currentStock = productStockBo.getCurrentStock();
            String count = productStockBo.getCount();
            int realCount = StringHelper.isNull(count) ? 0 : Integer.valueOf(count);
            // Overwritten on every pass, so after the loop it only holds the last product's
            // difference; the surplus branch reads it in the same pass.
            compareCount = realCount - currentStock;
            if (currentStock > realCount) {
                //亏损
                alloctLow.add(productStockBo);
                if (isSource) {
                    lossCount += currentStock - realCount;
                }
            } else if (currentStock < realCount) {
                //盈利
                alloctMore.add(productStockBo);
                if (isSource) {
                    profitCount += compareCount;
                }
            }
            // This runs for equal counts too, so these lists are a superset of what went into
            // alloctMore and alloctLow.
            if (isSource) {
                alloctSourceProductData.add(productStockBo);
            } else {
                alloctProductData.add(productStockBo);
            }
        }
    }

    @Override
    protected void initViews() {
        // Swipe-back is turned off, so leaving the screen goes only through the back arrow or the
        // back-to-edit button.
        setSwipeBackEnable(false);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // The back arrow and back-to-edit both just finish, so the edit screen underneath keeps
        // its entered counts. Submission runs only when ClickFilter.filter() returns true.
        switch (v.getId()) {
            case R.id.ll_title_left:
            case R.id.tv_back_edit:
                finish();
                break;
            case R.id.tv_submit:
                if (ClickFilter.filter()) {
                    uploadStockData();
                }
                break;
        }
        // Runs after the switch for every click, including ones ClickFilter blocked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The order of titles fixes the tab indices: 0 is surplus (盘盈) and 1 is shortage (盘亏). The
     * postDelayed bind in initVariables relies on this.
     */
    private void initTab() {
        tl_tabs = (TabLayout) findViewById(R.id.tl_tabs);
        vp_content = (ViewPager) findViewById(R.id.vp_content);

        List<String> titles = new ArrayList<>();
        titles.add("盘盈");
        titles.add("盘亏");

        //tab
        for (String title : titles) {
            TabLayout.Tab tab = tl_tabs.newTab();
            tab.setText(title);
            tl_tabs.addTab(tab);
        }

        //ViewPager
        fragments.add(StockCheckResultFragment.newInstance(titles.get(0)));
        fragments.add(StockCheckResultFragment.newInstance(titles.get(1)));

        // getItem returns the prebuilt instances from fragments instead of creating new ones, so
        // the activity's references stay the ones the pager shows.
        vp_content.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Links the tabs to the pager; the tab labels then come from getPageTitle, which reads the
        // same titles list.
        tl_tabs.setupWithViewPager(vp_content);
        //预加载view的数量，这里为2
        vp_content.setOffscreenPageLimit(2);
        // selectedPosition is never assigned, so it keeps the int default of 0 and the surplus tab
        // opens first.
        tl_tabs.getTabAt(selectedPosition).select();
        vp_content.setCurrentItem(selectedPosition);
    }

    StoreProductStockCheckBo submitData;

    /**
     * The payload is built from mData's full lists, not the classified ones, so products with no
     * entered count are sent too. Their checkStock falls back to currentStock: currentStock 8 with
     * an empty count sends 8, while count "5" sends 5.
     */
    private void uploadStockData() {
        submitData = new StoreProductStockCheckBo();
        submitData.setCheckId(alloctId);
        // Fills microId from the logged-in member's card number.
        submitData.setMicroId(ValladorApplication.getMember(mContext).getMemberCardno());
        submitData.setCheckChannel("1");
        List<StoreProductStockCheckBo.ProductStockBo> sourceProductStockList = new ArrayList<>();
        for (ProductStockBo productStockBo : mData.getSourceProductStockList()) {
            StoreProductStockCheckBo.ProductStockBo productStockBo1 = new StoreProductStockCheckBo.ProductStockBo();
            productStockBo1.setProductId(productStockBo.getProductId());
            productStockBo1.setProductName(productStockBo.getProductName());
            productStockBo1.setCheckStock(StringHelper.isNull(productStockBo.getCount()) ? productStockBo.getCurrentStock() : Integer.parseInt(productStockBo.getCount()));
            sourceProductStockList.add(productStockBo1);
        }
        List<StoreProductStockCheckBo.ProductStockBo> productStockList = new ArrayList<>();
        for (ProductStockBo productStockBo : mData.getProductStockList()) {
            StoreProductStockCheckBo.ProductStockBo productStockBo1 = new StoreProductStockCheckBo.ProductStockBo();
            productStockBo1.setProductId(productStockBo.getProductId());
            productStockBo1.setProductName(productStockBo.getProductName());
            productStockBo1.setCheckStock(StringHelper.isNull(productStockBo.getCount()) ? productStockBo.getCurrentStock() : Integer.parseInt(productStockBo.getCount()));
            productStockList.add(productStockBo1);
        }
        submitData.setSourceProductStockList(sourceProductStockList);
        submitData.setProductStockList(productStockList);
        // The JSON body is the Gson form of submitData, posted through OkHttpManager with a
        // LoadCallBack typed to AddCheckResponse.
        OkHttpManager.getInstance().postJson(Api.BASE_URL + "/storeStockCheck/3.1.100/addStoreStockCheck", gson.toJson(submitData), new LoadCallBack<AddCheckResponse>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, AddCheckResponse result) {
                // Only a status of 200 counts as success; any other status shows the server's
                // message and leaves the screen open.
                if (200 == result.getStatus()) {
                    EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_STOCK_DATA);
                    // Overwrites the temporary inventory data kept by SpManager once the check is
                    // saved.
                    SpManager.setTempInventoryData("");
                    // profitCount > 0 tells the success screen whether any source product was
                    // counted above its recorded stock.
                    AllotSuccessActivity.start(mContext, result.getContent(), profitCount > 0);
                    // Asks AppManager to go back to StockCheckActivity after the success screen
                    // has been started.
                    AppManager.getInstance().backTargetActivity(StockCheckActivity.class);
                    tv_submit.setClickable(true);
                } else {
                    Util.showToast(mContext, result.getMessage());
                }

            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        }, null);
    }
}
