/*
 * Hosts the invoice-management screen: a search box above five status tabs, each backed by a
 * TabFragmentApplyReceiptLogs built with its tab index. Typing is debounced. Each text change
 * cancels and reposts a runnable 800 ms out, and when it fires, the handler gives the keyword to
 * all fragments, reloads the visible one at once and flags the rest. The TabLayout and ViewPager
 * keep currentPosition in step with each other. That index picks which fragment reloads after a
 * search or a reported successful application, and which one receives a ReceiptBean returned with
 * result code 109.
 */
package com.vallador.activity.receipt.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ReceiptBean;
import com.vallador.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请开票
 */

public class ApplyReceiptMainActivity extends NavigationActivity implements View.OnClickListener{

    EditText et_search;
    ImageView iv_delete;
    /**
     * Message code sent by the debounce runnable; handleMessage ignores any other what value.
     */
    private int EDIT_OK = 101;
    /**
     * Quiet period in milliseconds. For example, three letters typed 300 ms apart give one search,
     * 800 ms after the third letter.
     */
    private int DELAY_TIME = 800;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(EDIT_OK == msg.what){
                // The text is read when the message fires, not when it changed, so only the final
                // text is searched. Trimming turns " ab " into "ab".
                String keyword = et_search.getText().toString().trim();
                // Fragments are created in initViews right after viewPager is found, so this check
                // also means the list has been filled.
                if (viewPager != null) {
                    for (int i = 0; i < fragments.size(); i++) {
                        TabFragmentApplyReceiptLogs logFragment = (TabFragmentApplyReceiptLogs) fragments.get(i);
                        logFragment.setKeyword(keyword);
                        // Only the visible page loads now. Hidden pages keep the new keyword and
                        // are marked with setNeedRefresh(true) instead of loading.
                        if (currentPosition == i) {
                            logFragment.loadNewData();
                        } else {
                            logFragment.setNeedRefresh(true);
                        }
                    }
                }
            }
        }
    };
    /**
     * Posted instead of sent directly so that removeCallbacks can cancel a pending search before
     * it reaches the handler.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };

    private  ViewPager viewPager;
    private TabLayout tl;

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
        setContentView(R.layout.activity_apply_receipt_main);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        registerHeadComponent("发票管理", 0,
                "", 0,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null);
        changeCommonHeaderBlack();

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        et_search = (EditText) findViewById(R.id.et_search);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing before reposting keeps at most one search pending and restarts the 800
                // ms wait on every change.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, DELAY_TIME);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only for text that StringHelper.isNull treats as non-empty.
                if (s != null && !StringHelper.isNull(s.toString())) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers onTextChanged, so this also schedules a search with
                // an empty keyword, which resets the lists.
                et_search.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        itemNames=new ArrayList<>();

        viewPager=findViewById(R.id.viewPager);
        tl=  findViewById(R.id.tl);
        tl.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Labels are added in tab order, so the index each fragment receives below matches its
        // label: 0 all, 1 not invoiced, 2 invoicing, 3 invoiced, 4 voided.
        itemNames.add(" 全部 ");
        itemNames.add("未开票");
        itemNames.add("开票中");
        itemNames.add("已开票");
        itemNames.add("已作废");


        // Tabs and fragments are created in the same loop, so tab i and page i always refer to the
        // same fragment.
        for (int i = 0; i < itemNames.size(); i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setCustomView(R.layout.apply_receipt_tab);//自定义tab布局
            TextView tab_text = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            tab_text.setText(itemNames.get(i));
            tl.addTab(tab);
            // The tab listener is attached only later, so this marks tab 0 without moving the
            // pager, which starts at page 0 anyway.
            if (i == 0)
                tab.select();
            TabFragmentApplyReceiptLogs fragment = new TabFragmentApplyReceiptLogs(mContext, i);
            fragment.setApplyRecepitSuccessInterface(new TabFragmentApplyReceiptLogs.ApplyRecepitSuccessInterface() {
                @Override
                public void applyReceiptSuccess() {
                    // Follows the same rule as the search handler: reload the visible fragment and
                    // flag every other one to refresh.
                    for (int i = 0; i < fragments.size(); i++) {
                        TabFragmentApplyReceiptLogs logFragment = (TabFragmentApplyReceiptLogs) fragments.get(i);
                        if (i == currentPosition) {
                            logFragment.loadNewData();
                        } else {
                            logFragment.setNeedRefresh(true);
                        }
                    }
                }
            });
            fragments.add(fragment);
        }



        // Keeps pages within three positions of the current page attached. From page 0 that is
        // pages 0 to 3; page 4 is created when it comes within range.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update currentPosition here and tab taps update it in onTabSelected, so
                // both paths keep it on the visible page.
                currentPosition = position;
                // Passing true also updates the selected tab, so the tab row follows a swipe.
                tl.setScrollPosition(position, 0f, true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPosition=tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 109 with a non-null receiptBean extra is handled; the request code is
        // not checked.
        if (resultCode == 109) {
            if (data != null) {
                ReceiptBean bean= (ReceiptBean) data.getSerializableExtra("receiptBean");
                if (bean != null) {
                    // The loop stops at currentPosition, so only the visible fragment gets the
                    // bean and the others are left unchanged.
                    for (int i = 0; i<fragments.size(); i++) {
                        TabFragmentApplyReceiptLogs logFragment = (TabFragmentApplyReceiptLogs) fragments.get(i);
                        if (i == currentPosition) {
                            logFragment.notifyDataSetChanged(bean);
                            break;
                        }
                    }
                }
            }
        }
    }
    /**
     * Shared by the handler, the success callback and onActivityResult; it starts at 0 to match
     * the tab selected in initViews.
     */
    int currentPosition=0;

    /**
     * Filled once in initViews; the adapter, the handler and the callbacks all index into this
     * same list.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> itemNames;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Serves pages from fragments and titles from itemNames, so both lists must have the same
     * length, five here.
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
            // Returning POSITION_NONE makes the pager treat every page as changed whenever the
            // adapter's notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }

    @Override
    protected void initEvents() {
    }
}
