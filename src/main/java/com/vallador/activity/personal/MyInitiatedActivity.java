/*
 * Sets up the four review tabs. setTitle, called from initViews, builds the header, the tab labels
 * and the four TabReviewAll fragments. TabAdapter then serves those fragments and labels to the
 * ViewPager by position. The header's right-hand text is shown only while the first page is
 * selected. The activity makes no requests itself, and each network callback is passed on to all
 * four fragments.
 */
package com.vallador.activity.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.inventory.fragment.TabReviewAll;
import com.vallador.base.NavigationActivity;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Review list with four tabs, each backed by a TabReviewAll built with its own status code.
 * Network results are handed to every tab, and the one whose status code requested them takes them.
 */
public class MyInitiatedActivity extends NavigationActivity {

    /**
     * Kept in the same order and length as itemNames, because TabAdapter indexes both lists by the
     * same position.
     */
    private List<TabReviewAll> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tl;
    private ArrayList<String> itemNames;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_my_initiated);
    }

    @Override
    protected void initViews() {
        setTitle();
        // The right-hand header button is grey; its label is changed by the page listener below.
        btn_header_right = findViewById(R.id.btn_header_right);
        btn_header_right.setTextColor(Color.GRAY);
    }

    Button btn_header_right;

    private void setTitle() {
        registerHeadComponent("审核列表", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "搜索待审核人", 0, null);

        changeCommonHeader();

        tl = (TabLayout) findViewById(R.id.tl);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        itemNames = new ArrayList<>();
        // Fixed mode gives the four tabs equal shares of the width instead of scrolling.
        tl.setTabMode(TabLayout.MODE_FIXED);
        tl.setupWithViewPager(viewPager);
        itemNames.add("全部");
        itemNames.add("待审核");
        itemNames.add("审核通过");
        itemNames.add("审核驳回");


        for (int i = 0; i < itemNames.size(); i++) {
            tl.addTab(tl.newTab().setText(itemNames.get(i)));
        }

        // Status codes "-1", "10", "20" and "30" go with the labels at the same positions, so page
        // 0 is the first label and page 3 the last.
        fragments.add(new TabReviewAll("-1"));
        fragments.add(new TabReviewAll("10"));
        fragments.add(new TabReviewAll("20"));
        fragments.add(new TabReviewAll("30"));
        // Because setupWithViewPager is already linked, setting the adapter makes the TabLayout
        // rebuild its tabs from getPageTitle, so the labels shown come from itemNames.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the first page shows the search label; every other page clears it.
                if (position == 0) {
                    btn_header_right.setText("搜索待审核人");
                } else {
                    btn_header_right.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        int currentItem = viewPager.getCurrentItem();
        // Each tab takes only a reply requested with its own status, so a reply that arrives after
        // the user switched tabs still goes to the tab that asked for it.
        for (TabReviewAll fragment : fragments) {
            fragment.onNetworkAction(response);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures are routed the same way, to the tab that requested them.
        for (TabReviewAll fragment : fragments) {
            fragment.onRequestFaildAction(response);
        }
    }

    @Override
    protected void onErrorAction(String message, HandlerException exception) {
        super.onErrorAction(message, exception);
    }

    /**
     * Serves pre-built fragments, so each page keeps the same TabReviewAll instance and its status
     * code.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the list entry instead of creating a new fragment, so the instances that
            // receive network callbacks are the ones on screen.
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
