/*
 * Shows every record returned by ValladorTestBeanImpl.find() as a row in the pull-to-refresh list,
 * and opens ActivityTestErrorDetail for a tapped row. loadData fills testErrorBeans and, in the
 * same order, the label list mDatas, so a row position indexes both lists. initViews reads mDatas
 * to choose between the list and the empty-state layout, then binds it to TestErrorListAdapter. No
 * refresh listener is registered, so the rows are built once per activity instance.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.TestErrorListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorTestBeanImpl;
import com.vallador.model.TestBean;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored test records from ValladorTestBeanImpl, labeled as single-choice questions;
 * tapping a row opens that record in ActivityTestErrorDetail.
 */
public class ActivityErrorCollect extends NavigationActivity
{
    private LinearLayout ll_noData;

    private PullToRefreshListView pull_listview;

    /**
     * Row labels handed to the adapter; element i is built from element i of testErrorBeans.
     */
    private ArrayList<String> mDatas;

    private List<TestBean> testErrorBeans;

    private ValladorTestBeanImpl valladorTestBeanImpl;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.activity_error_collect);
        valladorTestBeanImpl = new ValladorTestBeanImpl(mContext);
        mDatas = new ArrayList<String>();
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
        // Every stored record becomes one row, each label being a fixed prefix followed by the
        // record title.
        testErrorBeans = valladorTestBeanImpl.find();
        for(int i = 0; i < testErrorBeans.size(); i++){
            mDatas.add("单选题 " + testErrorBeans.get(i).getTitle());
        }
    }

    @Override
    protected void initViews() {
        setTitle();
        pull_listview = findViewById(R.id.pull_listview);
        ll_noData = findViewById(R.id.ll_noData);
        ListView refreshableView = pull_listview.getRefreshableView();
        // This relies on loadData having already filled mDatas; with no records the empty-state
        // layout is shown, and the adapter is still set with the empty list.
        if (mDatas == null || mDatas.size() == 0)
            ll_noData.setVisibility(View.VISIBLE);
        else
            ll_noData.setVisibility(View.GONE);
        refreshableView.setAdapter(new TestErrorListAdapter(mContext, mDatas));
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ActivityTestErrorDetail.class);
                // The tapped position picks the matching record because both lists share indices;
                // it is passed under the extra key "errorTestBean".
                intent.putExtra("errorTestBean", (Serializable) testErrorBeans.get(position));
                startActivity(intent);

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    /**
     * 标题
     */
    private void setTitle() {
        // Header with only a left action, which closes this screen.
        registerHeadComponent("错题汇总", 0, "", 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        header.setRightColor(3);
    }
}
