/*
 * Shows a two-tab screen of stock-overflow exchange applications: the member's own applications on
 * page 0 and the ones they review on page 1, each a fragment in a ViewPager. initVariables sets
 * the content view that the lookups in initViews need; initViews then builds the tabs, fragments
 * and adapter, fires the first application-list query and the count query, and registers the
 * submit callback. Responses and failures come back here and are routed to a fragment by command,
 * except the count response, which repaints the tab badges. Tab and page changes, Enter in the
 * apply-id box and the drawer's confirm all end in selectPage, which records currentPosition,
 * re-queries the counts and asks that page's fragment for data.
 */
package com.vallador.activity.inventory.v3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.fragment.TabFragmentAllExchangeGoods;
import com.vallador.activity.basicfouritems.fragment.TabFragmentChilldExchangeGoods;
import com.vallador.activity.basicfouritems.fragment.TabFragmentExamineChilldExchangeGoods;
import com.vallador.activity.inventory.ApplyExchnageGoodsActivity;
import com.vallador.activity.inventory.model.OverflowCount;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.adapter.OrderFilterAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.FilterOrderBean;
import com.vallador.model.PayStyleBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ExchangeGoodsNewActivity extends NavigationActivity implements View.OnClickListener {

    private TabLayout tl;
    private ViewPager viewPager;
    /**
     * Pages in tab order, filled once in initViews. fragmentFor and selectPage pick and cast
     * fragments by this index, so the order must match the tab order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles; their count decides how many tabs and fragments initViews creates and how far
     * setTabView loops.
     */
    private ArrayList<String> itemNames;
    private TextView tv_back, tv_filter, tv_clear_label, tv_confirm, tv_apply;
    private RecyclerView rv_slecte_option;
    private EditText et_apply;
    private DrawerLayout dl_view;
    /**
     * Set true in initViews when the member's level number is "40".
     */
    private boolean isSSV;
    OrderFilterAdapter orderFilterAdapter;
    /**
     * Filter groups shown in the drawer list. Index 0 is the city group and index 1 the SSV group,
     * and confirmFilter reads them by those indices.
     */
    ArrayList<FilterOrderBean> filterDatas = new ArrayList<>();
    /**
     * Filter values exposed through the public getters. Each stays null until confirmFilter or the
     * Enter key sets it.
     */
    private String sameCity, isCrossFlagShip, applyId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are built anew in initViews.
        super.onCreate(withoutSavedFragments(savedInstanceState));
    }

    @Override
    protected void initEvents() {
        // All five views share onClick, which switches on the view id.
        tv_apply.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_clear_label.setOnClickListener(this);
        tv_filter.setOnClickListener(this);
        tv_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_filter:
                // The drawer is locked closed in initViews, which stops only the user's swipe;
                // this programmatic open still works.
                dl_view.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_apply:
                startActivity(ApplyExchnageGoodsActivity.class);
                break;
            case R.id.tv_confirm:
                confirmFilter();
                break;
            case R.id.tv_clear_label:
                // Clearing only resets the inputs. Nothing is re-queried until confirm is pressed.
                et_apply.setText("");
                orderFilterAdapter.clearSelectStatus();
                break;
        }
        // Each click is tracked after it is handled, including ids that no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 请求的网络状态
     *
     * @param response 网络响应对象
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The overflow-count response only repaints the tab badges. A page of a tab's list goes to
        // the tab whose query asked for it (我的申请 page 0, 我审核的 page 1); every other response
        // goes to the fragment on the page visible when the response arrives.
        if (response.getCommand() == "stockOverflow/2.9.98/queryOverflowCount") {
            // The cast relies on the count command's content being an OverflowCount.
            OverflowCount count = (OverflowCount) response.getContent();
            setTabView(count);
        } else {
            Fragment fragment = fragmentFor(response);
            if (fragment instanceof TabFragmentChilldExchangeGoods) {
                ((TabFragmentChilldExchangeGoods) fragment).onNetworkAction(response);
            } else if (fragment instanceof TabFragmentExamineChilldExchangeGoods) {
                ((TabFragmentExamineChilldExchangeGoods) fragment).onNetworkAction(response);
            } else if (fragment instanceof TabFragmentAllExchangeGoods) {
                ((TabFragmentAllExchangeGoods) fragment).onNetworkAction(response);
            }
        }

    }


    /** The tab whose list query asked for this response (我的申请 0, 我审核的 1), else the visible one. */
    private Fragment fragmentFor(Response<?> response) {
        // Example: a response to the review-page query maps to index 1. The store-condition
        // response sent by applyDataCallback matches neither command, so it goes to
        // viewPager.getCurrentItem(); with the review page showing, that is 1 too.
        return fragments.get(response.getCommand() == "stockOverflow/2.9.44/queryApplyStockOverflowPage" ? 0
                : response.getCommand() == "stockOverflow/2.9.44/queryReviewStockOverflowPage" ? 1 : viewPager.getCurrentItem());
    }

    /**
     * 请求失败的状态回调
     *
     * @param response 网络响应对象
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Count failures are not forwarded. A list query's failure goes to the tab that sent it,
        // other failures to the fragment on the page that is current at that moment.
        if (response.getCommand() != "stockOverflow/2.9.98/queryOverflowCount") {
            Fragment fragment = fragmentFor(response);
            if (fragment instanceof TabFragmentChilldExchangeGoods) {
                ((TabFragmentChilldExchangeGoods) fragment).onRequestFaildAction(response);
            } else if (fragment instanceof TabFragmentExamineChilldExchangeGoods) {
                ((TabFragmentExamineChilldExchangeGoods) fragment).onRequestFaildAction(response);
            } else if (fragment instanceof TabFragmentAllExchangeGoods) {
                ((TabFragmentAllExchangeGoods) fragment).onRequestFaildAction(response);
            }
        }

    }

    /**
     * Writes the apply and check counts into the badges of tabs 0 and 1, hiding any badge whose
     * count is zero. It also colours the name at currentPosition violet and the others grey.
     * Example: applyCount 3 and checkCount 0 leave tab 0's badge showing "3" and tab 1's hidden.
     */
    private void setTabView(OverflowCount count) {
        // Both tabs must already exist, so this can run only after initViews has added them.
        View view1 = tl.getTabAt(0).getCustomView();
        View view2 = tl.getTabAt(1).getCustomView();
        TextView tv_count1 = view1.findViewById(R.id.tv_count);
        TextView tv_count2 = view2.findViewById(R.id.tv_count);
        for (int i = 0; i < itemNames.size(); i++) {
            View view = tl.getTabAt(i).getCustomView();
            TextView tv_count = view.findViewById(R.id.tv_count);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_line = view.findViewById(R.id.tv_line);

            if (i == 0) {
                // Concatenating with "" turns the numeric count into badge text.
                tv_count.setText(count.getApplyCount() + "");
                tv_count.setVisibility(count.getApplyCount() == 0 ? View.GONE : View.VISIBLE);
                tv_count2.setVisibility(count.getCheckCount() == 0 ? View.GONE : View.VISIBLE);
            }
            if (i == 1) {
                tv_count.setText(count.getCheckCount() + "");
                tv_count.setVisibility(count.getCheckCount() == 0 ? View.GONE : View.VISIBLE);
                tv_count1.setVisibility(count.getApplyCount() == 0 ? View.GONE : View.VISIBLE);
            }
            if (i == 2) {
                tv_count.setVisibility(View.GONE);
                tv_count1.setVisibility(View.GONE);
            }
            // Colour follows currentPosition, not the TabLayout's own selection, so
            // currentPosition must be updated before the count response arrives.
            if (currentPosition == i) {
                tv_name.setTextColor(getResources().getColor(R.color.violet));
                tv_count.setBackgroundResource(R.drawable.red_point);

            } else {
                tv_name.setTextColor(Color.parseColor("#939393"));
                tv_count.setBackgroundResource(R.drawable.red_point);

            }
        }

    }

    /**
     * Loading starts from initViews instead: the first list query, the count query and the page
     * reloads.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        this.isShowToast = false;
        setSwipeBackEnable(false);
        // The soft keyboard stays hidden when the screen opens, and the window pans instead of
        // resizing when it does show.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_exchange_goods_new);
        StatusBarUtil.setContentLayoutParamsOfTop(this);

    }

    @Override
    protected void initViews() {

        // Calling equals on the constant means a null level number simply leaves isSSV false.
        if ("40".equals(ValladorApplication.getMember(mContext).getLevelnum())) {
            isSSV = true;
        }
        tv_back = findViewById(R.id.tv_back);
        tv_filter = findViewById(R.id.tv_filter);
        tv_filter.setVisibility(View.GONE);
        et_apply = findViewById(R.id.et_apply);
        rv_slecte_option = findViewById(R.id.rv_slecte_option);
        tv_clear_label = findViewById(R.id.tv_clear_label);
        tv_confirm = findViewById(R.id.tv_confirm);
        dl_view = findViewById(R.id.dl_view);
        // With the drawer locked closed, the user cannot swipe it open; only openDrawer calls can
        // show it.
        dl_view.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        itemNames = new ArrayList<>();
        viewPager = findViewById(R.id.viewPager);
        tv_apply = findViewById(R.id.tv_apply);
        tl = findViewById(R.id.tl);
        tl.setTabMode(TabLayout.MODE_FIXED);
        itemNames.add("我的申请");
        itemNames.add("我审核的");
        // One tab and one fragment are created per entry in itemNames, so tab i always pairs with
        // fragments.get(i).
        for (int i = 0; i < itemNames.size(); i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setCustomView(R.layout.custom_tab);
            TextView tv_name = tab.getCustomView().findViewById(R.id.tv_name);
            tv_name.setText(itemNames.get(i));
            tl.addTab(tab);
            if (i == 0)
                fragments.add(new TabFragmentChilldExchangeGoods(mContext, i, ""));
            else if (i == 1) {
                fragments.add(new TabFragmentExamineChilldExchangeGoods(mContext, i, ""));
            } else if (i == 2) {
                fragments.add(new TabFragmentAllExchangeGoods(mContext, i, ""));
            }
        }

        // The adapter reads the fragments list directly, so the list must be filled before
        // setAdapter.
        TabAdapter tpAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tpAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The apply button is shown only on the first page, the member's own applications.
                if (position == 0)
                    tv_apply.setVisibility(View.VISIBLE);
                else
                    tv_apply.setVisibility(View.GONE);
                // Every page selection, whether by swipe or by setCurrentItem, reloads that page's
                // fragment through selectPage.
                selectPage(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rv_slecte_option.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before generateFilterData, which calls refreshAllDatas on it.
        orderFilterAdapter = new OrderFilterAdapter(mContext, filterDatas);
        rv_slecte_option.setAdapter(orderFilterAdapter);
        rv_slecte_option.setNestedScrollingEnabled(false);
        generateFilterData();

        //请求申请单列表
        ConnectionManager.getInstance().queryApplyStockOverflowPageNew(mContext, applyId, "", "1", true, networkProcess, new LoadWindow(mContext));
        // When an application submit succeeds while this screen is open, the store condition is
        // queried. Its response is routed through onNetworkAction to the current fragment.
        CallbackManager.getInstance().addCallback(CallbackType.APPLYDATA_SUCCESS, applyDataCallback(this));
        // First fill of the tab badges. Its response reaches setTabView through the count branch
        // of onNetworkAction.
        getCountData();
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // setCurrentItem fires onPageSelected when the page actually changes, and that
                // runs selectPage, which queries the counts again.
                currentPosition = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
                getCountData();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Opening with isGotoMyExamine true lands on the review page. setCurrentItem fires
        // onPageSelected, and selectPage then moves the tab indicator to match.
        if (getIntent().getBooleanExtra("isGotoMyExamine", false)) {
              viewPager.setCurrentItem(1);
        }
        et_apply.setOnKeyListener(keyListener);
    }

    /** Also the callback of the older ExchangeGoodsActivity, which sends the same query. */
    public static IContractSubmit applyDataCallback(NavigationActivity activity) {
        // Because the reference is weak, the callback kept by CallbackManager does not by itself
        // keep the activity reachable.
        final WeakReference<NavigationActivity> ref = new WeakReference<>(activity);
        return new IContractSubmit() {
            @Override
            public void submit(Object bean) {
                NavigationActivity a = ref.get();
                // Does nothing once the activity has been collected or is finishing, so no query
                // is started for a closing screen.
                if (a != null && !a.isFinishing()) {
                    ConnectionManager.getInstance().requestQuerypenStoreCondition(a.mContext, "STANDARD", "", true, a.networkProcess, new LoadWindow(a.mContext));
                }
            }
        };
    }

    /**
     * Builds the two drawer groups: CITY with 同城市 at index 0 and 跨城市 at index 1, and SSV with the
     * single option 跨SSV. confirmFilter turns the selected indices into sameCity and
     * isCrossFlagShip.
     */
    private void generateFilterData() {
        ArrayList<PayStyleBean> payStyleBeans = new ArrayList<>();
        FilterOrderBean filterOrderBean = new FilterOrderBean();
        filterOrderBean.setType("CITY");
        filterOrderBean.setTitle("筛选方式");
        PayStyleBean payStyleBean = new PayStyleBean();
        payStyleBean.setName("同城市");
        PayStyleBean payStyleBean2 = new PayStyleBean();
        payStyleBean2.setName("跨城市");
        payStyleBeans.add(payStyleBean);
        payStyleBeans.add(payStyleBean2);
        filterOrderBean.setShowBeans(payStyleBeans);

        ArrayList<PayStyleBean> payStyleBeans2 = new ArrayList<>();
        FilterOrderBean filterOrderBean2 = new FilterOrderBean();
        filterOrderBean2.setType("SSV");
        filterOrderBean2.setTitle("筛选方式");
        PayStyleBean payStyleBean21 = new PayStyleBean();
        payStyleBean21.setName("跨SSV");
        payStyleBeans2.add(payStyleBean21);
        filterOrderBean2.setShowBeans(payStyleBeans2);


        // The order added here is the order confirmFilter relies on: city first, SSV second.
        filterDatas.add(filterOrderBean);
        filterDatas.add(filterOrderBean2);
        orderFilterAdapter.refreshAllDatas(filterDatas);
        orderFilterAdapter.notifyDataSetChanged();

    }


    /*****************************************************************************************************
     * 外部调用的方法
     ******************************************************************************************************/

    public String getApplyId() {
        // Null until Enter in the apply-id box or confirmFilter stores the trimmed text. The first
        // list query in initViews passes this null value.
        return applyId;
    }

    public String getSameCity() {
        // Null until a confirmFilter with a city option selected. Otherwise it keeps the last
        // value.
        return sameCity;
    }

    public String getIsCrossFlagShip() {
        // "1" when any SSV option was selected at the last confirm and "0" otherwise. It is null
        // before any confirm.
        return isCrossFlagShip;
    }

    /*****************************************************************************************************
     * 变量
     ******************************************************************************************************/
    ArrayList<Integer> selectedList = new ArrayList<>();
    /**
     * Scratch lists, refilled on each confirm with the selected option indices of the city group
     * (selectedList) and the SSV group (selectedList1).
     */
    ArrayList<Integer> selectedList1 = new ArrayList<>();
    /**
     * Index of the page last chosen. The tab listener and selectPage write it; setTabView reads it
     * for colours, and the Enter key and confirmFilter read it to reload the same page.
     */
    int currentPosition = 0;

    /**
     * On Enter in the apply-id box, hides the keyboard, stores the trimmed text as applyId and
     * reloads the current page with it.
     */
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                applyId = et_apply.getText().toString().trim();
                selectPage(currentPosition);

            }
            // Returning false leaves the key event to the EditText's own handling.
            return false;
        }
    };

    /*****************************************************************************************************
     * 方法
     ******************************************************************************************************/

    class TabAdapter extends FragmentPagerAdapter {
        /**
         * Serves pages straight from the fragments list, with titles from itemNames at the same
         * index.
         */
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return itemNames.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager, on any notifyDataSetChanged, that no page keeps
            // its position, so it asks for items again.
            return POSITION_NONE;
        }

    }


    private void getCountData() {
        // The count response is handled by the count branch of onNetworkAction, which passes it to
        // setTabView. A failure of this query is not forwarded to any fragment.
        ConnectionManager.getInstance().queryOverflowCount(mContext, true, networkProcess, new LoadWindow(mContext));
    }

    private void setTitle() {
        //标题变量
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl_view.openDrawer(Gravity.RIGHT);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

    }

    private void confirmFilter() {
        if (currentPosition != 2)
            return;
        dl_view.closeDrawers();
        dl_view.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        selectedList.clear();
        selectedList1.clear();
        // The selected indices come from the tag layouts that the drawer adapter stored on each
        // filter bean.
        selectedList.addAll(filterDatas.get(0).getTagFlowLayout().getSelectedList());
        selectedList1.addAll(filterDatas.get(1).getTagFlowLayout().getSelectedList());

        if (selectedList.size() > 0) {
            // Example: picking 同城市 (index 0) gives "1" and picking 跨城市 gives "0". With nothing
            // picked, sameCity keeps its previous value.
            if (selectedList.get(0) == 0) {
                sameCity = "1";
            } else {
                sameCity = "0";
            }
        }
        if (selectedList1.size() > 0) {
            // Any selection in the SSV group, which has only 跨SSV, counts as cross-flagship.
            isCrossFlagShip = "1";
        } else {
            isCrossFlagShip = "0";
        }
        applyId = et_apply.getText().toString().trim();
        // Reloads the current page so its fragment can read the new filter values through the
        // getters.
        selectPage(currentPosition);
    }

    /**
     * Shared path for tab taps, swipes, the Enter key and confirm. It records the page, refreshes
     * the badges and calls getData(true) on that page's fragment.
     */
    private void selectPage(int position) {
        currentPosition = position;

        // Moves the tab indicator and selected-text state to match the page.
        tl.setScrollPosition(currentPosition, 0, true);
        getCountData();
        tv_filter.setVisibility(View.GONE);
        if (position == 0) {
            //申请
            TabFragmentChilldExchangeGoods currentFragment = (TabFragmentChilldExchangeGoods) fragments.get(position);
            currentFragment.getData(true);

        } else if (position == 1) {
            //审核
            TabFragmentExamineChilldExchangeGoods currentFragment = (TabFragmentExamineChilldExchangeGoods) fragments.get(position);
            currentFragment.getData(true);
        } else if (position == 2) {
            //记录
            TabFragmentAllExchangeGoods currentFragment = (TabFragmentAllExchangeGoods) fragments.get(position);
            currentFragment.getData(true);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 106 is passed on, and only when the visible page holds the review
        // fragment.
        if (resultCode == 106) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof TabFragmentExamineChilldExchangeGoods) {
                ((TabFragmentExamineChilldExchangeGoods) fragment).onMyActivityResult(requestCode, resultCode, data);
            }
        }

    }
}
