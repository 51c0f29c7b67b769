/*
 * Shows two tabbed lists of outgoing-product logs for one bill code taken from the intent. Each
 * tab has its own TabFragmentOutProductLogs, built with the tab index, a type string and that bill
 * code. initViews builds the tabs, fragments and adapter, then asks the fragment on the current
 * page to load. Two listeners keep the tab strip and the pager in step, and every page selection
 * makes that page's fragment reload. Network success and failure responses for the retail-list
 * command go to the fragment on the current page.
 */
package com.vallador.activity.inventory.v3;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.fragment.TabFragmentOutProductLogs;
import com.vallador.base.NavigationActivity;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OutProductLogsActivity extends NavigationActivity implements View.OnClickListener{

    /**
     * Read from the "billCode" intent extra in initViews and passed to every fragment, so it is
     * null if the extra is missing.
     */
    private String billCode;
    private TabLayout tl;
    private ViewPager viewPager;
    /**
     * The fragment at index i backs both tab i and page i. TabAdapter reads this list directly, so
     * it must be filled before setAdapter is called.
     */
    private List<Fragment> fragments=new ArrayList<Fragment>();
    /**
     * Index of the selected page, updated by both the page listener and the tab listener.
     */
    int currentPosition=0;
    private ArrayList<String> itemNames;

    /**
     * Returns the value read in initViews, so it stays null until initViews has run.
     */
    public String getBillCode() {
        return billCode;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        // initViews looks up viewPager and tl in this layout.
        setContentView(R.layout.activity_out_product_logs);

    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        itemNames = new ArrayList<String>();
        viewPager = findViewById(R.id.viewPager);
        // Read before the loop below, because each fragment constructor receives it.
        billCode = getIntent().getStringExtra("billCode");
        tl = findViewById(R.id.tl);
        tl.setTabMode(TabLayout.MODE_FIXED);
        // Label order fixes each tab's index, and the index picks the type string given to that
        // tab's fragment.
        itemNames.add("线下零售");
        itemNames.add("赠送/自用");
        for (int i = 0; i <itemNames.size() ; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(itemNames.get(i));
            tl.addTab(tab);
            // Index 0 gets "20" and index 1 gets "40". Only these two indexes create fragments, so
            // fragments matches itemNames in size only while there are exactly two labels.
            if (i==0){
                fragments.add(new TabFragmentOutProductLogs(mContext,i,"20",billCode));
            }else if (i==1){
                fragments.add(new TabFragmentOutProductLogs(mContext,i,"40",billCode));
            }
        }
        // The tab strip is not bound with setupWithViewPager here. The page listener and the tab
        // listener below do the syncing by hand.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each page selection, by swipe or by tab, reloads that page's fragment with
                // getData(true).
                currentPosition=i;
                // Moves the tab indicator to the swiped page with no partial offset.
                tl.setScrollPosition(currentPosition, 0f, true);
                ((TabFragmentOutProductLogs)fragments.get(i)).getData(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        ((TabFragmentOutProductLogs)(fragments.get(viewPager.getCurrentItem()))).getData(true);
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPosition = tab.getPosition();
                // setCurrentItem fires onPageSelected only when the page actually changes, and
                // that call reloads the fragment. Tapping the current tab triggers no reload.
                viewPager.setCurrentItem(tab.getPosition());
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
    protected void initEvents() {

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
        // Header with a back label and icon whose listener finishes the activity; the right side
        // has no text, no icon and a null listener.
        registerHeadComponent("出货记录", 0, "返回", R.drawable.ico_back,
                leftListener, "", 0, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

        @Override
        protected void onNetworkAction(Response<?> response) {
            super.onNetworkAction(response);
            // Only the retail-list command is forwarded, and only to the fragment on the current
            // page.
            if (response.getCommand() == "storeStock/2.9.132/queryRetailList"){
                ((TabFragmentOutProductLogs)(fragments.get(viewPager.getCurrentItem()))).onNetworkAction(response);
            }

        }

        @Override
        protected void onRequestFaildAction(Response<?> response) {

            super.onRequestFaildAction(response);
            // Failures for the same command go to the same fragment on the current page.
            if (response.getCommand() == "storeStock/2.9.132/queryRetailList") {
                ((TabFragmentOutProductLogs)(fragments.get(viewPager.getCurrentItem()))).onRequestFaildAction(response);
            }
        }

    /**
     * Pages come from the shared fragments list and titles from itemNames, so both lists must stay
     * the same length.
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

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as moved, so notifyDataSetChanged
            // rebuilds all pages instead of keeping the existing ones.
            return POSITION_NONE;
        }
    }
}
