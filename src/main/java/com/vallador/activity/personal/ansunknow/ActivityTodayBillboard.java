/*
 * Shows two answer leaderboards in a ViewPager. Page 0 is a weekly list in a plain ListView, and
 * page 1 is an overall list in a pull-to-refresh ListView that loads page by page. The weekly list
 * is requested once in initViews. The overall list is first requested the first time page 1 is
 * selected, and after that pull gestures reload or extend it. Replies land in onNetworkAction,
 * which appends rows to the lists behind the adapters that MyAdapter.instantiateItem creates. The
 * header shows the member's avatar, nickname and an adopted-question count that changes with the
 * selected page, and the two tab buttons follow the pager position.
 */
package com.vallador.activity.personal.ansunknow;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.WebViewActivity;
import com.vallador.adapter.BillboardAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.BillBoardBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 今天答题榜
 *
 */
public class ActivityTodayBillboard extends NavigationActivity implements View.OnClickListener {

    private ViewPager vPager;
    private ArrayList<View> views;
    private ListView lv;
    private TextView btn_left;
    private TextView btn_right;

    private Button btn_header_right;
    private String mHeadUrl;
    /**
     * Stays true until page 1 is first selected; it guards the single automatic first request for
     * the overall list.
     */
    private boolean isFirstAllBillbord = true;
    private BillboardAdapter billboardAdapter;
    private BillboardAdapter WeekListbillboardAdapter;
    /**
     * Rows of the overall list on page 1; they are cleared only when a pull-down reply arrives.
     */
    ArrayList<BillBoardBean> billBoardBeans;
    /**
     * Rows of the weekly list on page 0; each weekly reply is appended to them.
     */
    ArrayList<BillBoardBean> WeekListbillBoardBeans;
    private PullToRefreshListView pullToRefreshListView;
    /**
     * Page number of the overall list: 1 on the first load and on pull-down, and raised by one on
     * each pull-up in request().
     */
    private int times = 1;
    /**
     * Set by pull-down so that the next overall-list reply replaces the rows instead of appending
     * to them; cleared when that reply arrives or when the request fails.
     */
    private boolean refresh;
    private ListView weeklv;
    /**
     * Header count label shared by both pages; each instantiateItem call looks it up again.
     */
    private TextView tv_count;
    private LoadView loadView;
    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);

        StatusBarUtil.statusBarLightMode(this);

        setContentView(R.layout.activity_today_billboard);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        billBoardBeans = new ArrayList<>();
        WeekListbillBoardBeans = new ArrayList<>();
        mHeadUrl = "http://cdn.example/avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg";
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_contain);
        // Tells loadView whether there is data by checking the list behind the current page:
        // weekly rows for page 0 and overall rows for page 1.
        loadView = new LoadView(ActivityTodayBillboard.this, frameLayout) {
            @Override
            public boolean isHasData() {
                if (vPager.getCurrentItem() == 0) {
                    if (WeekListbillBoardBeans != null && WeekListbillBoardBeans.size() > 0) {
                        return true;
                    }
                } else if (vPager.getCurrentItem() == 1) {
                    if (billBoardBeans != null && billBoardBeans.size() > 0) {
                        return true;
                    }
                }
                return false;
            }
        };
        setSwipeBackEnable(false);
        isShowToast = false;
        // initViews fills this with the two page views, and MyAdapter.getCount reads its size, so
        // it must exist before the adapter is set.
        views = new ArrayList<>();

    }

    @Override
    protected void initViews() {
        setTitle();
        // The reply is appended to WeekListbillBoardBeans and shown through
        // WeekListbillboardAdapter, which instantiateItem creates for page 0.
        ConnectionManager.getInstance().getWeekList(mContext, true,
                networkProcess, loadView);

        btn_left = (TextView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);

        btn_header_right = (Button) findViewById(R.id.btn_header_right);
        View view = View.inflate(mContext, R.layout.item_today_billboard, null);
        View view2 = View.inflate(mContext, R.layout.item_all_today_billboard, null);

        // The order of this list fixes the page indexes: the weekly layout is page 0 and the
        // overall layout is page 1.
        views.add(view);
        views.add(view2);
        vPager = (ViewPager) findViewById(R.id.mVPager);
        MyAdapter myAdapter = new MyAdapter();
        vPager.setAdapter(myAdapter);
        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Switching pages swaps the header count between the overall count (page 1) and the
            // weekly count (page 0), updates loadView for the new page, restyles the tabs, and on
            // the first visit to page 1 requests its first page.
            @Override
            public void onPageSelected(int i) {

                String shenheCount;
                if (i == 1) {
                    shenheCount = ValladorApplication.getMember(mContext).getValladorKnowQuestionAdopCounts() + "";
                    if (billBoardBeans != null && billBoardBeans.size() > 0) {
                        loadView.dismiss();
                    }
                } else {
                    // Coming back to page 0 with an empty weekly list puts loadView into its
                    // failed state.
                    if (WeekListbillBoardBeans == null || WeekListbillBoardBeans.size() == 0) {
                        loadView.loadFailed();
                    }
                    shenheCount = ValladorApplication.getMember(mContext).getValladorKnowWeekQuestionAdopCounts() + "";
                }
                String text = "已被采纳 " + shenheCount + " 题";

                SpannableString string = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#b770b7"));
                // The prefix "已被采纳 " is five characters long, so the colour covers only the
                // number. For example, a count of 12 spans characters 5 to 7.
                string.setSpan(colorSpan, 5, 5 + shenheCount.length(), 1);
                tv_count.setText(string);
                if (i == 0) {
                    changeBack1();

                } else if (i == 1) {
                    changeBack2();
                    if (isFirstAllBillbord) {
                        isFirstAllBillbord = false;
                        // The first page of the overall list is requested here only once; later
                        // pages come from pull gestures.
                        ConnectionManager.getInstance().getTopAnswerMaster(mContext, 1, true,
                                networkProcess, loadView);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    private void setTitle() {
        // The back action finishes the activity and then reports the click.
        View.OnClickListener leftClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "http://mp.weixin.qq.com/s/RXB4n-ndbU69Bz3SE9NRdA");
                intent.putExtra("title", "规则");
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };
        registerHeadComponent("答题榜单", 0,
                "", 0, leftClick, "",
                0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // setCurrentItem also fires onPageSelected when the page actually changes, and
                // that loads data and updates the count; the restyle here also covers a tap on the
                // tab that is already showing.
                vPager.setCurrentItem(0);
                changeBack1();
                break;
            case R.id.btn_right:
                vPager.setCurrentItem(1);
                changeBack2();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // Weekly replies are appended without clearing, so the list grows with each reply.
        if (response.getCommand() == "qa/2.0.0/getWeekList") {
            ArrayList<BillBoardBean> content = (ArrayList<BillBoardBean>) response.getContent();
            WeekListbillBoardBeans.addAll(content);
            WeekListbillboardAdapter.notifyDataSetChanged();
        } else if (response.getCommand() == "qa/2.0.0/getTopAnswerMaster") {
            ArrayList<BillBoardBean> content = (ArrayList<BillBoardBean>) response.getContent();
            // A pull-down reply replaces the rows; any other reply appends the new page to the
            // rows already shown.
            if (refresh) {
                billBoardBeans.clear();
                refresh = false;
            }
            billBoardBeans.addAll(content);
            // Both refresh indicators are closed, whichever gesture started the request.
            pullToRefreshListView.onPullDownRefreshComplete();
            pullToRefreshListView.onPullUpRefreshComplete();
            billboardAdapter.notifyDataSetChanged();
            // A reply with fewer than 10 rows is taken as the last page. For example, 7 rows stop
            // further loading at the end of the list, while exactly 10 rows keep it on.
            if (content.size() < 10) {
                pullToRefreshListView.setHasMoreData(false);

            }

        }


    }


    /**
     * Builds both pages from views and also acts as the refresh listener for the page 1 list.
     */
    class MyAdapter extends PagerAdapter implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Header views are looked up on the activity rather than on the page, so each call rebinds
         * the shared avatar, name and tv_count, while the list and adapter for each page come from
         * v. The count set here is always the weekly one, whatever the position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            ImageView headIv = (ImageView) findViewById(R.id.iv_head);
            TextView tv_name = (TextView) findViewById(R.id.tv_name);
            tv_count = (TextView) findViewById(R.id.tv_count);

            Picasso.with(mContext).load(mHeadUrl)
                    .placeholder(R.drawable.defaul_icon)
                    .error(R.drawable.defaul_icon).into(headIv);
            tv_name.setText(ValladorApplication.getMember(mContext).getNickname());

            if (position == 0) {
                weeklv = (ListView) v.findViewById(R.id.lv);
                WeekListbillboardAdapter = new BillboardAdapter(mContext, WeekListbillBoardBeans);
                weeklv.setAdapter(WeekListbillboardAdapter);
            } else if (position == 1) {
                pullToRefreshListView = (PullToRefreshListView) v
                        .findViewById(R.id.lv);
                lv = pullToRefreshListView.getRefreshableView();
                setListenter(pullToRefreshListView);
                billboardAdapter = new BillboardAdapter(mContext, billBoardBeans);
                lv.setAdapter(billboardAdapter);

            }

            String shenheWeekCount = ValladorApplication.getMember(mContext).getValladorKnowWeekQuestionAdopCounts() + "";
            String text = "已被采纳 " + shenheWeekCount + " 题";
            SpannableString string = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#b770b7"));
            string.setSpan(colorSpan, 5, 5 + shenheWeekCount.length(), 1);
            tv_count.setText(string);

            container.addView(v);
            return v;
        }

        private void setListenter(PullToRefreshListView pullToRefreshListView) {
            pullToRefreshListView.setOnRefreshListener(this);
            pullToRefreshListView.setPullLoadEnabled(false);
            pullToRefreshListView.setPullRefreshEnabled(true);
            pullToRefreshListView.setScrollLoadEnabled(true);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            refresh = true;
            times = 1;
            ConnectionManager.getInstance().getTopAnswerMaster(mContext, times, true,
                    networkProcess, loadView);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            request();

        }
    }

    private void changeBack1() {
        btn_left.setBackgroundResource(R.drawable.billbord_selected_left);
        btn_right.setBackgroundResource(R.drawable.billbord_select_right_normal);
        btn_left.setTextColor(Color.WHITE);
        btn_right.setTextColor(Color.parseColor("#AC0ADF"));
    }

    private void changeBack2() {
        btn_left.setBackgroundResource(R.drawable.billbord_select_left_normal);
        btn_right.setBackgroundResource(R.drawable.billbord_selected_right);
        btn_left.setTextColor(Color.parseColor("#AC0ADF"));
        btn_right.setTextColor(Color.WHITE);

    }

    /**
     * Raises the page number before asking for it; for example, after the first page, successive
     * pull-ups ask for pages 2, then 3.
     */
    private void request() {
        times++;
        ConnectionManager.getInstance().getTopAnswerMaster(mContext, times, false,
                networkProcess, loadView);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed overall-list request cancels any pending pull-down replacement and closes both
        // indicators; a 404 is treated as having no more pages.
        if (response.getCommand() == "qa/2.0.0/getTopAnswerMaster") {
            refresh = false;
            pullToRefreshListView.onPullDownRefreshComplete();
            pullToRefreshListView.onPullUpRefreshComplete();
            if (response.getCode() == 404) {
                pullToRefreshListView.setHasMoreData(false);

            }
        }
        // 404 failures of any command stay silent; every other failure shows the server message.
        if (response.getCode() != 404) {
            Util.showToast(mContext, response.getMsg());
        }


    }
}
