/*
 * Shows a paged wallet transaction list for a date range, with tabs that filter all, income or
 * expense records and a bottom dialog for picking the range. Tab changes, pull gestures and a
 * confirmed range each reset or advance the shared page counter times and then call
 * ConnectionManager. Replies come back through onNetworkAction or onRequestFaildAction, which
 * clear logs on page one, append or replace rows, refresh the adapter and rebuild the summary
 * line. The filter fields mType, lastType, isSettle, businessType and isRequest persist between
 * calls, so later pull gestures repeat the same query. The picker keeps the selected cell of each
 * calendar page in shared fields, so a new tap can restore the old cell's color.
 */
package com.vallador.activity.personal.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.adapter.WalletDealDetailAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorMemberLogs;
import com.vallador.model.ValladorMemberLogsBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarUtil;
import com.codbking.calendar.CalendarView;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DateTimeHelper;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own pull-to-refresh listener and click listener; onCreate builds the screen and
 * sends the first request itself, while the base-class hooks initVariables, initViews and loadData
 * do nothing.
 */
public class WalletDealDetailActivityNew extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {


    private LinearLayout ll_select_time, ll_income_outcome;//选择时间,收入支出总额布局
    private TextView tv_select_time, tv_hk_income, tv_hk_outcome, tv_income_and_outcome;//选择时间,回款收入/支出,收支汇总
    private PullToRefreshListView rlv;
    private ListView lv;
    private String isSettle = "1";//结算中为0 ,已结算1
    private WalletDealDetailAdapter adapter;
    /**
     * Set from the authorize flag of each logsDetail reply or 404 body and read through
     * isSeeMore().
     */
    private boolean isSeeMore;
    private boolean isRequest = true;//是否请求logsDetail,否则SumValue
    private SimpleDateFormat simpleDateFormat;
    private LoadView mLoadView;
    /**
     * Both range bounds hold epoch milliseconds as decimal strings; bindView and the picker parse
     * them back with Long.valueOf.
     */
    private String startDate;//开始时间
    private String endDate;//结束时间
    private String mType = "0";//全部0,收入记录1,支出记录-1
    private String lastType = "0";
    private String businessType = "";//业务类型
    private List<ValladorMemberLogsBean> logs = new ArrayList<>();
    /**
     * Today's date parts from CalendarUtil.getYMD, joined as data[0]-data[1]-data[2] when the
     * picker compares a start date with today.
     */
    private int[] data;
    private int mPosition = 0;
    /**
     * Also serves as the 1-based page number: request() increments it before sending, so setting
     * it to 0 makes the next call load page 1, and the reply handlers treat times == 1 as a fresh
     * list.
     */
    private int times = 0;//请求次数
    private boolean lastIsWait;
    TabLayout tab_layout;
    /**
     * The calendar cell currently highlighted on the start page and on the end page; lastColor and
     * lastColor2 hold the color each cell gets back when another cell on its page is tapped.
     */
    TextView lastTextView, lastTextView2;
    String lastColor, lastColor2;


    @Override
    protected void initVariables() {

    }

    public boolean isSeeMore() {
        return isSeeMore;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_wallet_deal_detail2);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The default range is the last 30 days up to now, stored as millisecond strings because
        // that is the form request() sends.
        calendar.add(Calendar.DATE, -30);
        startDate = calendar.getTime().getTime() + "";
        endDate = (new Date()).getTime() + "";
        data = CalendarUtil.getYMD(new Date());
        isShowToast = false;
        // isHasData reports data whenever logs has at least one entry, so what the load view shows
        // depends on the reply handlers clearing or filling logs.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return logs.size() > 0;
            }
        };
        mLoadView.setAbnormalPromptText("暂无交易记录");//设置加载失败后的异常提示文字
        // Views and the adapter are set up before the first request so the reply handlers have a
        // list and adapter to update.
        init();
        request();//默认请求logsDetail
    }

    /**
     * Increments times first and sends it as the page number with a page size of 10; the boolean
     * passed after businessType is true only for page 1.
     */
    private void request() {
        times++;
        ConnectionManager.getInstance()
                .requestLogsDetail(mContext, startDate,
                        endDate, mType, times + "", "10", businessType, times == 1, networkProcess, mLoadView);
    }

    /**
     * Sum-value counterpart used by pull gestures when isRequest is false; it pages with times
     * just like request(), but filters by lastType instead of mType.
     */
    private void request2() {
        times++;
        ConnectionManager.getInstance()
                .requestSumValue(mContext, times + "", lastType, businessType, true, networkProcess,
                        mLoadView);
    }

    /**
     * The header is set up first, then views are found, before bindView attaches the adapter and
     * refresh listener to them.
     */
    private void init() {
        setTitle();
        initView();
        bindView();
        changeCommonHeaderBlack();
    }

    private void initView() {
        tab_layout = findViewById(R.id.tl);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // Each tab's tag is its position, which onTabSelected maps to the type codes "0", "1" and
        // "-1".
        tab_layout.addTab(tab_layout.newTab().setText("全部").setTag(0));
        tab_layout.addTab(tab_layout.newTab().setText("收入记录").setTag(1));
        tab_layout.addTab(tab_layout.newTab().setText("支出记录").setTag(2));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: the expense tab has tag 2, so lastType becomes "-1" and setRequestData
                // stores "-1" as mType; every tab sets isSettle back to "1".
                int position = (int) tab.getTag();
                if (position == 0) {
                    mType = "0";
                    lastType = "0";
                    isSettle = "1";
                    ll_income_outcome.setVisibility(View.GONE);
                    // The current isRequest is passed back unchanged, and the income/outcome
                    // layout is hidden because isWait is false here.
                    setRequestData("0", "1", businessType, false, isRequest);
                    // In sum-value mode, requestWait sends a fresh sum query for the new type,
                    // which sets isSettle to "0" again.
                    if (!isRequest) {
                        requestWait(null, "0", businessType);
                    }
                } else if (1 == position) {
                    lastType = "1";
                    setRequestData("1", "1", businessType, false, isRequest);
                    if (!isRequest) {
                        requestWait(null, "1", businessType);
                    }
                } else if (2 == position) {
                    lastType = "-1";
                    setRequestData("-1", "1", businessType, false, isRequest);
                    if (!isRequest) {
                        requestWait(null, "-1", businessType);
                    }
                }
                // In list mode, resetting times makes request() fetch page 1, so the reply handler
                // clears the old rows.
                if (isRequest) {
                    times = 0;
                    request();
                }
                // A tab gets the custom text layout the first time its selection changes; after
                // that, the same text1 view is restyled on each change.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView tv_first = tab.getCustomView().findViewById(android.R.id.text1);
                tv_first.setTextAppearance(mContext, R.style.TabLayoutTextSize);
                tv_first.setTextColor(getResources().getColor(R.color.violet));
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView tv_first = tab.getCustomView().findViewById(android.R.id.text1);
                tv_first.setTextAppearance(mContext, R.style.TabLayoutTextSize_two);
                tv_first.setTextColor(getResources().getColor(R.color.black_40));
            }

            // Reselecting only reapplies the selected style and sends no request.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView tv_first = tab.getCustomView().findViewById(android.R.id.text1);
                tv_first.setTextAppearance(mContext, R.style.TabLayoutTextSize);
                tv_first.setTextColor(getResources().getColor(R.color.violet));
            }
        });
        LinearLayout ll_select_style = findViewById(R.id.ll_select_style);
        tv_select_time = findViewById(R.id.tv_select_time);
        tv_hk_income = findViewById(R.id.tv_hk_income);
        tv_hk_outcome = findViewById(R.id.tv_hk_outcome);
        ll_select_time = findViewById(R.id.ll_select_time);
        ll_income_outcome = findViewById(R.id.ll_income_outcome);
        rlv = findViewById(R.id.lv);
        tv_income_and_outcome = findViewById(R.id.tv_income_and_outcome);
        lv = rlv.getRefreshableView();
        lv.setClipToPadding(false);
        // A divider drawable is set but with height 0, so rows show no divider line.
        lv.setDivider(getResources().getDrawable(R.color.line_color));
        lv.setDividerHeight(0);
        // Opens the detail screen for the tapped row, passing its id, its business type and the
        // current isSettle; position is used directly as an index into logs.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(mContext, DealDetailActivity.class);
                intent.putExtra("logId", logs.get(position).getId());
                intent.putExtra("isSettle", isSettle);
                intent.putExtra("bussinessType", logs.get(position).getBusinessType());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });

        // The style selector is found only to be hidden.
        ll_select_style.setVisibility(View.GONE);
    }

    private void bindView() {
        rlv.setOnRefreshListener(this);
        rlv.setPullRefreshEnabled(true);
        rlv.setPullLoadEnabled(true);
        rlv.setScrollLoadEnabled(true);
        // The adapter wraps the same logs list that the reply handlers change, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new WalletDealDetailAdapter(mContext, logs);
        lv.setAdapter(adapter);
        // Formats both millisecond bounds as yyyy-MM-dd joined by "~"; with the default range the
        // two dates are thirty days apart.
        tv_select_time.setText(simpleDateFormat.format(new Date(Long.valueOf(startDate))) + "~" + simpleDateFormat.format(new Date(Long.valueOf(endDate))));
    }

    private void setTitle() {
        registerHeadComponent();
        setTitle("账单明细");
        changeCommonHeaderBlack();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (times == 1) {
            logs.clear();
            tv_income_and_outcome.setVisibility(View.GONE);
        }
        // A 404 is handled as an empty result rather than an error. Its content is still read as
        // ValladorMemberLogs for the authorize flag and the opening balance, and paging stops.
        if (response.getCode() == 404) {
            rlv.onPullDownRefreshComplete();
            rlv.onPullUpRefreshComplete();
            if (times == 1) {
                // In a 404 body, only a non-null opening balance brings the summary back, and it
                // then shows that balance alone.
                tv_income_and_outcome.setVisibility(View.GONE);//隐藏
                ValladorMemberLogs content = (ValladorMemberLogs) response.getContent();
                isSeeMore = content.isAuthorize();
                if (content.getBeginning() != null) {
                    tv_income_and_outcome.setVisibility(View.VISIBLE);
                    tv_income_and_outcome.setText("期初：￥" + content.getBeginning());
                }
                logs.clear();
            }
            adapter.notifyDataSetChanged();
            rlv.setHasMoreData(false);
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Replies are routed by their command string: logsDetail pages are appended, while
        // settlementLogs replaces the whole list.
        if (response.getCommand() == "memberlogs/1.2.0/logsDetail") {
            //请求logsDetail
            if (times == 1) {
                logs.clear();
                tv_income_and_outcome.setVisibility(View.GONE);
            }
            ValladorMemberLogs memberLogs = (ValladorMemberLogs) response.getContent();
            List<ValladorMemberLogsBean> valladorMemberLogsBeans = memberLogs.getList();
            isSeeMore = memberLogs.isAuthorize();
            // The summary is rebuilt only when both totals are present, and only on page 1; a
            // later page hides it instead.
            if (memberLogs.getTotalIncome() != null && memberLogs.getTotalExpenditure() != null) {
                if (times == 1) {
                    tv_income_and_outcome.setVisibility(View.VISIBLE);
                    // Null or zero parts become empty strings. Example: beginning 100, expenditure
                    // 0 and income 50 give "期初：￥100", then two runs of four spaces around an empty
                    // middle part, then " 收入：￥50".
                    String beginning = memberLogs.getBeginning() == null || memberLogs.getBeginning().doubleValue() == 0 ? "" : "期初：￥" + memberLogs.getBeginning();
                    String expenditure = memberLogs.getTotalExpenditure() == null || memberLogs.getTotalExpenditure().doubleValue() == 0 ? "" : " 支出：￥" + memberLogs.getTotalExpenditure();
                    String total = memberLogs.getTotalIncome() == null || memberLogs.getTotalIncome().doubleValue() == 0 ? "" : " 收入：￥" + memberLogs.getTotalIncome();
                    tv_income_and_outcome.setText(beginning + "    " + expenditure + "    " + total);
                } else {
                    tv_income_and_outcome.setVisibility(View.GONE);
                }
            }
            logs.addAll(valladorMemberLogsBeans);
            rlv.onPullDownRefreshComplete();
            rlv.onPullUpRefreshComplete();
            adapter.notifyDataSetChanged();
            // A page shorter than the page size of 10 sent by request() is treated as the last
            // one, so pull-up loading stops.
            if (valladorMemberLogsBeans.size() < 10) {
                rlv.setHasMoreData(false);
            }
        } else if (response.getCommand() == "memberlogs/2.9.6/settlementLogs") {
            //请求settlementLogs
            logs.clear();
            // logs was just cleared on every settlementLogs reply whatever times is, so each reply
            // replaces the list instead of adding a page.
            tv_income_and_outcome.setVisibility(View.GONE);
            ValladorMemberLogs memberLogs = (ValladorMemberLogs) response.getContent();
            List<ValladorMemberLogsBean> valladorMemberLogsBeans = memberLogs.getList();
            if (memberLogs.getTotalIncome() != null && memberLogs.getTotalExpenditure() != null) {
                if (times == 1) {
                    tv_income_and_outcome.setVisibility(View.VISIBLE);
                    String beginning = memberLogs.getBeginning() == null || memberLogs.getBeginning().doubleValue() == 0 ? "" : "期初：￥" + memberLogs.getBeginning();
                    String expenditure = memberLogs.getTotalExpenditure() == null || memberLogs.getTotalExpenditure().doubleValue() == 0 ? "" : " 支出：￥" + memberLogs.getTotalExpenditure();
                    String total = memberLogs.getTotalIncome() == null || memberLogs.getTotalIncome().doubleValue() == 0 ? "" : " 收入：￥" + memberLogs.getTotalIncome();
                    // Uses the same zero-skipping rule as logsDetail, but joins the parts without
                    // the spacer gaps.
                    tv_income_and_outcome.setText(beginning + expenditure + total);
                } else {
                    tv_income_and_outcome.setVisibility(View.GONE);
                }
            }
            // A null list still ends both refresh indicators but leaves paging enabled.
            if (valladorMemberLogsBeans != null) {
                logs.addAll(valladorMemberLogsBeans);
                rlv.onPullDownRefreshComplete();
                rlv.onPullUpRefreshComplete();
                adapter.notifyDataSetChanged();
                if (valladorMemberLogsBeans.size() < 10) {
                    rlv.setHasMoreData(false);
                }
            } else {
                rlv.onPullDownRefreshComplete();
                rlv.onPullUpRefreshComplete();
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // times is reset before the request so the reply counts as page 1 and replaces the list.
        times = 0;
        if (isRequest) {
            request();
        } else {
            request2();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // times is not reset here, so the next call asks for the following page.
        if (isRequest) {
            request();
        } else {
            request2();
        }
    }


    @Override
    protected void initEvents() {
        // Only the two time views have a branch in onClick; the income and outcome views are
        // registered but fall through to tracking only.
        tv_select_time.setOnClickListener(this);
        ll_select_time.setOnClickListener(this);
        tv_hk_income.setOnClickListener(this);
        tv_hk_outcome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click that ClickFilter rejects is still tracked, but nothing else happens.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int i = v.getId();
        if (i == R.id.ll_select_time) {
            //选择时间
            showSelectTime();

        } else if (i == R.id.tv_select_time) {
            //选择时间
            showSelectTime();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showSelectTime() {
        // One-element arrays let the anonymous classes flip these flags; each one tells whether
        // today's cell on that page still needs its one-time highlight.
        final boolean[] isFirstPage1 = {true};
        final boolean[] isFirstPage2 = {true};
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        List<View> views = new ArrayList<>();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_ding_time_select, null);
        final TabLayout tl = (TabLayout) inflate.findViewById(R.id.tl);
        // The TabLayout's first child is its tab strip; controlTabSelect later toggles whether the
        // strip's second child, the end-time tab, can be clicked.
        final LinearLayout ll = (LinearLayout) tl.getChildAt(0);
        TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String startTime = tl.getTabAt(0).getText().toString();
                String endTime = tl.getTabAt(1).getText().toString();
                // A true timeBefore(start, end) result is reported as the end not being after the
                // start, and the range is not applied.
                if (DateTimeHelper.timeBefore(startTime, endTime, "yyyy-MM-dd")) {
                    Util.showToast(mContext, "结束时间必须大于开始时间，请重新选择时间");
                } else if (tl.getTabAt(1).getText().toString().equals("结束时间")) {
                    Util.showToast(mContext, "请选择结束时间");
                } else {
                    tv_select_time.setText(startTime + "~" + endTime);
                    // The chosen dates are turned back into milliseconds, and the list is reloaded
                    // from page 1 before the dialog closes.
                    startDate = DateTimeHelper.stringTimeToLong(startTime, "yyyy-MM-dd") + "";
                    endDate = DateTimeHelper.stringTimeToLong(endTime, "yyyy-MM-dd") + "";
                    times = 0;
                    request();
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        final ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.viewPager);
        //初始化ViewPager
        //将要分页显示的View装入数组中
        List<String> titles = new ArrayList<>();
        titles.add("开始时间");
        titles.add("结束时间");
        tl.setTabMode(TabLayout.MODE_FIXED);
        // Builds one calendar page per title; page keeps the loop index so getView knows which
        // page's highlight fields to write.
        for (int i = 0; i < titles.size(); i++) {
            final int page = i;
            tl.addTab(tl.newTab().setText(titles.get(i)));
            View v = View.inflate(mContext, R.layout.item_ding_select_time, null);
            CalendarDateView calendarDateView = (CalendarDateView) v.findViewById(R.id.calendarDateView);
            calendarDateView.setAdapter(new CaledarAdapter() {
                @Override
                public View getView(View convertView, ViewGroup parentView, CalendarBean date) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar, null);
                        convertView.setLayoutParams(new ViewGroup.LayoutParams(DeviceHelper.dip2px(mContext, 48), DeviceHelper.dip2px(mContext, 48)));
                    }
                    TextView textView = convertView.findViewById(R.id.text);
                    //判断是否为当前月
                    if (date.mothFlag != 0) {
                        textView.setTextColor(Color.parseColor("#CCCCCC"));
                    } else {
                        //今日在开始时间页和结束时间页各只高亮一次
                        int[] ymd = CalendarUtil.getYMD(new Date());
                        // Today is matched by day number only; the first match is drawn white on
                        // whichever page is showing, and #777777 is stored as its color to
                        // restore.
                        if (ymd[2] == date.day && (isFirstPage1[0] || isFirstPage2[0])) {
                            if (viewPager.getCurrentItem() == 0 && isFirstPage1[0]) {
                                //viewPager显示的页数为0，则表示显示的为开始时间
                                textView.setTextColor(Color.WHITE);
                                setLastTextViewAndColor(textView, page, "#777777");
                                isFirstPage1[0] = false;
                            }
                            if (viewPager.getCurrentItem() == 1 && isFirstPage2[0]) {
                                //viewPager显示的页数为1，则表示显示的为结束时间
                                textView.setTextColor(Color.WHITE);
                                setLastTextViewAndColor(textView, page, "#777777");
                                isFirstPage2[0] = false;

                            }
                        } else {
                            //默认设置为灰色
                            textView.setTextColor(Color.parseColor("#777777"));
                        }
                    }
                    // The first day of the shown month shows a month label instead of the day
                    // number. Example: moth 11 gives "11月", and the span enlarges the two digits
                    // "11" by 1.5.
                    if (date.day == 1 && date.mothFlag == 0) {
                        SpannableString sp = new SpannableString(date.moth + "月");
                        sp.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(date.moth).length(), 1);
                        textView.setTextColor(Color.BLUE);
                        textView.setTextSize(DeviceHelper.dip2px(mContext, 4));
                        textView.setText(sp);
                    } else {
                        textView.setText(date.day + "");
                        textView.setTextSize(DeviceHelper.dip2px(mContext, 5));
                    }
                    return convertView;
                }

            });
            calendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, CalendarBean date, boolean currentMonthDay) {
                    // Only the previously selected cell of the page in view is restored, since
                    // each page keeps its own last cell and color.
                    int currentItem = viewPager.getCurrentItem();
                    //先把上一个lastTextView颜色变了
                    if (lastTextView != null && currentItem == 0) {
                        lastTextView.setTextColor(Color.parseColor(lastColor));
                    } else if (lastTextView2 != null && currentItem == 1) {
                        lastTextView2.setTextColor(Color.parseColor(lastColor2));
                        Log.d("lll", "lastTextView2: " + lastTextView2.getText().toString() + "~~" + lastColor2);

                    }
                    //把当前的设置颜色为白色
                    LinearLayout root = (LinearLayout) v;
                    // The clicked cell is cast to LinearLayout, and its first child is taken as
                    // the text view.
                    TextView textView = (TextView) root.getChildAt(0);
                    textView.setTextColor(Color.WHITE);
                    if (currentItem == 1) {
                        Log.d("lll", "currentTextView2: " + textView.getText().toString());
                    }
                    // The stored color matches getView: #0000FF for the first of the shown month,
                    // #777777 for its other days and #CCCCCC for days outside it.
                    setLastTextView(currentItem, textView);

                    //设置lastColor
                    if (date.mothFlag == 0) {
                        if (date.day == 1) {
                            setLastColor(currentItem, "#0000FF");
                        } else {
                            setLastColor(currentItem, "#777777");
                        }
                    } else {
                        setLastColor(currentItem, "#CCCCCC");
                    }
                    if (currentItem == 1) {
                        Log.d("lll", "lastTextView2: " + lastTextView2.getText().toString() + "~~" + lastColor2);
                    }
                    if (viewPager.getCurrentItem() == 0) {//如果当前查看的是第一个页面（0表示开始时间，1表示结束时间），开始时间
                        // getDisPlayNumber pads the month and day so the string fits yyyy-MM-dd,
                        // e.g. day 7 becomes "07".
                        String newStratTime = date.year + "-" + getDisPlayNumber(date.moth) + "-" + getDisPlayNumber(date.day);
                        tl.getTabAt(0).setText(date.year + "-" + getDisPlayNumber(date.moth) + "-" + getDisPlayNumber(date.day));
                        // Both branches run the same two checks against today: a true timeBefore
                        // result is reported as a start after today, and a gap over 180 days is
                        // rejected; either failure makes the end tab unclickable. Only when
                        // currentMonthDay is false and both checks pass does the picker move to
                        // the end page and enable that tab again.
                        if (!currentMonthDay) {
                            String endTime = data[0] + "-" + data[1] + "-" + data[2];
                            boolean beforeTime = DateTimeHelper.timeBefore(newStratTime, endTime, "yyyy-MM-dd");
                            if (beforeTime) {
                                //开始时间在当前时间之后
                                Util.showToast(mContext, getString(R.string.notAfterToday));
                                controlTabSelect(ll, false);
                            } else {
                                long daysApart = DateTimeHelper.dayDiff(newStratTime, endTime, "yyyy-MM-dd");//相差的天数
                                if (daysApart > 180) {
                                    Util.showToast(mContext, getString(R.string.notBefore180Day));
                                    controlTabSelect(ll, false);
                                } else {
                                    viewPager.setCurrentItem(1);
                                    controlTabSelect(ll, true);
                                }
                            }
                        } else {
                            //判断开始时间与当前时间的比较
                            String endTime = data[0] + "-" + data[1] + "-" + data[2];
                            boolean beforeTime = DateTimeHelper.timeBefore(newStratTime, endTime, "yyyy-MM-dd");
                            if (beforeTime) {
                                //开始时间在当前时间之后
                                Util.showToast(mContext, getString(R.string.notAfterToday));
                                controlTabSelect(ll, false);
                            } else {
                                long daysApart = DateTimeHelper.dayDiff(newStratTime, endTime, "yyyy-MM-dd");//相差的天数
                                if (daysApart > 180) {
                                    Util.showToast(mContext, getString(R.string.notBefore180Day));
                                    controlTabSelect(ll, false);
                                }
                            }
                        }
                    } else if (viewPager.getCurrentItem() == 1) {//如果当前查看的是第二个页面（0表示开始时间，1表示结束时间），结束时间
                        // The end date is written with no checks here; its order against the start
                        // is checked on confirm.
                        tl.getTabAt(1).setText(date.year + "-" + getDisPlayNumber(date.moth) + "-" + getDisPlayNumber(date.day));
                    }

                }
            });
            views.add(v);
        }
        viewPager.setAdapter(new MyViewPagerAdapter(views, mContext));
        tl.setupWithViewPager(viewPager);
        // A local copy of today's date parts, used for the default end date and separate from the
        // data field.
        int[] data = CalendarUtil.getYMD(new Date());
        // Tab texts are set after setupWithViewPager, because it rebuilds the tabs from the
        // adapter, which gives no page titles, so the texts from addTab are gone.
        tl.getTabAt(0).setText(simpleDateFormat.format(new Date(Long.valueOf(startDate))));
        tl.getTabAt(1).setText(data[0] + "-" + data[1] + "-" + data[2]);

        dialog.setContentView(inflate);
        // The dialog content is stretched to the screen width and anchored at the bottom.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可设置dialog的位置
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Serves a fixed list of prebuilt pages: instantiateItem adds the stored view and destroyItem
     * removes it, so each page's View object is reused rather than inflated again.
     */
    class MyViewPagerAdapter extends PagerAdapter {
        private List<View> views; //对应的viewPager页面集合
        private Context context;

        //构造方法，参数是页面集合
        public MyViewPagerAdapter(List<View> views, Context context) {
            this.views = views;
            this.context = context;
        }

        //返回页面的个数
        @Override
        public int getCount() {
            return views.size();
        }

        //滑动切换的时候销毁当前的组件
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        //每次滑动的时候生成的组件
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        //判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page matches its key object only when they are the same View, since
            // instantiateItem returns the view itself.
            return arg0 == arg1;
        }

    }

    /**
     * Only child index 1, the end-time tab, is toggled; any other child keeps its state.
     */
    private void controlTabSelect(LinearLayout ll, boolean b) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            View childAt = ll.getChildAt(i);
            if (childAt != null) {
                if (i == 1) {
                    childAt.setClickable(b);
                }
            }
        }
    }

    /**
     * Index 0 writes the start-page field and 1 writes the end-page field; any other index is
     * ignored.
     */
    private void setLastColor(int currentItem, String s) {
        if (currentItem == 0) {
            this.lastColor = s;
        } else if (currentItem == 1) {
            this.lastColor2 = s;
        }
    }

    private void setLastTextView(int currentItem, TextView textView) {
        if (currentItem == 0) {
            this.lastTextView = textView;
        } else if (currentItem == 1) {
            this.lastTextView2 = textView;
        }
    }

    /**
     * Same split by page index as setLastColor and setLastTextView, called from getView with the
     * page index captured in the loop.
     */
    private void setLastTextViewAndColor(TextView textView, int i, String s) {
        if (i == 0) {
            this.lastTextView = textView;
            this.lastColor = s;
        } else if (i == 1) {
            this.lastTextView2 = textView;
            this.lastColor2 = s;
        }
    }


    /**
     * Zero-pads values below 10 to two digits: 7 gives "07" and 12 gives "12".
     */
    private String getDisPlayNumber(int days) {
        return days < 10 ? "0" + days : days + "";
    }

    /**
     * Stores the filter for later requests; isWait decides whether the income/outcome layout is
     * shown, and isRequest chooses between list paging and sum-value requests for pull gestures.
     */
    private void setRequestData(String type, String isSettle, String businessType, boolean isWait, boolean isRequest) {
        this.mType = type;
        this.isSettle = isSettle;
        this.businessType = businessType;
        if (isWait) {
            ll_income_outcome.setVisibility(View.VISIBLE);
        } else {
            ll_income_outcome.setVisibility(View.GONE);
        }
        this.isRequest = isRequest;
    }

    /**
     * Sends the sum-value query as page 1 by setting times to 1 directly, so a later pull-up goes
     * to request2 with page 2; setting isRequest to false is what sends pull gestures to request2,
     * and isSettle "0" is what the detail screen then gets.
     */
    private void requestWait(Dialog dialog, String type, String businessType) {
        times = 1;
        isSettle = "0";
        if (dialog != null) {
            dialog.dismiss();
        }
        this.businessType = businessType;
        ConnectionManager.getInstance()
                .requestSumValue(mContext, times + "", type, businessType, true, networkProcess,
                        mLoadView);
        ll_income_outcome.setVisibility(View.GONE);
        isRequest = false;
    }

}
