/*
 * Shows a screen with a horizontal list of per-item summaries, a row of selectable item tags and a
 * swipeable chart of daily values, paged as 7-day weeks or, with the toggle on, 30-day pages.
 * loadData asks for the summary data; its response fills the list and tags and splits the first
 * item's values into three cached week pages. Swiping past the cached pages, switching mode or
 * picking another tag requests line data, and onNetworkAction appends each response as a new page
 * and draws it. The page caches, the page counters and pageSize are shared among the swipe
 * listener, the toggle listener, the tag listener and the response handler.
 */
package com.vallador.activity.basicfouritems;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.bluetooth.bluetoothdemo.view.toggleButton.ToggleButton;
import com.vallador.adapter.BasicFourItemsAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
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
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener for the apply button and as the chart's selection callback, which
 * onSelectItem handles.
 */
public class BasicFourItemsActivity extends NavigationActivity implements View.OnClickListener, WXSportStatistics.SelectItem {

    private RecyclerView recyslerview;
    private ObservableScrollView hs;
    private TextView tv_update_time;
    private TagFlowLayout left_fl;
    private TagAdapter<String> tagAdapter;
    /**
     * Item names shown as tags, parallel to itemIds by index; it is also passed to the billboard
     * screen.
     */
    private ArrayList<String> contentlist;
    private WXSportStatistics wxsport;
    private ToggleButton togglebutton;
    /**
     * Screen size from DeviceHelper; index 0 is used as the width when sizing the chart.
     */
    private int[] screenSize;
    /**
     * Cached 30-day value pages; entry i is chart page i+1, and months holds its labels at the
     * same index.
     */
    private ArrayList<ArrayList<String>> dataMonths;
    private ArrayList<ArrayList<String>> months;
    /**
     * Label lists parallel to datas: entry i holds the day labels for week page i+1.
     */
    private ArrayList<ArrayList<String>> days;
    /**
     * Cached 7-day value pages in the order they were received; its size decides which server page
     * the next week request asks for.
     */
    private ArrayList<ArrayList<String>> datas;
    private LoadView mLoadView;
    private RelativeLayout rl_team;
    private TextView tv_team;
    private TextView tv_sum_person_count;
    /**
     * Server page number for 30-day requests; it is raised by one each time the user swipes past
     * the last cached month page.
     */
    private int monthPageNum=1;
    private BasicFourItemsMainBoardBean basicFourItemsMainBoardBean;
    /**
     * Index of the highlighted tag, -1 before any tag exists; initTagView sets it to 0.
     */
    private int lastPosition=-1;
    private Button btn_apply;
    /**
     * Item whose line data is requested; set to the first item on load and replaced when a tag is
     * picked.
     */
    private String currentItemId;
    private ArrayList<String> itemIds;
    /**
     * 1-based chart page last swiped to; responses for appended pages are drawn at this page.
     */
    private int page=1;
    /**
     * Server page number for 7-day requests.
     */
    private int pageNum=1;
    /**
     * Entries per request: 7 in week mode and 30 in month mode, set by the toggle, the swipe and
     * the tag listeners before each request.
     */
    private int pageSize=7;
    /**
     * Last line-data response; the LoadView treats it as data present even when the summary data
     * is empty.
     */
    private List<BasicFourItemsMainBoardBean.DataBean.ValuearrBean> valuearr;


    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_basic_four_items);
        setSwipeBackEnable(false);
        screenSize = DeviceHelper.getScreenSize(mContext);

        mLoadView = new LoadView(this, ((FrameLayout) findViewById(R.id.fl_contain))) {
            @Override
            public boolean isHasData() {
                // Content counts as present if either the line data or the summary data holds at
                // least one entry.
                return ((valuearr!=null && valuearr.size()>0)||(basicFourItemsMainBoardBean!=null && basicFourItemsMainBoardBean.getData()!=null && basicFourItemsMainBoardBean.getData().size()>0));
            }
        };
        datas = new ArrayList<>();
        itemIds = new ArrayList<>();
        dataMonths = new ArrayList<>();
    }


    @Override
    protected void loadData() {
        // Initial summary request; its response reaches onNetworkAction under the mainboardData
        // command.
        ConnectionManager.getInstance().requestBfiDatadetailMainboardData(mContext, true, "0","0",networkProcess, mLoadView);
    }

    @Override
    protected void initViews() {
        setTitle();
        hs = ((ObservableScrollView) findViewById(R.id.hs));
        // Marks the scroll view's left and end flags set at start.
        hs.setLeft(true);
        hs.setEnd(true);
        rl_team = ((RelativeLayout) findViewById(R.id.rl_team));
        tv_team = ((TextView) findViewById(R.id.tv_team));
        tv_update_time = ((TextView) findViewById(R.id.tv_update_time));
        tv_sum_person_count = ((TextView) findViewById(R.id.tv_sum_person_count));
        wxsport = (WXSportStatistics) findViewById(R.id.wxsport);
        wxsport.setMySwipListnerr(new WXSportStatistics.MySwipListner() {

            @Override
            public void MySwipListner(int CurrentIndex) {
                page = CurrentIndex;
                if (togglebutton.isToggleOn()) {
                    if(CurrentIndex>0 && CurrentIndex<=months.size()){
                        // The page is already cached, so it is redrawn from memory without a
                        // request.
                        show(dataMonths.get(CurrentIndex-1), months.get(CurrentIndex-1), CurrentIndex);
                    }else if(CurrentIndex>months.size()){
                        // Past the last cached month: the next server page is requested, and its
                        // response is appended and drawn at this page.
                        monthPageNum++;
                        pageSize=30;
                        ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine(mContext, true, "0",currentItemId,monthPageNum,pageSize,networkProcess, new LoadWindow(mContext));
                    }
                } else {
                    if(CurrentIndex>0 && CurrentIndex<=days.size()){
                        show(datas.get(CurrentIndex-1), days.get(CurrentIndex-1), CurrentIndex);
                    }else if(CurrentIndex>days.size()){
                        // The next server page equals the cached count plus one. For example,
                        // after the initial load three weeks are cached, so swiping to page 4 asks
                        // for page 4 with 7 entries.
                        pageNum=days.size()+1;
                        Log.d("请求分页数据","请求第几页数据"+pageNum);
                        ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine(mContext, true, "0",currentItemId,pageNum,pageSize,networkProcess, new LoadWindow(mContext));
                    }
                }
            }
        });
        days = new ArrayList<>();
        months = new ArrayList<>();
        togglebutton = ((ToggleButton) findViewById(R.id.togglebutton));
        // Week mode makes the chart the screen width minus 25dp, 100dp tall.
        wxsport.setLayoutParams(new LinearLayout.LayoutParams(screenSize[0] - DeviceHelper.dip2px(mContext, 25), DeviceHelper.dip2px(mContext, 100)));
        togglebutton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Either mode starts again at its first page.
                page = 1;
                if (on) {
                    // Month mode makes the chart twice the screen width so that 30 points fit,
                    // scrolled inside the horizontal scroll view.
                    wxsport.setLayoutParams(new LinearLayout.LayoutParams(screenSize[0] * 2, DeviceHelper.dip2px(mContext, 100)));
                    // Month pages are fetched only the first time they are needed; after that the
                    // cached first page is shown.
                    if(dataMonths==null|| (dataMonths!=null && dataMonths.size()==0)){
                        pageSize=30;
                        ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine(mContext, true, "0",currentItemId,monthPageNum,pageSize,networkProcess, new LoadWindow(mContext));
                    }else{
                        show(dataMonths.get(0), months.get(0), 1);
                    }
                } else {
                    wxsport.setLayoutParams(new LinearLayout.LayoutParams(screenSize[0] - DeviceHelper.dip2px(mContext, 25), DeviceHelper.dip2px(mContext, 100)));
                    pageSize=7;
                    // With no week loaded (a tag chosen in month mode), the first week page is fetched.
                    if(datas.size()==0){
                        ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine(mContext, true, "0",currentItemId,pageNum,pageSize,networkProcess, new LoadWindow(mContext));
                    }else{
                        show(datas.get(0), days.get(0), 1);
                    }
                }
            }
        });
        left_fl = ((TagFlowLayout) findViewById(R.id.left_fl));
        recyslerview = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyslerview.setLayoutManager(manager);

        // The team row is visible only for member levels "30", "40" and "50"; a null level hides
        // it.
        if (ValladorApplication.getMember(mContext).getLevelnum() != null && (ValladorApplication.getMember(mContext).getLevelnum().equals("30") ||
                (ValladorApplication.getMember(mContext).getLevelnum().equals("40")) || (ValladorApplication.getMember(mContext).getLevelnum().equals("50"))))
           rl_team.setVisibility(View.VISIBLE);
        else
            rl_team.setVisibility(View.GONE);

        // The update date shown is always yesterday, formatted as year-month-day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, -1);
        Date i = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String dateStr = sdf.format(i);

        tv_update_time.setText(dateStr);

    }


    private void initTagadapter(ArrayList<String> datas) {

        // Every tag starts in the normal style; initTagView then highlights the first one.
        tagAdapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, final int position, final String c) {
                TextView tv = (TextView) View.inflate(mContext, R.layout.pop_hobby_textview_request, null);

                tv.setBackgroundResource(R.drawable.pop_item_nomal_request);
                tv.setTextColor(Color.parseColor("#515151"));
                tv.setText(c);
                return tv;
            }
        };

        if (left_fl == null)
            left_fl = (TagFlowLayout) findViewById(R.id.left_fl);
        left_fl.setAdapter(tagAdapter);

        // This must run after setAdapter, because it reads the tag views the adapter has created.
        initTagView();

        left_fl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TagView tagView = (TagView) left_fl.getChildAt(position);
                //如果有上一次才需要
                if (lastPosition != -1) {
                    TagView ta = (TagView) left_fl.getChildAt(lastPosition);
                    TextView tvLast = (TextView) ta.getChildAt(0);
                    tvLast.setTextColor(Color.parseColor("#515151"));
                    ta.setChecked(false);
                    tvLast.setBackgroundResource(R.drawable.pop_item_nomal_request);
                }

                // A new selection highlights the tag and discards all cached week and month pages,
                // because they belong to the previous item.
                if (tagView.isChecked()) {
                    TextView tv = (TextView) tagView.getChildAt(0);
                    tv.setTextColor(Color.WHITE);
                    tv.setBackgroundResource(R.drawable.pop_item_pressed_request);
                    currentItemId = itemIds.get(position);
                    pageNum=1;
                    monthPageNum=1;
                    months.clear();
                    dataMonths.clear();
                    BasicFourItemsActivity.this.datas.clear(); // the field, not the tag names
                    days.clear();
                    if(togglebutton.isToggleOn()){
                        pageSize=30;
                    }else {
                        pageSize=7;
                    }
                    // Page 1 of the new item is requested in the current mode's size; the response
                    // becomes the first cached page because the caches are now empty.
                    ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine(mContext, true, "0",currentItemId,pageNum,pageSize,networkProcess, new LoadWindow(mContext));
                    lastPosition = position;
                } else {
                    TextView tv = (TextView) tagView.getChildAt(0);
                    tv.setTextColor(Color.parseColor("#515151"));
                    tv.setBackgroundResource(R.drawable.pop_item_nomal_request);
                }

                return true;
            }
        });
    }

    private void initTagView() {
        //默认选中第一个
        lastPosition = 0;
        // Assumes at least one tag, which holds because this is only reached when the summary data
        // is non-empty.
        TagView tagView = (TagView) left_fl.getChildAt(0);
        TextView tv = (TextView) tagView.getChildAt(0);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundResource(R.drawable.pop_item_pressed_request);
        tagView.setChecked(true);
    }

    private void setTitle() {
        // The left header action closes the screen and the right one opens the upload screen; both
        // clicks are reported to SensorsData.
        registerHeadComponent("基础四项", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "上传数据", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SubmitBasicFourItemsDataActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // btn_apply is looked up here, so setTitle must run before initEvents adds its listener.
        btn_apply = (Button) findViewById(R.id.btn_apply);
        Button btn_header_right = (Button) findViewById(R.id.btn_header_right);
        btn_header_right.setTextColor(Color.WHITE);

    }

    @Override
    protected void initEvents() {
        btn_apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                // The billboard screen opens only after the summary response has filled itemIds,
                // passing ids and names as parallel lists.
                if(itemIds!=null && itemIds.size()>0){
                    Intent intent = new Intent(mContext, BasicFourItemsBillboardActivity.class);
                    intent.putExtra("itemIds", itemIds);
                    intent.putExtra("itemNames", contentlist);
                    startActivity(intent);
                }

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void show(List<String> values, List<String> labels, int page) {
        if (wxsport == null)
            wxsport = (WXSportStatistics) findViewById(R.id.wxsport);
        // Passes this activity and the chart's view id, so chart selections come back through
        // onSelectItem with R.id.wxsport as the index.
        wxsport.setValue(values, true, false, labels, this, R.id.wxsport, page);
    }


    @Override
    public void onSelectItem(int index, int select) {

        switch (index) {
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
        if (response.getCommand() == "BfiDatadetail/2.6.4/mainboardDataLine") {
            // Stored in the field so the LoadView's data check also sees line data.
            valuearr = ((BasicFourItemsMainBoardBean.DataBean) response.getContent()).getValuearr();
            // The mode is read when the response arrives, so the page lands in the cache of
            // whichever mode is on at that moment.
            if (!togglebutton.isToggleOn()) {
                ArrayList<String> data = new ArrayList<String>();
                ArrayList<String> day = new ArrayList<String>();
                for (int i = 0; i < valuearr.size(); i++) {
                    if (i<7){
                        data.add(valuearr.get(i).getValue());
                        if(i==0){
                            // The first entry is labelled with the date after its first five
                            // characters, so "yyyy-MM-dd" gives "MM-dd"; each later entry keeps
                            // only its last two characters, the day.
                            day.add(valuearr.get(i).getEventDate().substring(5));
                        }else {
                            day.add(valuearr.get(i).getEventDate().substring(valuearr.get(i).getEventDate().length() - 2));
                        }
                    }

                }
                if(datas!=null && datas.size()>0){
                    // Reversal puts the entries in the opposite order to the response, so the
                    // "MM-dd" label ends up last on the chart.
                    Collections.reverse(data);
                    Collections.reverse(day);
                    datas.add(datas.size(),data);
                    days.add(days.size(),day);
                    // A follow-up page is appended at the end and drawn at the page number the
                    // swipe recorded.
                    show(datas.get(datas.size()-1), days.get(days.size()-1), page);
                }else {
                    Collections.reverse(data);
                    Collections.reverse(day);
                    datas.add(data);
                    days.add(day);
                    // With no cache, as after a tag change or the first week fetch, this becomes
                    // page 1.
                    show(datas.get(0), days.get(0), 1);
                }

            } else {
                ArrayList<String> data = new ArrayList<String>();
                ArrayList<String> day = new ArrayList<String>();
                for (int i = 0; i < valuearr.size(); i++) {
                    // Month pages take up to 30 entries, labelled and reversed the same way as
                    // week pages.
                    if (i<30) {
                        data.add(valuearr.get(i).getValue());
                        if(i==0){
                            day.add(valuearr.get(i).getEventDate().substring(5));
                        }else {
                            day.add(valuearr.get(i).getEventDate().substring(valuearr.get(i).getEventDate().length() - 2));
                        }
                    }
                }
                if(dataMonths!=null && dataMonths.size()>0){
                    Collections.reverse(data);
                    Collections.reverse(day);
                    dataMonths.add(dataMonths.size(),data);
                    months.add(months.size(),day);
                    // Appended as the newest month page and drawn at the swiped-to page.
                    show(dataMonths.get(dataMonths.size()-1), months.get(months.size()-1), page);
                }else {
                    Collections.reverse(data);
                    Collections.reverse(day);
                    dataMonths.add(data);
                    months.add(day);
                    show(dataMonths.get(0), months.get(0), 1);
                }


            }
            Log.d("请求第几页数据","当前page"+page);
        } else if (response.getCommand() == "BfiDatadetail/2.6.4/mainboardData") {
            basicFourItemsMainBoardBean = (BasicFourItemsMainBoardBean) response.getContent();


            // The horizontal list shows every item's summary, including when the item list is
            // empty.
            BasicFourItemsAdapter adapter = new BasicFourItemsAdapter(mContext, basicFourItemsMainBoardBean.getData());
            if (recyslerview == null)
                recyslerview = (RecyclerView) findViewById(R.id.recycler_view);
            recyslerview.setAdapter(adapter);

            contentlist = new ArrayList<>();
            if(basicFourItemsMainBoardBean.getData()!=null && basicFourItemsMainBoardBean.getData().size()>0){
                if (tv_team == null)
                    tv_team = (TextView) findViewById(R.id.tv_team);
                // Team name and head count come from the first item only.
                tv_team.setText(basicFourItemsMainBoardBean.getData().get(0).getSystemname());
                if (tv_sum_person_count == null)
                    tv_sum_person_count = (TextView) findViewById(R.id.tv_sum_person_count);
                tv_sum_person_count.setText(basicFourItemsMainBoardBean.getData().get(0).getTeamAcount() + "人");
                // Names and ids are appended in the same order, so tag position i maps to
                // itemIds.get(i).
                for (int i = 0; i < basicFourItemsMainBoardBean.getData().size(); i++) {
                    contentlist.add(basicFourItemsMainBoardBean.getData().get(i).getItemName());
                    itemIds.add(basicFourItemsMainBoardBean.getData().get(i).getItemId());
                }
                currentItemId= itemIds.get(0);
                initTagadapter(contentlist);
                // Splits the first item's values into three cached week pages, so the chart starts
                // with pages 1 to 3 without a line request.
                formatData(basicFourItemsMainBoardBean.getData().get(0).getValuearr());
                show(datas.get(0), days.get(0), 1);
            }
        }

    }

    /**
     * Cuts the first 21 entries into three 7-entry weeks: indexes 0–6, 7–13 and 14–20; later
     * entries are ignored. With 10 entries, week one gets 7, week two gets 3 and week three is
     * empty, but three pages are still added.
     */
    private void formatData(List<BasicFourItemsMainBoardBean.DataBean.ValuearrBean> valuearr) {
        ArrayList<String> data1 = new ArrayList<String>();
        ArrayList<String> data2 = new ArrayList<String>();
        ArrayList<String> data3 = new ArrayList<String>();
        ArrayList<String> day1 = new ArrayList<String>();
        ArrayList<String> day2 = new ArrayList<String>();
        ArrayList<String> day3 = new ArrayList<String>();


        for (int i = 0; i < valuearr.size(); i++) {
            if (i<7) {
                data1.add(valuearr.get(i).getValue());
                if(i==0){
                    // The first entry of each week gets an "MM-dd" label and the rest get the day
                    // only, as in the line-data handler.
                    day1.add(valuearr.get(i).getEventDate().substring(5));
                }else {
                    day1.add(valuearr.get(i).getEventDate().substring(valuearr.get(i).getEventDate().length() - 2));
                }

            }
            if (i > 6 && i < 14) {
                data2.add(valuearr.get(i).getValue());
                if(i==7){
                    day2.add(valuearr.get(i).getEventDate().substring(5));
                }else {
                    day2.add(valuearr.get(i).getEventDate().substring(valuearr.get(i).getEventDate().length() - 2));
                }
            }
            if (i > 13 && i < 21) {
                data3.add(valuearr.get(i).getValue());
                if(i==14){
                    day3.add(valuearr.get(i).getEventDate().substring(5));
                }else {
                    day3.add(valuearr.get(i).getEventDate().substring(valuearr.get(i).getEventDate().length() - 2));
                }
            }
        }
        // Each week is reversed on its own, so its values and labels stay matched by index.
        Collections.reverse(data1);
        Collections.reverse(data2);
        Collections.reverse(data3);
        Collections.reverse(day1);
        Collections.reverse(day2);
        Collections.reverse(day3);

        // Three pages are always appended, so the show call after this can read index 0, and the
        // next swipe past page 3 asks for server page 4.
        datas.add(data1);
        datas.add(data2);
        datas.add(data3);
        if (days == null)
            days = new ArrayList<>();
        days.add(day1);
        days.add(day2);
        days.add(day3);

    }
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed request only shows the server message; cached pages and counters stay as they
        // were.
        Util.showToast(mContext, response.getMsg());
    }
}
