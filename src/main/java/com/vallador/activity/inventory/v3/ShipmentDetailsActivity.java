/*
 * Shows this month's shipment summary, with the total count passed in the intent, above a
 * three-tab pager. Each tab holds a TabFragmentShipment built with its own type string: "70", "20"
 * or "30". setupWithViewPager binds the TabLayout to the pager. Each page selection asks that
 * page's fragment to fetch data, and initViews also fetches the first page once. Every network
 * success or failure response from the base class goes to the fragment on the current page.
 */
package com.vallador.activity.inventory.v3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShipmentDetailsActivity extends NavigationActivity {
    /**
     * Taken from the "totalCount" extra and shown as is. If the extra is missing, string
     * concatenation renders it as "null".
     */
    private String totalCount;
    private TabLayout tl;
    private ViewPager viewPager;
    private TextView tv_month;
    private TextView tv_sum_shipment;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> itemNames;
    /**
     * Index of the selected page. It starts at 0, so the fetch at the end of initViews targets the
     * first fragment.
     */
    private int mPosition = 0;
    /**
     * "MM" yields a two-digit month, for example "03" for March.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_shipment_details);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        totalCount = getIntent().getStringExtra("totalCount");
    }

    @Override
    protected void initViews() {
        setTitle();
        tv_month = findViewById(R.id.tv_month);
        tv_sum_shipment = findViewById(R.id.tv_sum_shipment);
        // The month comes from the device clock when the view is built and is not refreshed later.
        tv_month.setText(mDateFormat.format(new Date()) + "");
        tv_sum_shipment.setText("累计出货：" + totalCount);

        itemNames = new ArrayList<String>();
        viewPager = findViewById(R.id.viewPager);
        tl = findViewById(R.id.tl);
        tl.setTabMode(TabLayout.MODE_FIXED);
        itemNames.add("本月小店零售");
        itemNames.add("本月线下零售");
        itemNames.add("本月其他出货");
        for (int i = 0; i < itemNames.size(); i++) {
            tl.addTab(tl.newTab().setText(itemNames.get(i)));
        }
        // The order must match itemNames, because TabAdapter pairs fragments and titles by index.
        fragments.add(new TabFragmentShipment(mContext, "70"));
        fragments.add(new TabFragmentShipment(mContext, "20"));
        fragments.add(new TabFragmentShipment(mContext, "30"));
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tabs from TabAdapter.getPageTitle, so the visible titles
        // come from itemNames, and tapping a tab switches the page.
        tl.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page switch, by swipe or by tab tap, calls getData on the newly selected
                // fragment.
                mPosition = i;
                ((TabFragmentShipment) fragments.get(mPosition)).getData();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ((TabFragmentShipment) fragments.get(mPosition)).getData();
    }

    private void setTitle() {

        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        View.OnClickListener rightIconListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // The left side has no text or icon but still gets leftListener. The right side shows
        // ico_massige, and rightIconListener only records the click.
        registerHeadComponent("出货明细", 0, "", 0, leftListener, "", R.drawable.ico_massige, rightIconListener);
        header.setRightColor(3);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Any response is forwarded, whatever its command. The instanceof check guards the cast to
        // TabFragmentShipment.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment instanceof TabFragmentShipment) {
            ((TabFragmentShipment) fragment).onNetworkAction(response);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures follow the same routing as successes, to the current page's fragment only.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment instanceof TabFragmentShipment) {
            ((TabFragmentShipment) fragment).onRequestFaildAction(response);
        }
    }

    /**
     * Pages come from the shared fragments list and titles from itemNames. It uses the default
     * item-position handling, so existing pages are kept on notifyDataSetChanged.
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
