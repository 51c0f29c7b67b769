/*
 * Builds a store stock check: it loads the current stock from the server, shows it on two tabs,
 * lets the user save a local draft and submits the entered counts. When data arrives, handleData
 * first merges any saved draft into the fresh response, then fragment 0 gets the source product
 * list and fragment 1 the other product list. Submitting counts filled and empty rows across both
 * lists, may show a dialog that jumps to the first empty row, and then either posts the check
 * directly or opens a result screen. mData, the three counters, currentPosition and
 * firstNotAlloctPosition are state shared by these steps.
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
import com.vallador.activity.inventory.stockcheck.fragment.StockCheckFragment;
import com.vallador.activity.inventory.stockcheck.pop.NoticePop;
import com.vallador.activity.inventory.stockcheck.utils.SpManager;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.net.Api;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class StockCheckCreateActivity extends NavigationActivity implements View.OnClickListener {
    private LinearLayout ll_title_left;

    private TextView tv_title;

    private TabLayout tl_tabs;
    private ViewPager vp_content;
    private TextView tv_stockQuantity;
    private TextView tv_calculateQuantity;
    private TextView tv_staging;
    private TextView tv_submit;


    /**
     * Opens this screen with a plain intent that carries no extras, so all data comes from the
     * network request made in initViews.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StockCheckCreateActivity.class);
        context.startActivity(intent);
    }

    /**
     * setContentView must run before the root view is looked up, so the status-bar offset can be
     * applied to R.id.rl_root.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityTransparencyBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_stock_check_create);
        StatusBarUtil.setContentLayoutParamsOfTopWithRootView(this, findViewById(R.id.rl_root));
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        ll_title_left = findViewById(R.id.ll_title_left);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("库存管理");
        tv_stockQuantity = findViewById(R.id.tv_stockQuantity);
        tv_calculateQuantity = findViewById(R.id.tv_calculateQuantity);
        // initTab fills the fragments list before getData is called, so onNetworkAction can later
        // reach fragments.get(0) and fragments.get(1).
        initTab();
        tv_staging = findViewById(R.id.tv_staging);
        tv_submit = findViewById(R.id.tv_submit);
        getData();
    }

    /**
     * The response comes back through networkProcess to onNetworkAction, or to
     * onRequestFaildAction on failure.
     */
    private void getData() {
        ConnectionManager.getInstance().requestStockCheck(mContext, true, networkProcess);
    }

    /**
     * Handles only the stock check command: it stores the bean, restores draft counts, shows the
     * two totals and hands each list to its tab.
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "storeStockCheck/3.1.100/storeStockCheck") {
            mData = (StockCheckCreateBean) response.getContent();
            handleData();

            // Concatenating with "" turns the numeric totals into text for setText.
            tv_stockQuantity.setText("" + mData.getStockQuantity());

            tv_calculateQuantity.setText("" + mData.getCalculateQuantity());

            // Index 0 is the "有溯源码" tab and index 1 the "无溯源码" tab, matching the order of titles
            // in initTab.
            fragments.get(0).bindData(mData.getSourceProductStockList());
            fragments.get(1).bindData(mData.getProductStockList());
        }
    }

    /**
     * Restores a saved draft over the fresh server data, matching rows by product id, so counts
     * typed before a local save reappear after reload.
     */
    private void handleData() {
        String tempInventoryData = SpManager.getTempInventoryData();
        StockCheckCreateBean oldData = null;
        // An empty or null draft string skips parsing, and oldData stays null, leaving mData
        // unchanged.
        if (!StringHelper.isNull(tempInventoryData)) {
            oldData = gson.fromJson(tempInventoryData, StockCheckCreateBean.class);
        }
        if (oldData != null) {
            //旧数据
            List<ProductStockBo> oldSourceProductStockList = oldData.getSourceProductStockList();
            //新数据
            List<ProductStockBo> sourceProductStockList = mData.getSourceProductStockList();
            //旧数据
            List<ProductStockBo> oldProductStockList = oldData.getProductStockList();
            //新数据
            List<ProductStockBo> productStockList = mData.getProductStockList();
            //把旧的数量拷贝到新的列表中
            copyTempDataToNetData(oldSourceProductStockList, sourceProductStockList);
            // Each list is merged only with its own counterpart, so a product's count is never
            // moved between the two tabs.
            copyTempDataToNetData(oldProductStockList, productStockList);
        }


    }

    @Override
    protected void loadData() {

    }

    /**
     * Shows the server message for a failed stock check load; other commands fall through to the
     * base class only.
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "storeStockCheck/3.1.100/storeStockCheck") {
            Util.showToast(mContext, response.getMsg());
        }
    }

    @Override
    protected void initEvents() {
        ll_title_left.setOnClickListener(this);
        tv_staging.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    /**
     * Null until the first successful load; staging and submit both check it before touching the
     * lists.
     */
    private StockCheckCreateBean mData;
    /**
     * Shared by draft save and restore and by building the submit body.
     */
    Gson gson = new Gson();
    /**
     * Row index of the first uncounted product within its list, set as a side effect of
     * getFirstNotAlloctPosition.
     */
    private int firstNotAlloctPosition;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            // Draft save: serialises the whole bean, including any entered counts, into SpManager
            // so handleData can restore it on the next load.
            case R.id.tv_staging:
                // With nothing loaded the same success toast is shown without saving; tracking is
                // done here because the return skips the call at the end.
                if (mData == null) {
                    Util.showToast(mContext, "保存到本地成功");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //进行暂存
                SpManager.setTempInventoryData(gson.toJson(mData));
                Util.showToast(mContext, "保存到本地成功");
                break;
            case R.id.tv_submit:
                // 数据尚未加载时无法提交
                if (mData == null) {
                    break;
                }
                // The counters are fields, so they must be reset on every submit or counts from an
                // earlier tap would add up.
                notAlloctCount = 0;
                alloctCount = 0;
                alloctEqualsCount = 0;

                List<ProductStockBo> allots = mData.getProductStockList();
                List<ProductStockBo> sourceAllots = mData.getSourceProductStockList();
                // Example: three rows, two filled, one of those equal to current stock, gives
                // notAlloctCount 1, alloctCount 2, alloctEqualsCount 1.
                calcNotAlloctCount(allots, false);
                calcNotAlloctCount(sourceAllots, true);
                // Nothing entered on either tab: only a confirm button is offered, and it jumps to
                // the first empty row instead of submitting.
                if (alloctCount == 0) {
                    new NoticePop(mContext).bindData("温馨提示", "请至少填写一个商品的库存")
                            .setOnlyConfirm(true)
                            .setConfirmText("继续盘点")
                            .setmConfirmInterface(new NoticePop.ConfirmInterface() {
                                @Override
                                public void confirm() {
                                    jumpFirstNotAlloctPosition();

                                }
                            }).showPopupWindow();

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Some rows are empty: cancel jumps to the first one, confirm submits anyway.
                if (notAlloctCount > 0) {

                    new NoticePop(mContext).bindData("温馨提示", "剩余" + notAlloctCount + "款产品没有盘点，是否继续提交")
                            .setCancelText("继续盘点")
                            .setmCancelInterface(new NoticePop.CancelInterface() {
                                @Override
                                public void cancel() {
                                    jumpFirstNotAlloctPosition();
                                }
                            })
                            .setConfirmText("继续提交")
                            .setmConfirmInterface(new NoticePop.ConfirmInterface() {
                                @Override
                                public void confirm() {
                                    // When every entered count equals current stock, the check is
                                    // posted directly; otherwise, as with two filled rows but one
                                    // match, the user goes to the result screen.
                                    if (alloctEqualsCount == alloctCount) {
                                        uploadStockData();

                                    } else {

                                        uploadData();
                                    }
                                }
                            }).showPopupWindow();
                } else {
                    if (alloctEqualsCount == alloctCount) {
                        uploadStockData();

                    } else {

                        uploadData();
                    }
                }

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The local variable holds the page index returned, while the field of the same name receives
     * the row index from getFirstNotAlloctPosition.
     */
    private void jumpFirstNotAlloctPosition() {

        int firstNotAlloctPosition = getFirstNotAlloctPosition();

        if (currentPosition == firstNotAlloctPosition) {
            //当前页面获取未盘点的位置，然后滑动到那
            scrollToNotAlloctPosition();
        } else {
            // currentPosition is also set here so scrollToNotAlloctPosition targets the new page
            // at once.
            vp_content.setCurrentItem(firstNotAlloctPosition);
            currentPosition = firstNotAlloctPosition;

            scrollToNotAlloctPosition();
        }
    }

    /**
     * Scrolls the current tab's list to the empty row, then after 200 ms marks that row for focus
     * and rebinds it, giving the smooth scroll time to bring it on screen.
     */
    private void scrollToNotAlloctPosition() {

        fragments.get(currentPosition).xrv_stock_check.smoothScrollToPosition(firstNotAlloctPosition);
        fragments.get(currentPosition).xrv_stock_check.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragments.get(currentPosition).stockCheckAdapter.setRequestFcousPosition(firstNotAlloctPosition);


                fragments.get(currentPosition).xrv_stock_check.getAdapter().notifyItemChanged(firstNotAlloctPosition);
            }
        }, 200);

    }

    /**
     * Returns the tab index of the first row with an empty count, checking the source list first,
     * and stores that row in firstNotAlloctPosition.
     */
    private int getFirstNotAlloctPosition() {
        List<ProductStockBo> productStockList = mData.getProductStockList();
        List<ProductStockBo> sourceProductStockList = mData.getSourceProductStockList();
        //先查有溯源码的列表
        for (int i = 0; i < sourceProductStockList.size(); i++) {
            if (StringHelper.isNull(sourceProductStockList.get(i).getCount())) {
                firstNotAlloctPosition = i;
                return 0;
            }
        }


        for (int i = 0; i < productStockList.size(); i++) {
            if (StringHelper.isNull(productStockList.get(i).getCount())) {
                firstNotAlloctPosition = i;
                return 1;
            }

        }
        // When no row is empty, the result is page 0 and firstNotAlloctPosition keeps its previous
        // value.
        return 0;
    }

    /**
     * Hands the whole bean, with its differing counts, to StockCheckResultActivity instead of
     * posting it here.
     */
    private void uploadData() {

        StockCheckResultActivity.start(mContext, mData);

    }

    private int notAlloctCount;
    private int alloctCount;

    /**
     * An empty count counts as not done; any filled count counts as done, and also as equal when
     * its numeric value matches getCurrentStock.
     */
    private void calcNotAlloctCount(List<ProductStockBo> data, boolean isSource) {
        for (int i = 0; i < data.size(); i++) {
            ProductStockBo productStockBo = data.get(i);
            if (StringHelper.isNull(productStockBo.getCount())) {
                notAlloctCount++;
            } else {
                alloctCount++;
                // Counts are compared as numbers, so text such as "5.0" and a current stock of 5
                // count as equal.
                if (productStockBo.getCurrentStock() == Double.valueOf(productStockBo.getCount())) {
                    alloctEqualsCount++;
                }

            }
        }
    }

    private int alloctEqualsCount;

    /**
     * For every draft row with a count, copies count and convertCount onto each fresh row with the
     * same product id; fresh rows without a match keep server values.
     */
    private void copyTempDataToNetData(List<ProductStockBo> oldSourceProductStockList, List<ProductStockBo> sourceProductStockList) {

        for (ProductStockBo tempData : oldSourceProductStockList) {
            for (ProductStockBo netData : sourceProductStockList) {
                if (!StringHelper.isNull(tempData.getCount()))
                    if (tempData.getProductId().equals(netData.getProductId())) {
                        netData.setCount(tempData.getCount());
                        netData.setConvertCount(tempData.getConvertCount());
                    }
            }
        }
    }

    StoreProductStockCheckBo submitData;

    /**
     * Posts the check to addStoreStockCheck with the check id, the member card number and channel
     * "1", covering both lists.
     */
    private void uploadStockData() {
        submitData = new StoreProductStockCheckBo();
        submitData.setCheckId(mData.getCheckId());
        submitData.setMicroId(ValladorApplication.getMember(mContext).getMemberCardno());
        submitData.setCheckChannel("1");

        List<StoreProductStockCheckBo.ProductStockBo> sourceSubmitList = new ArrayList<>();
        List<ProductStockBo> sourceProductStockList = mData.getSourceProductStockList();
        for (ProductStockBo productStockBo : sourceProductStockList) {

            StoreProductStockCheckBo.ProductStockBo submitProductStockBo = new StoreProductStockCheckBo.ProductStockBo();
            submitProductStockBo.setProductId(productStockBo.getProductId());
            submitProductStockBo.setProductName(productStockBo.getProductName());
            // Empty rows are submitted at their current stock; filled ones are parsed as whole
            // numbers, so "7" becomes 7 and an empty count with current stock 12 sends 12.
            submitProductStockBo.setCheckStock(StringHelper.isNull(productStockBo.getCount()) ? productStockBo.getCurrentStock() : Integer.parseInt(productStockBo.getCount()));
            sourceSubmitList.add(submitProductStockBo);
        }
        List<StoreProductStockCheckBo.ProductStockBo> productSubmitList = new ArrayList<>();
        List<ProductStockBo> productStockList = mData.getProductStockList();
        for (ProductStockBo productStockBo : productStockList) {

            StoreProductStockCheckBo.ProductStockBo submitProductStockBo = new StoreProductStockCheckBo.ProductStockBo();
            submitProductStockBo.setProductId(productStockBo.getProductId());
            submitProductStockBo.setProductName(productStockBo.getProductName());
            submitProductStockBo.setCheckStock(StringHelper.isNull(productStockBo.getCount()) ? productStockBo.getCurrentStock() : Integer.parseInt(productStockBo.getCount()));
            productSubmitList.add(submitProductStockBo);
        }
        submitData.setSourceProductStockList(sourceSubmitList);
        submitData.setProductStockList(productSubmitList);
        OkHttpManager.getInstance().postJson(Api.BASE_URL + "/storeStockCheck/3.1.100/addStoreStockCheck", gson.toJson(submitData), new LoadCallBack<AddCheckResponse>(mContext) {
            @Override
            protected void onSuccess(Call call, okhttp3.Response response, AddCheckResponse responseObject) {
                // Status 200: the stock refresh event is posted, the draft is cleared so it is not
                // restored again, the success screen opens and the stack returns to
                // StockCheckActivity.
                if (200 == responseObject.getStatus()) {
                    EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_STOCK_DATA
                    );
                    SpManager.setTempInventoryData("");
                    AllotSuccessActivity.start(mContext, responseObject.getContent(), false
                    );
                    AppManager.getInstance().backTargetActivity(StockCheckActivity.class);
                } else {
                    // Any other status shows the server's message and keeps the screen and the
                    // draft as they are.
                    Util.showToast(mContext, responseObject.getMessage());
                }
            }

            @Override
            protected void onEror(Call call, int responseCode, Exception e) {

            }
        }, null);
    }

    /**
     * Index of the tab on screen, kept by onPageSelected and jumpFirstNotAlloctPosition and read
     * when scrolling.
     */
    private int currentPosition = 0;

    /**
     * Public list of the two tab fragments; positions match the tab order.
     */
    public List<StockCheckFragment> fragments = new ArrayList<>();
    /**
     * Keeps its default of 0 in this class, so the first tab opens selected.
     */
    private int selectedPosition;

    private void initTab() {

        tl_tabs = (TabLayout) findViewById(R.id.tl_tabs);
        vp_content = (ViewPager) findViewById(R.id.vp_content);

        List<String> titles = new ArrayList<>();
        titles.add("有溯源码");
        titles.add("无溯源码");
        for (String title : titles) {
            tl_tabs.addTab(tl_tabs.newTab().setText(title));
        }
        fragments.add(StockCheckFragment.newInstance(titles.get(0)));
        fragments.add(StockCheckFragment.newInstance(titles.get(1)));


        // Serves pages straight from the fragments list, so the pager has exactly as many pages as
        // there are titles.
        vp_content.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // Stores whichever instance the adapter actually attaches, so bindData and the scroll
            // code reach the fragment on screen.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object fragment = super.instantiateItem(container, position);
                fragments.set(position, (StockCheckFragment) fragment);
                return fragment;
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
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Tab taps and swipes both update the page used by scrollToNotAlloctPosition.
                currentPosition = (position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tl_tabs.setupWithViewPager(vp_content);
        // A limit of 2 covers both pages, so neither tab's fragment is destroyed while switching.
        vp_content.setOffscreenPageLimit(2);
        tl_tabs.getTabAt(selectedPosition).select();
        vp_content.setCurrentItem(selectedPosition);
    }

}
