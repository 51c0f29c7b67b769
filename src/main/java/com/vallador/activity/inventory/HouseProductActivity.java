/*
 * Shows one product's stock for one user: a header with the user's avatar, name and shop type,
 * totals for stock, incoming and outgoing, and a three-tab pager of records. initViews reads the
 * intent extras, then setTitle builds the tabs, both date pickers and the default range from the
 * first of this month to today, and schedules the first search 200 ms later. search resets the
 * visible tab's fragment and asks it to fetch. Network results come back to the activity, which
 * forwards them to the fragment on the current page and then reads the totals from the same
 * response. startTime, endTime and outType hold the query filters as public fields.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.inventory.fragment.TabProductAll;
import com.vallador.activity.inventory.model.QueryMonthTradtypeBean;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.MyShowPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.RoundImageView;
import com.melvetix.ui.pickerview.view.TimePickerView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 产品库存详情
 */
public class HouseProductActivity extends NavigationActivity {


    @BindView(R.id.btn_header_left)
    Button btnHeaderLeft;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.title)
    FrameLayout title;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_in_come)
    TextView tvInCome;
    @BindView(R.id.tv_out_come)
    TextView tvOutCome;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fl_contain)
    FrameLayout flContain;


    /**
     * One fragment per tab, indexed by pager position. search and both network callbacks look up
     * the visible fragment with viewPager.getCurrentItem(), so this list must be filled in
     * setTitle before any of them runs.
     */
    private List<TabProductAll> fragments = new ArrayList<>();
    private ArrayList<String> itemNames;
    public String userId;
    public String productId;
    /**
     * Millisecond time of the chosen start day. It is kept only so the end picker can refuse an
     * end date earlier than it.
     */
    private long startDate;
    /**
     * startTime and endTime are yyyyMMdd strings (four-digit year, two-digit month and day, no
     * separators), while the on-screen labels show only MM/dd.
     */
    public String startTime;
    public String endTime;
    /**
     * Empty means no outgoing-type filter. Otherwise it holds the code picked in the popup.
     */
    public String outType;
    @BindView(R.id.tv_select_out_type)
    TextView tv_select_out_type;
    // 规定显示的时间格式
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM/dd");
    // 规定显示的时间格式
    private SimpleDateFormat mDateFormat1 = new SimpleDateFormat("yyyyMMdd");
    String currentMonthFirstday;
    String currentMonthLastday;
    private String name;
    private String shopType;
    private String productName;
    private String nearExpireCount;
    private boolean isSelf;
    private MyShowPopupWindow showPopupWindow;
    /**
     * Content of the last successful response, cast to QueryMonthTradtypeBean. The near-expiry
     * banner opens its detail screen only after this is non-null.
     */
    QueryMonthTradtypeBean content;
    @BindView(R.id.tv_near_expire)
    TextView tv_near_expire;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_house_product);
        // Starts unfiltered, which matches the popup's first entry "所有".
        outType="";
    }

    @Override
    protected void initViews() {
        userId = getIntent().getStringExtra("userId");
        productId = getIntent().getStringExtra("productId");
        name = getIntent().getStringExtra("name");
        shopType = getIntent().getStringExtra("shopType");
        productName = getIntent().getStringExtra("productName");
        nearExpireCount = getIntent().getStringExtra("nearExpireCount");
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        setTitle();
        tvName.setText(name);
        tvShopType.setText(shopType);
        // The avatar address is built from the userId extra. The placeholder drawable shows while
        // the image loads or if it fails.
        String headerUrl = "http://cdn.example/avatar-" + userId + ".jpg";
        Glide.with(mContext)
                .load(headerUrl)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.defaul_icon))
                .into(ivHead);
        initPop();

        // The banner appears only for the user's own stock and only when the near-expiry count
        // string parses to a number above zero. For example, "3" shows the text with "3 盒", and
        // "0" leaves the banner in its layout state.
        if (isSelf) {
            if (Double.valueOf(nearExpireCount) > 0) {
                tv_near_expire.setVisibility(View.VISIBLE);
                tv_near_expire.setText( "您有即将临期产品 " + nearExpireCount + " 盒，点击查看>>");
            }
        }

    }

    /**
     * Builds the outgoing-type popup. The index passed back to onClick picks both the label and
     * outType, so the list order here must match the switch cases: 0 clears the filter, 1 sets
     * "70" and 2 sets "20". Picking an entry only changes the filter; results change on the next
     * search.
     */
    private void initPop() {
        ArrayList<String> list = new ArrayList<>();
        list.add("所有");
        list.add("门店A出货");
        list.add("门店B出货");
        showPopupWindow = new MyShowPopupWindow(new MyShowPopupWindow.PopCallBack() {
            @Override
            public void onClick(int i) {
                switch (i) {
                    case 0:
                        tv_select_out_type.setText("所有");
                        outType = "";
                        break;
                    case 1:
                        tv_select_out_type.setText("门店A出货");
                        outType = "70";
                        break;
                    case 2:
                        tv_select_out_type.setText("门店B出货");
                        outType = "20";
                        break;

                }
            }
        }, list, mContext);
    }

    /**
     * super runs first. The whole response then goes to the fragment on the current page, so a
     * reply that arrives after a tab switch goes to the newly visible tab. The same response's
     * content feeds the three total labels; a null content leaves them unchanged.
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        fragments.get(viewPager.getCurrentItem()).onNetworkAction(response);
        content = (QueryMonthTradtypeBean) response.getContent();
        if (content != null) {
            tvTotalCount.setText("总溯源码 " + content.getTotalStock());
            tvInCome.setText("进货:  " + content.getTotalIn());
            tvOutCome.setText("出货:  " + content.getTotalOut());
        }
    }

    /**
     * Failures are also routed only to the fragment of the currently visible tab.
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        fragments.get(viewPager.getCurrentItem()).onRequestFaildAction(response);
    }

    @Override
    protected void onErrorAction(String message, HandlerException e) {
        super.onErrorAction(message, e);
    }


    @Override
    protected void loadData() {
    }


    @Override
    protected void initEvents() {
        // The detail screen gets the total stock as a string, the near-expiry count and productId.
        // Click tracking runs whether or not content has loaded yet.
        tv_near_expire.setOnClickListener(view -> {
            if (content!=null) {
                Intent intent = new Intent(mContext, NearExpireProductDetailActivity.class);
                intent.putExtra("count", ""+content.getTotalStock());
                intent.putExtra("nearExpireCount", nearExpireCount);
                intent.putExtra("productId", productId);
                startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Selecting a page starts a fresh search on that tab, so each tab reloads with the current
        // date range and filter whenever it is shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                search();
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void setTitle() {
        View.OnClickListener titleLeftClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        registerHeadComponent(productName, 0, "返回", R.drawable.ico_back, titleLeftClick, "", 0, null);
        changeCommonHeader();
        // Tab titles here and the fragments below are paired by index: 全部 with "2", 进货 with "0",
        // 出货 with "1". TabAdapter.getPageTitle reads itemNames by position, so both lists need the
        // same length and order.
        itemNames = new ArrayList<>();
        tl.setTabMode(TabLayout.MODE_FIXED);
        tl.setupWithViewPager(viewPager);
        itemNames.add("全部");
        itemNames.add("进货");
        itemNames.add("出货");
        for (int i = 0; i < itemNames.size(); i++) {
            tl.addTab(tl.newTab().setText(itemNames.get(i)));
        }
        fragments.add(new TabProductAll("2"));
        fragments.add(new TabProductAll("0"));
        fragments.add(new TabProductAll("1"));
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);


        // The start picker allows dates up to today. Choosing a date updates the label, the
        // yyyyMMdd query string and startDate, but does not search.
        startTimePiker = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePiker.setTitle("日期");
        //循环滚动
        startTimePiker.setCyclic(false);
        startTimePiker.setEndToday(true);
        //设置时间监听
        startTimePiker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // 格式化
                String startTime1 = mDateFormat.format(date);
                tvStartTime.setText(startTime1);
                startTime = mDateFormat1.format(date);
                startDate = date.getTime();
            }
        });

        endTimePiker = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePiker.setTitle("日期");
        endTimePiker.setCyclic(false);
        endTimePiker.setEndToday(true);
        endTimePiker.setTime(new Date());
        // The end picker refuses a date strictly earlier than startDate with a toast and keeps the
        // previous end. Otherwise it updates the label and endTime; like the start picker, it does
        // not search.
        endTimePiker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // 格式化
                if (date.getTime() < startDate) {
                    Util.showToast(mContext, "结束时间需大于开始时间！");
                } else {
                    String endTime1 = mDateFormat.format(date);
                    tvEndTime.setText(endTime1);
                    endTime = mDateFormat1.format(date);
                }
            }
        });
        //默认开始时间为这个月的一号
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        currentMonthFirstday = mDateFormat.format(calendar.getTime());
        tvStartTime.setText(currentMonthFirstday);
        startTime = mDateFormat1.format(calendar.getTime());
        startDate = calendar.getTime().getTime();

        currentMonthLastday = mDateFormat.format(new Date());
        tvEndTime.setText(currentMonthLastday);
        endTime = mDateFormat1.format(new Date());
        // The first search runs 200 ms later on this thread's looper rather than straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                search();
            }
        },200);
    }

    /**
     * Empties the visible tab's list and sets it back to page 1 before requesting. Rows from an
     * earlier range or filter are therefore not mixed with the new results.
     */
    private void search() {
        TabProductAll fragment = fragments.get(viewPager.getCurrentItem());
        fragment.mDatas.clear();
        fragment.mPageNum = 1;
        fragment.getData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    public TimePickerView startTimePiker;
    public TimePickerView endTimePiker;

    /**
     * A single handler serves the four clickable views bound in HouseProductActivity_ViewBinding.
     * The two date views open their pickers, search reloads the current tab, and the type view
     * shows the popup anchored on itself.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_search, R.id.tv_select_out_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                startTimePiker.show();
                break;
            case R.id.tv_end_time:
                endTimePiker.show();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.tv_select_out_type:
                showPopupWindow.showAlertWindow(tv_select_out_type);
                break;
        }
    }

    /**
     * Serves tab pages straight from fragments and titles from itemNames, both by position, so
     * getCount follows the fragment list.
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
