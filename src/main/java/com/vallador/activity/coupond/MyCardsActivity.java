/*
 * Shows the user's coupons in three tabs (usable, used, expired), each a TabFragmentMyCards page
 * in a ViewPager linked to a TabLayout. initViews builds the tabs and their fragments in the same
 * order, so tab index, fragment index and pager position coincide, then loads the first tab.
 * Switching pages clears and reloads the newly selected fragment. Network results and failures
 * received by the activity are forwarded to the fragment at the current page. setCount rewrites
 * the current tab's title with a count, and tv_transfer opens the transfer-log screen.
 */
package com.vallador.activity.coupond;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.fragment.TabFragmentMyCards;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCardsActivity extends NavigationActivity implements View.OnClickListener {
    TextView tv_transfer;
    private ViewPager mViewPager;
    TabLayout tab_layout;
    private ArrayList<String> itemNames;
    TabAdapter mAdapter;
    /**
     * Indexed by pager position; TabAdapter returns these same instances, so the casts elsewhere
     * rely on every entry being a TabFragmentMyCards.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCardsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are built anew in initViews.
        super.onCreate(withoutSavedFragments(savedInstanceState));
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_my_cards);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
    }

    /**
     * Only the tab at the current page is renamed, so the count should belong to that page; for
     * example, index 0 with count "3" gives "可使用(3)". Any index above 2 sets an empty title.
     */
    public void setCount(String count) {
        int currentItem = mViewPager.getCurrentItem();
        String title = "";
        if (currentItem == 0) {
            title = "可使用" + "(" + count + ")";
        } else if (currentItem == 1) {
            title = "已使用" + "(" + count + ")";
        } else if (currentItem == 2) {
            title = "已失效" + "(" + count + ")";
        }
        tab_layout.getTabAt(currentItem).setText(title);

    }


    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("优惠券");
        changeCommonHeaderBlack();
        tv_transfer = (TextView) findViewById(R.id.tv_transfer);

        tab_layout = findViewById(R.id.tl); // 选项卡
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // 添加菜单数据
        itemNames = new ArrayList<String>();
        itemNames.add("可使用");
        itemNames.add("已使用");
        itemNames.add("已失效");

        // Tab i and fragment i are created together, which keeps their indices aligned with pager
        // positions.
        for (int i = 0; i < itemNames.size(); i++) {
            TabLayout.Tab tab = tab_layout.newTab().setText(itemNames.get(i)).setTag(i);
            tab_layout.addTab(tab);
            fragments.add(new TabFragmentMyCards(mContext, i));
        }
        mAdapter = new TabAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 covers all three pages, so no page view is torn down while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager removes the tabs added in the loop and rebuilds them from the
        // adapter's page titles, which come from itemNames.
        tab_layout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * @param position:当前页面，及你点击滑动的页面
             * @param positionOffset:当前页面偏移的百分比
             * @param positionOffsetPixels:当前页面偏移的像素位置
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("滑动测试偏移", "第" + position + "页");
            }

            /**
             * 此方法是页面跳转完后得到调用
             * @param position
             */
            @Override
            public void onPageSelected(int position) {
                Log.d("滑动测试", "第" + position + "页");
                // Each time a page is selected, its fragment is cleared and then reloaded, so
                // returning to a tab fetches its data again.
                TabFragmentMyCards tabFragmentMyCards = (TabFragmentMyCards) fragments.get(mViewPager.getCurrentItem());
                tabFragmentMyCards.clearData();
                tabFragmentMyCards.loadData();
            }

            /**
             * state滑动中的状态 有三种状态（0，1，2）
             * 1：正在滑动
             * 2：松手后正在滑向目标页
             * 0：什么都没做。
             * @param state
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the initial page, so the first tab is loaded explicitly
        // here.
        TabFragmentMyCards tabFragmentMyCards = (TabFragmentMyCards) fragments.get(0);
        tabFragmentMyCards.loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_transfer:
                Intent intent = new Intent(mContext, ExchangeDiscountCoupondLogsActivity.class);
                mContext.startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void initEvents() {
        tv_transfer.setOnClickListener(this);
    }


    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Every response is routed to the fragment at the pager's current position at the moment
        // it arrives.
        TabFragmentMyCards tabFragmentMyCards = (TabFragmentMyCards) fragments.get(mViewPager.getCurrentItem());
        tabFragmentMyCards.onNetworkAction(response);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures are routed the same way as successful responses.
        TabFragmentMyCards tabFragmentMyCards = (TabFragmentMyCards) fragments.get(mViewPager.getCurrentItem());
        tabFragmentMyCards.onRequestFaildAction(response);
    }

    @Override
    protected void loadData() {

    }


    /**
     * Serves the prebuilt fragments by position and the tab titles from itemNames. Both lists must
     * have the same length, because getCount uses fragments while getPageTitle indexes itemNames.
     */
    class TabAdapter extends FragmentPagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("测试fragment位置", position + "");
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return itemNames.get(position);
        }
    }


}
