/*
 * Shows a chart of per-day values for one selected item, with a row of item tags above it and a
 * paged list below it that is filled by the findlook request. On load, the board response builds
 * the tags, makes the first item current and splits that item's first 21 values into three week
 * pages. The toggle switches the chart between week pages of 7 values and month pages of 30, and
 * each mode caches its pages in its own pair of value and label lists. Swiping past the cached
 * pages fetches one more page into the cache of the active mode. Tapping a tag clears both caches
 * and refetches for that item, and scrolling the list down loads its next page.
 */
package com.vallador.activity.basicfouritems;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.bluetooth.bluetoothdemo.view.toggleButton.ToggleButton;
import com.vallador.adapter.BasicFourItemsMyAttentionAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.BasicFourItemsLookedBean;
import com.vallador.model.BasicFourItemsMainBoardBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ObservableScrollView;
import com.vallador.ui.flowlayout.FlowLayout;
import com.vallador.ui.flowlayout.TagAdapter;
import com.vallador.ui.flowlayout.TagFlowLayout;
import com.vallador.ui.flowlayout.TagView;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the chart's SelectItem callback, passed in show(), and as the refresh listener of the
 * lower list.
 */
public class MyMainPagerActivity extends NavigationActivity implements WXSportStatistics.SelectItem, PullToRefreshBase.OnRefreshListener<ListView> {
    private BasicFourItemsMyAttentionAdapter basicFourItemsMyAttentionAdapter;
    /**
     * This is the list the attention adapter and mLoadView2 both read; each findlook page is
     * appended here, and the list is cleared before a reload.
     */
    ArrayList<BasicFourItemsLookedBean> transLooked;
    private int[] screenSize;
    private ListView listView;
    private WXSportStatistics wxsport;
    private ToggleButton togglebutton;
    private ObservableScrollView hs;
    /**
     * Each week page's values are kept at the same index as its date labels in days; dataMonths
     * and months pair the same way in month mode.
     */
    private ArrayList<ArrayList<String>> datas;
    private ArrayList<ArrayList<String>> days;
    private ArrayList<ArrayList<String>> months;
    private ArrayList<ArrayList<String>> dataMonths;
    private LoadView mLoadView;
    private LoadView mLoadView2;
    private TagFlowLayout left_fl;
    private RelativeLayout rl_team;
    /**
     * Index of the highlighted tag, or -1 until initTagView highlights tag 0.
     */
    private int lastPosition = -1;
    private ArrayList<String> contentlist;
    private ArrayList<String> itemIds;
    private TagAdapter<String> tagAdapter;
    private String currentItemId;
    private ListView lv_attention;
    /**
     * Month page to request next; it only grows through swipes and goes back to 1 when a tag is
     * picked.
     */
    private int monthPageNum = 1;
    private PullToRefreshListView pull_listview;
    /**
     * Last findlook page requested; it starts at 1 because loadData already asks for page 1.
     */
    private int times = 1;
    /**
     * Chart page the user swiped to, counted from 1; a fetched page is drawn with this number once
     * earlier pages exist.
     */
    private int page = 1;
    private int pageNum = 1;
    /**
     * Set to 7 for week requests and 30 for month requests before each line request.
     */
    private int pageSize = 7;
    /**
     * A result carrying LOOKED_STATUE_CHANGED for this request code makes onActivityResult reload
     * the list.
     */
    private static final int REQUEST_SEE_OTHER = 1;
    private static final int LOOKED_STATUE_CHANGED = 2;


    @Override
    protected void initVariables() {
        super.initVariables();
        screenSize = DeviceHelper.getScreenSize(mContext);
        setContentView(R.layout.activity_my_main_pager);
        setSwipeBackEnable(false);

        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_type)) {
            @Override
            public boolean isHasData() {
                return true;
            }

        };
        // Reports data only once at least one looked entry has been loaded.
        mLoadView2 = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                if (transLooked != null && transLooked.size() > 0) {
                    return true;
                }

                return false;
            }
        };

        datas = new ArrayList<>();
        dataMonths = new ArrayList<>();
        transLooked = new ArrayList<>();
        registerHeadComponent();
        setTitle("我的主页");
    }


    @Override
    protected void loadData() {
        // The board response appends every item id to this list, and tag positions are used as
        // indexes into it.
        this.itemIds = (ArrayList<String>) getIntent().getSerializableExtra("itemIds");
        // Answered under the mainboardData command, which builds the tags and the first three
        // weeks.
        ConnectionManager.getInstance().requestBfiDatadetailMainboardData(mContext, true, "0", "1", networkProcess, mLoadView);
        // Fetches list page 1, which matches the starting value of times.
        ConnectionManager.getInstance().requestBfiLookedFindlook(mContext, true, 1, networkProcess, mLoadView2);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {
        hs = (ObservableScrollView) findViewById(R.id.hs);
        hs.setLeft(true);
        hs.setEnd(true);
        wxsport = (WXSportStatistics) findViewById(R.id.wxsport);
        wxsport.setMySwipListnerr(new WXSportStatistics.MySwipListner() {
            @Override
            public void MySwipListner(int index) {
                page = index;
                if (!togglebutton.isToggleOn()) {
                    // Inside the cache, swipe index n shows cached page n-1; for example, index 2
                    // shows datas.get(1) with days.get(1).
                    if (index > 0 && index <= days.size()) {
                        show(datas.get(index - 1), days.get(index - 1), index);

                    } else if (index > days.size()) {
                        // Swiped past the loaded weeks: request the next page
                        pageNum = days.size() + 1;
                        Log.d("请求分页数据", "请求第几页数据" + pageNum);
                        // With 3 cached weeks, a swipe to index 4 requests week page 4 with
                        // pageSize 7.
                        ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine
                                (mContext, true, "1", currentItemId, pageNum, pageSize, networkProcess
                                        , new LoadWindow(mContext));
                    }
                } else {
                    // Month mode follows the same lookup, but it reads the month caches.
                    if (index > 0 && index <= months.size()) {
                        show(dataMonths.get(index - 1), months.get(index - 1), index);
                    } else if (index > months.size()) {
                        // The month page number is counted up here rather than derived from
                        // months.size(), so a swipe to 2 after month page 1 requests page 2.
                        monthPageNum++;
                        pageSize = 30;
                        ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine
                                (mContext, true, "1", currentItemId, monthPageNum, pageSize, networkProcess
                                        , new LoadWindow(mContext));

                    }

                }
            }
        });
        days = new ArrayList<>();
        months = new ArrayList<>();
        togglebutton = (ToggleButton) findViewById(R.id.togglebutton);
        // Week mode sizes the chart to one screen width; month mode doubles the width.
        wxsport.setLayoutParams(new LinearLayout.LayoutParams(screenSize[0], DeviceHelper.dip2px(mContext, 100)));
        togglebutton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Going back to page 1 makes a later fetched page draw as page 1 when its cache
                // was empty.
                page = 1;
                if (on) {
                    wxsport.setLayoutParams(new LinearLayout.LayoutParams(screenSize[0] * 2, DeviceHelper.dip2px(mContext, 100)));
                    // On the first switch to months, page monthPageNum is fetched with 30 values;
                    // after that, the cached first month is shown.
                    if (dataMonths == null || dataMonths.size() == 0 || dataMonths == null) {

                        pageSize = 30;
                        ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine
                                (mContext, true, "1", currentItemId, monthPageNum, pageSize, networkProcess
                                        , new LoadWindow(mContext));
                    } else {
                        show(dataMonths.get(0), months.get(0), 1);

                    }


                } else {
                    wxsport.setLayoutParams(new LinearLayout.LayoutParams(screenSize[0], DeviceHelper.dip2px(MyMainPagerActivity.this.mContext, 100)));
                    // Month mode left pageSize at 30, so week mode sets it back to 7 before any
                    // fetch.
                    pageSize = 7;
                    // With no week loaded, the first week page is fetched instead.
                    if (datas.size() == 0) {
                        ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine
                                (mContext, true, "1", currentItemId, pageNum, pageSize, networkProcess
                                        , new LoadWindow(mContext));
                    } else {
                        show(datas.get(0), days.get(0), 1);
                    }

                }
            }
        });
        left_fl = (TagFlowLayout) findViewById(R.id.left_fl);

        basicFourItemsMyAttentionAdapter = new BasicFourItemsMyAttentionAdapter(mContext, transLooked);
        pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
        lv_attention = pull_listview.getRefreshableView();
        lv_attention.setDivider(new ColorDrawable(Color.parseColor("#11000000")));
        lv_attention.setDividerHeight(DeviceHelper.px2dip(mContext, 5));
        lv_attention.setAdapter(basicFourItemsMyAttentionAdapter);
        lv_attention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Pull-down and pull-up gestures are off and scroll loading is on; onPullUpToRefresh
        // fetches the next page.
        pull_listview.setOnRefreshListener(this);
        pull_listview.setPullLoadEnabled(false);
        pull_listview.setPullRefreshEnabled(false);
        pull_listview.setScrollLoadEnabled(true);

    }

    /**
     * One tag is built per item name in content, in the same order as itemIds, so a tag position
     * is also an item index.
     */
    private void initTagadapter(final ArrayList<String> content) {

        tagAdapter = new TagAdapter<String>(content) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                // Every tag is inflated with the unselected style; initTagView then highlights tag
                // 0.
                TextView textView = (TextView) View.inflate(mContext, R.layout.pop_hobby_textview_request, null);
                textView.setBackgroundResource(R.drawable.pop_item_nomal_request);
                textView.setTextColor(Color.parseColor("#515151"));
                textView.setText(data);
                return textView;
            }
        };
        left_fl.setAdapter(tagAdapter);
        // This reads child 0 of left_fl, so it must run after setAdapter has created the tag
        // views.
        initTagView();
        left_fl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TextView textView = null;
                TagView tagview = (TagView) left_fl.getChildAt(position);
                // The previously highlighted tag is reset before the new one is styled, so at most
                // one tag stays highlighted.
                if (lastPosition != -1) {
                    TagView tagview1 = (TagView) left_fl.getChildAt(lastPosition);
                    TextView text1 = (TextView) tagview1.getChildAt(0);
                    text1.setTextColor(Color.parseColor("#515151"));
                    tagview1.setChecked(false);
                    text1.setBackgroundResource(R.drawable.pop_item_nomal_request);
                }
                // Only a checked tag starts a fetch; an unchecked one is just restyled as
                // unselected.
                if (tagview.isChecked()) {
                    textView = (TextView) tagview.getChildAt(0);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.pop_item_pressed_request);
                    currentItemId = itemIds.get(position);
                    // Both page counters start over at 1, so the new item's history begins at its
                    // first page.
                    pageNum = 1;
                    monthPageNum = 1;
                    // Both modes' caches are dropped, so neither mode shows the previous item's
                    // pages.
                    months.clear();
                    dataMonths.clear();
                    datas.clear();
                    days.clear();
                    // pageSize follows the active mode, because onNetworkAction files the reply by
                    // toggle state.
                    if (togglebutton.isToggleOn()) {
                        pageSize = 30;

                    } else {
                        pageSize = 7;
                    }
                    ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine
                            (mContext, true, "1", currentItemId, pageNum, pageSize, networkProcess
                                    , new LoadWindow(mContext));
                    lastPosition = position;
                }
                else {
                    textView = (TextView) tagview.getChildAt(0);
                    textView.setTextColor(Color.parseColor("#515151"));
                    textView.setBackgroundResource(R.drawable.pop_item_nomal_request);
                }

                return true;
            }
        });
    }

    /**
     * lastPosition is set to 0 so that the first tag click un-highlights tag 0.
     */
    private void initTagView() {
        lastPosition = 0;
        TagView tagview = (TagView) left_fl.getChildAt(0);
        TextView textView = (TextView) tagview.getChildAt(0);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.pop_item_pressed_request);
        tagview.setChecked(true);
    }

    /**
     * One page's values and labels go to the chart, together with its page index and this activity
     * as the SelectItem callback.
     */
    private void show(List<String> datas, List<String> days, int index) {
        wxsport.setValue(datas, true, false, days, this, R.id.wxsport, index);
    }

    @Override
    public void onSelectItem(int id, int select) {
        // For the chart, the chosen index is stored in both select and selectbottom before
        // ShowView redraws.
        switch (id) {
            case R.id.wxsport:
                wxsport.select = select;
                wxsport.selectbottom = select;
                wxsport.ShowView();
                break;
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // A line reply goes into the week or month cache depending on the toggle state when the
        // reply arrives.
        if (response.getCommand() == "BfiDatadetail/2.6.4/mainboardDataLine") {
            BasicFourItemsMainBoardBean.DataBean data = (BasicFourItemsMainBoardBean.DataBean) response.getContent();
            List<BasicFourItemsMainBoardBean.DataBean.ValuearrBean> valuearr = data.getValuearr();
            if (!togglebutton.isToggleOn()) {
                ArrayList<String> day = new ArrayList<>();
                ArrayList<String> date = new ArrayList<>();
                for (int i = 0; i < valuearr.size(); i++) {
                    // At most 7 values are kept; the first label drops its first five characters,
                    // and the others keep only their last two.
                    if (i < 7) {
                        day.add(valuearr.get(i).getValue());
                        if (i == 0) {
                            date.add(valuearr.get(i).getEventDate().substring(5));
                        } else {
                            date.add(valuearr.get(i).getEventDate().substring(
                                    valuearr.get(i).getEventDate().length() - 2));
                        }

                    }
                }
                // Each branch reverses the page and appends it. With earlier pages cached, the new
                // page is shown as page; otherwise it is shown as page 1.
                if (datas != null && datas.size() > 0) {
                    Collections.reverse(day);
                    Collections.reverse(date);
                    datas.add(datas.size(), day);
                    days.add(days.size(), date);
                    show(datas.get(datas.size() - 1), days.get(days.size() - 1), page);
                } else {
                    Collections.reverse(day);
                    Collections.reverse(date);
                    datas.add(day);
                    days.add(date);
                    show(datas.get(0), days.get(0), 1);
                }
            } else {
                ArrayList<String> dayss = new ArrayList<>();
                ArrayList<String> mounths = new ArrayList<>();
                for (int i = 0; i < valuearr.size(); i++) {
                    // Month replies keep at most 30 values and use the same labels as weeks.
                    if (i < 30) {
                        dayss.add(valuearr.get(i).getValue());
                        if (i == 0) {
                            mounths.add(valuearr.get(i).getEventDate().substring(5));
                        } else {
                            mounths.add(valuearr.get(i).getEventDate().substring(
                                    valuearr.get(i).getEventDate().length() - 2));
                        }

                    }
                }
                if (dataMonths != null && dataMonths.size() > 0) {
                    Collections.reverse(dayss);
                    Collections.reverse(mounths);
                    dataMonths.add(dataMonths.size(), dayss);
                    months.add(months.size(), mounths);
                    show(dataMonths.get(dataMonths.size() - 1), months.get(months.size() - 1), page);
                } else {
                    Collections.reverse(dayss);
                    Collections.reverse(mounths);
                    dataMonths.add(dayss);
                    months.add(mounths);
                    show(dataMonths.get(0), months.get(0), 1);
                }
            }
            Log.d("请求第几页数据", "当前page" + page);
        } else if (response.getCommand() == "BfiDatadetail/2.6.4/mainboardData") {
            // There is one entry per item: its name becomes a tag and its id is appended to
            // itemIds.
            BasicFourItemsMainBoardBean content = (BasicFourItemsMainBoardBean) response.getContent();
            contentlist = new ArrayList<>();
            for (int i = 0; i < content.getData().size(); i++) {
                contentlist.add(content.getData().get(i).getItemName());
                itemIds.add(content.getData().get(i).getItemId());
            }
            // The first item becomes current, matching the tag that initTagView highlights.
            currentItemId = itemIds.get(0);
            initTagadapter(contentlist);
            // Only the first item's values are charted here, split by formatData into three weeks
            // before page 1 is drawn.
            List<BasicFourItemsMainBoardBean.DataBean.ValuearrBean> list = content.getData().get(0).getValuearr();
            formatData(list);
            show(datas.get(0), days.get(0), 1);
        } else if (response.getCommand() == "BfiLooked/2.6.4/findlook") {
            ArrayList<BasicFourItemsLookedBean> lookedPage = (ArrayList<BasicFourItemsLookedBean>) response.getContent();
            // List pages are appended, so earlier pages stay above the newly loaded rows.
            transLooked.addAll(lookedPage);

            pull_listview.onPullUpRefreshComplete();
            pull_listview.onPullUpRefreshComplete();
            basicFourItemsMyAttentionAdapter.notifyDataSetChanged();
            // A page with fewer than 10 entries is treated as the last one, which stops further
            // scroll loading.
            if (lookedPage.size() < 10) {

                pull_listview.setHasMoreData(false);

            }
        }


    }

    // Splits the first 21 entries into three reversed weeks of values and date labels
    private void formatData(List<BasicFourItemsMainBoardBean.DataBean.ValuearrBean> list) {
        ArrayList<String> seven = new ArrayList<>();
        ArrayList<String> fourteen = new ArrayList<>();
        ArrayList<String> twentyone = new ArrayList<>();
        ArrayList<String> seven_detail = new ArrayList<>();
        ArrayList<String> fourteen_detail = new ArrayList<>();
        ArrayList<String> twentyone_detail = new ArrayList<>();
        // Entries 0-6 form week one, 7-13 week two and 14-20 week three; entries from 21 on are
        // ignored. Each week's first label drops five characters, and the others keep their last
        // two.
        for (int i = 0; i < list.size(); i++) {
            if (i < 7) {
                seven.add(list.get(i).getValue());
                if (i == 0) {
                    seven_detail.add(list.get(i).getEventDate().substring(5));
                } else {
                    seven_detail.add(list.get(i).getEventDate()
                            .substring(list.get(i).getEventDate().length() - 2));
                }
            }
            if (i > 6 && i < 14) {
                fourteen.add(list.get(i).getValue());
                if (i == 7) {
                    fourteen_detail.add(list.get(i).getEventDate().substring(5));
                } else {
                    fourteen_detail.add(list.get(i).getEventDate()
                            .substring(list.get(i).getEventDate().length() - 2));
                }
            }
            if (i > 13 && i < 21) {

                twentyone.add(list.get(i).getValue());
                if (i == 14) {
                    twentyone_detail.add(list.get(i).getEventDate().substring(5));
                } else {
                    twentyone_detail.add(list.get(i).getEventDate()
                            .substring(list.get(i).getEventDate().length() - 2));
                }
            }
        }
        // All three weeks are reversed and added even if the list is short, so short lists yield
        // short or empty weeks.
        Collections.reverse(seven);
        Collections.reverse(fourteen);
        Collections.reverse(twentyone);
        Collections.reverse(seven_detail);
        Collections.reverse(fourteen_detail);
        Collections.reverse(twentyone_detail);
        datas.add(seven);
        datas.add(fourteen);
        datas.add(twentyone);
        days.add(seven_detail);
        days.add(fourteen_detail);
        days.add(twentyone_detail);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {


    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Moves to the next findlook page; the reply is appended to transLooked.
        times = times + 1;

        ConnectionManager.getInstance().requestBfiLookedFindlook(mContext, true, times, networkProcess, mLoadView2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is cleared and page 1 is requested again, so the rows reflect the change
        // reported by the returned screen.
        if (requestCode == REQUEST_SEE_OTHER && resultCode == LOOKED_STATUE_CHANGED) {

            transLooked.clear();
            ConnectionManager.getInstance().requestBfiLookedFindlook(mContext, true, 1, networkProcess, mLoadView2);
        }

    }
}
