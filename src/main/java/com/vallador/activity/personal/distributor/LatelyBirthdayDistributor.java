/*
 * Filters the customers passed in the "mDatas" extra down to those whose birthday falls just
 * around today, and lists them. Tapping a row opens DistributorInfoActivity with that customer.
 * Filtering runs once in initVariables, before initViews builds the adapter over the filtered
 * list. An empty result puts the load view into its failed state.
 */
package com.vallador.activity.personal.distributor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.LatelyBirthdayAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorMciroBean;
import com.vallador.ui.loadwindow.LoadView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 近期即将生日的客户
 */

public class LatelyBirthdayDistributor extends NavigationActivity {

    private ListView grouping_listview;
    private List<ValladorMciroBean> filterData;
    private List<ValladorMciroBean> mDatas;
    private LoadView loadView;///加载界面
    private FrameLayout fl_contain;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_lately_birthday_distributor);
        setSwipeBackEnable(false);
        isShowToast = false;
        mDatas = (List<ValladorMciroBean>) getIntent().getSerializableExtra("mDatas");
        // Created before filterDate adds to it and kept non-null, so the adapter and isHasData
        // always have a list.
        filterData = new ArrayList<>();
        if (mDatas != null && mDatas.size() > 0) {
            filterDate(mDatas);
        }
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        loadView = new LoadView(this, fl_contain){///loading进度条
            @Override
            public boolean isHasData() {
                return filterData != null && filterData.size() > 0;
            }
        };
        loadView.setAbnormalPromptText("暂无提醒");
        // When nothing passes the filter, the load view is marked failed at once, using the prompt
        // text set above.
        if (filterData == null || filterData.size() == 0) {
            loadView.loadFailed();
        }
    }

    /**
     * 筛选生日在昨天到三天后之间的客户
     * 生日日期只比较月和日，年份取昨天或三天后所在的年份
     */
    private void filterDate(List<ValladorMciroBean> mDatas) {
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            Calendar calender = Calendar.getInstance();
            Calendar nowCalender = Calendar.getInstance();
            // The window runs from yesterday to three days ahead. Both calendars keep the current
            // time of day from getInstance.
            nowCalender.set(Calendar.DATE, nowCalender.get(Calendar.DATE) + 3);
            calender.set(Calendar.DATE, calender.get(Calendar.DATE) - 1);

            Calendar start = Calendar.getInstance();
            // Months are passed as Calendar's zero-based month plus one, and the birth month from
            // "MM" is one-based, so both sides carry the same shift and stay comparable.
            // Out-of-range values roll over in the lenient Calendar; for example, December becomes
            // January of the next year on both sides.
            start.set(calender.get(Calendar.YEAR), calender.get(Calendar.MONTH) + 1, calender.get(Calendar.DATE));
            Calendar end = Calendar.getInstance();
            end.set(nowCalender.get(Calendar.YEAR), nowCalender.get(Calendar.MONTH) + 1, nowCalender.get(Calendar.DATE));
            //取生日的月和日
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
            // The birth value is turned into a Date and formatted in the default time zone before
            // its month and day are split out.
            String[] birth = dateFormat.format(new Date(mDatas.get(i).getBirth())).split("-");
            // Only the month and day of the birth date are used. The year is yesterday's year or the
            // year three days ahead, so the age does not matter.
            calender.set(calender.get(Calendar.YEAR), Integer.parseInt(birth[0]), Integer.parseInt(birth[1]));
            // Both comparisons are strict: a birthday must fall after start and before end,
            // including time of day.
            boolean inRange = calender.after(start) && calender.before(end);
            // The second check covers the year boundary. Today Dec 30 gives start Dec 29 of year Y
            // and end Jan 2 of Y+1. A Jan 1 birthday placed in Y falls before start, but placed in
            // Y+1 it falls inside the window, so it is kept.
            calender.set(nowCalender.get(Calendar.YEAR), Integer.parseInt(birth[0]), Integer.parseInt(birth[1]));

            if (inRange || (calender.after(start) && calender.before(end))) {
                filterData.add(mDatas.get(i));
            }
        }
    }

    @Override
    protected void initViews() {
        setTitle();
        grouping_listview = (ListView) findViewById(R.id.grouping_listview);
        LatelyBirthdayAdapter latelyBirthdayAdapter=new LatelyBirthdayAdapter(mContext,filterData);
        grouping_listview.setAdapter(latelyBirthdayAdapter);
        grouping_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index filterData, the same list given to the adapter, so rows and
                // entries match.
                ValladorMciroBean valladorMciroBean = filterData.get(position);
                Intent intent=new Intent(mContext,DistributorInfoActivity.class);
                intent.putExtra("mciro",valladorMciroBean);//传递AnsunMciroBean
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void setTitle() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // The header is registered with the title only; no click listener is passed to it.
        registerHeadComponent("近期即将生日的客户", 0, null, 0, null, "", 0, null);
        header.setRightColor(3);
    }

    @Override
    protected void initEvents() {

    }
}
