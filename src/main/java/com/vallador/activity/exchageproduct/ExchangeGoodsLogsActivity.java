/*
 * Lists exchange records in four status tabs, each backed by one TabFragmentExChangeGoodsLogs that
 * TabAdapter serves to the ViewPager. Selecting a page resets the page counter, the shared mDatas
 * list and that page's fragment, then requests the list for that position. onNetworkAction appends
 * each reply to mDatas and forwards it to the fragment whose index equals the reply's
 * "applyStatus" parameter; failures go to the visible fragment. Fragment order must therefore
 * match both tab positions and status values.
 */
package com.vallador.activity.exchageproduct;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.exchageproduct.model.ExchangeGoodsLogBean;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ExchangeGoodsLogsActivity extends NavigationActivity {

    private ViewPager viewPager;
    private TabLayout tl;
    LoadView mLoadView;
    /**
     * Collects every reply since the last clearData; the LoadView's isHasData is true only while
     * this list is non-empty.
     */
    private List<ExchangeGoodsLogBean.DatasBean> mDatas = new ArrayList<ExchangeGoodsLogBean.DatasBean>();
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> itemNames;
    private boolean isRefresh;
    /**
     * Page number sent with each list request; clearData puts it back to 1.
     */
    private int times = 1;


    public int getTimes() {
        return times;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are built anew in initViews.
        super.onCreate(withoutSavedFragments(savedInstanceState));
    }

    @Override
    protected void initVariables() {
        super.initVariables();

        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.exchange_good_logs);
        mLoadView = new LoadView(ExchangeGoodsLogsActivity.this,
                (FrameLayout) findViewById(R.id.fl_contain)) {

            @Override
            public boolean isHasData() {
                return mDatas.size() > 0;
            }

        };

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        tl = (TabLayout) findViewById(R.id.tl);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit of 10 covers all four pages, so each created fragment stays attached while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(10);
        itemNames = new ArrayList<String>();
        itemNames.add("全部");
        itemNames.add("正在审核");
        itemNames.add("审核通过");
        itemNames.add("审核驳回");
        tl.setTabMode(TabLayout.MODE_FIXED);//这个是自动分配
        tl.setupWithViewPager(viewPager);

        //循环注入标签
        for (int i = 0; i < itemNames.size(); i++) {
            tl.addTab(tl.newTab().setText(itemNames.get(i)));
            // Fragment i is created with index i, so fragment, tab and page position share one
            // index. The applyStatus lookup in onNetworkAction relies on this.
            fragments.add(new TabFragmentExChangeGoodsLogs(mContext,i));
        }
        //设置适配器
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("滑动测试偏移", "第" + position + "页");
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("滑动测试", "第" + position + "页");

                isRefresh = true;
                // clearData runs before the request so the reply lands in emptied lists and times
                // is 1. For example, switching to the third tab requests position 2 with times 1.
                clearData();
                ConnectionManager.getInstance().requestQueryReturnsList(mContext, position,times,true, networkProcess,mLoadView);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // ViewPager makes no onPageSelected call for the first page when the adapter is set, so
        // the opening tab is requested here.
        ConnectionManager.getInstance().requestQueryReturnsList(mContext, 0,times,true, networkProcess,mLoadView);
    }

    public void clearData() {
        times = 1;
        // Only the fragment of the current page is reset; the other tabs keep their rows.
        TabFragmentExChangeGoodsLogs tabFragmentExChangeGoodsLogs = (TabFragmentExChangeGoodsLogs) fragments
                .get(viewPager.getCurrentItem());
        mDatas.clear();
        tabFragmentExChangeGoodsLogs.reSetData();

    }

    public void getData() {

    }

    private void setTitle() {
        View.OnClickListener backClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener rightClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        registerHeadComponent("换货记录", 0, "返回",
                R.drawable.ico_back, backClickListener, "", 0, null);

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        ExchangeGoodsLogBean exchangeGoodsLogBean = (ExchangeGoodsLogBean) response.getContent();
        List<ExchangeGoodsLogBean.DatasBean> datas = exchangeGoodsLogBean.getDatas();
        // Appended before the status check, so mDatas grows even for replies that no fragment
        // receives.
        mDatas.addAll(datas);

        Hashtable<String, String> params = response.getParams();
        String applyStatus = "";
        for(String key : params.keySet()){
            if("applyStatus".equals(key)){
                applyStatus = params.get(key);
            }
        }
        // When the request had no applyStatus, the reply reaches no fragment.
        if(StringHelper.isNull(applyStatus))
            return ;
        // The status is parsed as a list index: "2" selects the third fragment. A non-numeric
        // value throws NumberFormatException, and a value outside 0 to 3 throws
        // IndexOutOfBoundsException.
        TabFragmentExChangeGoodsLogs tabFragmentExChangeGoodsLogs = (TabFragmentExChangeGoodsLogs) fragments
                .get(Integer.valueOf(applyStatus));
        tabFragmentExChangeGoodsLogs.onNetworkAction(response);


    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        TabFragmentExChangeGoodsLogs tabFragmentExChangeGoodsLogs = (TabFragmentExChangeGoodsLogs) fragments
        .get(viewPager.getCurrentItem());
        tabFragmentExChangeGoodsLogs.onRequestFaildAction(response);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * getItem returns the prebuilt instances by position; FragmentPagerAdapter calls it only when
     * that position has no attached fragment yet.
     */
    class TabAdapter extends FragmentPagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            //  获取tab内容
            Log.d("测试fragment位置", "" + position);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            //  tab的数量
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //  tab的标题
            return itemNames.get(position);
        }
    }
}
