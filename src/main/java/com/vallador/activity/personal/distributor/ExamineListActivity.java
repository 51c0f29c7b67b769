/*
 * Lists the applicants waiting for review, passed in the "examines" extra, and records which ones
 * were handled. The static location holds the shown row that was just reviewed. On resume that row
 * is dropped and its place in the original list is recorded. When the screen closes, the sorted
 * recorded places go back to the caller as "remove_list" with RESULT_OK, so the caller can drop
 * the same entries.
 */
package com.vallador.activity.personal.distributor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.ExamineListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorMciroBean;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 待审核列表
 */

public class ExamineListActivity extends NavigationActivity implements AdapterView.OnItemClickListener{
    private ListView lv_examines;
    private List<ValladorMciroBean> mDatas;
    private ArrayList<Integer> mRemoveList;
    private ExamineListAdapter mAdapter;
    /**
     * Static, so the review screen can set and clear it without a reference to this activity; -1
     * means nothing to remove.
     */
    public static int location = -1;// 记录点击审核的位置，当从审核页回来刷新时，移除该数据
    private LoadView mLoadView;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(ExamineListActivity.this);
        StatusBarUtil.statusBarLightMode(ExamineListActivity.this);
        setContentView(R.layout.activity_examine_list);
        StatusBarUtil.setContentLayoutParamsOfTop(ExamineListActivity.this);
        setSwipeBackEnable(false);
        // Indices are recorded as places in the list that was passed in. For example, removing
        // row 2 twice records [2, 3].
        mRemoveList = new ArrayList<Integer>();
        // The load view counts as having data while mDatas is non-empty.
        mLoadView = new LoadView(this, findViewById(R.id.fl_load)) {
            @Override
            public boolean isHasData() {
                return mDatas.size() > 0 ? true : false;
            }
        };
        mLoadView.setAbnormalPromptText("没有待审核的信息");
        mLoadView.setBackgroundResource(R.color.transparent);
        mLoadView.showLoadBar();
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        mDatas = (List<ValladorMciroBean>) intent.getSerializableExtra("examines");
        // A missing extra becomes an empty list, so the adapter and the size checks always get a
        // list.
        if (mDatas == null) {
            mDatas = new ArrayList<ValladorMciroBean>();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips until initViews has built the adapter. Because location is an int, remove takes
        // the row by position, not by value.
        if (location != -1 && mDatas != null && mAdapter != null) {
            mDatas.remove(location);
            mAdapter.notifyDataSetChanged();
            // location counts only the rows still shown; each row removed before it moves it on by
            // one, so the index recorded is the row's place in the list that was passed in.
            int index = location;
            // The recorded places must be walked in ascending order because each bump can make a
            // later one match. With [2, 1] recorded and location 1, the unsorted walk gives 2,
            // while the sorted walk gives 1 to 2 to 3, the correct original row.
            Collections.sort(mRemoveList);
            for (int removed : mRemoveList) {
                if (removed <= index) {
                    index++;
                }
            }
            mRemoveList.add(index);
            location = -1;
            // 当删除后，发现列表为0，则提示没有数据
            if (mDatas.size() == 0) {
                View rootView = getWindow().getDecorView();
                mLoadView.onError("没有待审核的信息");
            }
        }
    }

    @Override
    protected void initViews() {
        setTitle();
        lv_examines = (ListView) findViewById(R.id.list_examine);
        mAdapter = new ExamineListAdapter(mContext, mDatas);
        lv_examines.setAdapter(mAdapter);
        mLoadView.dismiss();
    }

    private void setTitle() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        registerHeadComponent("待审核", 0, " ", 0, onClickListener, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    public void finish() {
        // With no removals no result is set, so the caller gets the default result and no list.
        if (mRemoveList.size() > 0) {
            Collections.sort(mRemoveList);
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("remove_list", mRemoveList);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void initEvents() {
        lv_examines.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
