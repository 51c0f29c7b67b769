/*
 * Lists exchange requests in three review-state tabs backed by a ViewPager. Each tab has one
 * TabFragmentExchangeInfo. Tab positions 0, 1 and 2 map to status codes 10, 20 and 30 in
 * requestFindReviewChangePage. Responses from the shared network callback go to the fragment at
 * the pager's current item, and their content is also appended to exchangeInfoListBeans, which
 * LoadView checks for existing data. A response from the review-change service, a page switch, and
 * a result code of 105 all reload the current tab: they re-request its status and clear the shared
 * list and that fragment.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.fragment.TabFragmentExchangeInfo;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ExchangeInfoListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/*
* 置换中的页面
**/
public class ExChangeingActivity extends NavigationActivity {
    private ArrayList<String> itemNames;
    private ViewPager viewPager;
    private TabLayout tl;
    /**
     * Page number sent with every list request; this class only ever sets it back to 1.
     */
    private int times = 1;
    private int selectPositon;
    /**
     * Indexed by tab position: the adapter, clearData and the network callbacks all reach a
     * fragment through viewPager.getCurrentItem().
     */
    private List<TabFragmentExchangeInfo> fragments = new ArrayList<>();
    /**
     * Gathers the content of every list response; clearData empties it whenever a tab is reloaded.
     */
    ArrayList<ExchangeInfoListBean> exchangeInfoListBeans = new ArrayList<>();
    LoadView mLoadView;

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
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
        setContentView(R.layout.activity_exchanging);
        // The loading view sits in fl_contain and treats the screen as having data once any
        // exchange entry has been appended.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                //是否已有置换数据
                return exchangeInfoListBeans.size() > 0;
            }
        };
    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {
        // Title bar with only a left action, which closes this activity.
        registerHeadComponent("置换消息", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
    }

    @Override
    protected void initViews() {
        setTitle();
        // The first load requests status 10, the code used for tab position 0, matching the
        // pager's initial page.
        ConnectionManager.getInstance().requestFindReviewChangePage(mContext, times, 10, true, networkProcess, mLoadView);
        tl = (TabLayout) findViewById(R.id.tl);
        viewPager = findViewById(R.id.viewPager);
        itemNames = new ArrayList<>();
        tl.setTabMode(TabLayout.MODE_FIXED);
        tl.setupWithViewPager(viewPager);
        itemNames.add("待审核");
        itemNames.add("审核通过");
        itemNames.add("审核驳回");
        // Fragment i is created with index i, keeping fragment, tab title and pager position
        // aligned.
        for (int i = 0; i < itemNames.size(); i++) {
            tl.addTab(tl.newTab().setText(itemNames.get(i)));
            fragments.add(new TabFragmentExchangeInfo(mContext, i));
        }
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Position-to-status mapping: 0→10, 1→20, 2→30. The request is sent first, then
                // the old list and the fragment's rows are cleared.
                if (i == 0) {
                    ConnectionManager.getInstance().requestFindReviewChangePage(mContext, times, 10, true, networkProcess, mLoadView);
                    clearData();
                } else if (i == 1) {
                    ConnectionManager.getInstance().requestFindReviewChangePage(mContext, times, 20, true, networkProcess, mLoadView);
                    clearData();
                } else if (i == 2) {
                    ConnectionManager.getInstance().requestFindReviewChangePage(mContext, times, 30, true, networkProcess, mLoadView);
                    clearData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Empties the shared list and resets only the fragment at the current pager position.
     */
    private void clearData() {
        exchangeInfoListBeans.clear();
        fragments.get(viewPager.getCurrentItem()).reSetData();
    }


    @Override
    protected void initEvents() {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Responses from the review-change service are treated as a signal to reload the current
        // tab, not as list content.
        if (response.getCommand() == "dist/2.9.24/reviewChangeService") {
            int i = viewPager.getCurrentItem();
            if (i == 0) {
                ConnectionManager.getInstance().requestFindReviewChangePage(mContext, times, 10, true, networkProcess, mLoadView);
                clearData();
            } else if (i == 1) {
                ConnectionManager.getInstance().requestFindReviewChangePage(mContext, times, 20, true, networkProcess, mLoadView);
                clearData();
            } else if (i == 2) {
                ConnectionManager.getInstance().requestFindReviewChangePage(mContext, times, 30, true, networkProcess, mLoadView);
                clearData();
            }
        } else {
            // Any other response goes to the visible fragment, and its content must be an
            // ArrayList of ExchangeInfoListBean for the cast to hold.
            fragments.get(viewPager.getCurrentItem()).onNetworkAction(response);
            ArrayList<ExchangeInfoListBean> content = (ArrayList<ExchangeInfoListBean>) response.getContent();
            exchangeInfoListBeans.addAll(content);
        }

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures are passed only to the fragment of the current tab.
        fragments.get(viewPager.getCurrentItem()).onRequestFaildAction(response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 105 with non-null data resets paging to 1 and reloads the current tab; other
        // results are ignored.
        if (resultCode == 105 && data != null) {
            int i = viewPager.getCurrentItem();
            fragments.get(viewPager.getCurrentItem()).reSetData();
            times = 1;
            if (i == 0) {
                ConnectionManager.getInstance().requestFindReviewChangePage(mContext, times, 10, true, networkProcess, mLoadView);
                clearData();
            } else if (i == 1) {
                ConnectionManager.getInstance().requestFindReviewChangePage(mContext, times, 20, true, networkProcess, mLoadView);
                clearData();
            } else if (i == 2) {
                ConnectionManager.getInstance().requestFindReviewChangePage(mContext, times, 30, true, networkProcess, mLoadView);
                clearData();
            }
        }
    }

    /**
     * Supplies the pager from fragments and itemNames, which both hold three entries, so each
     * position has a fragment and a title.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
