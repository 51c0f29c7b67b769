/*
 * Shows a paged list of messages fetched from the server, appending each page to mDatas, which
 * backs InterviewInfoAdapter. times holds the page number: loadData asks for page 1, and each
 * load-more asks for the next page. A failure steps the number back so the same page is requested
 * again, and a page with fewer than 10 items ends paging.
 */
package com.vallador.activity.information.openshop.newStore;

import android.view.View;

import com.vallador.R;
import com.vallador.adapter.InterviewInfoAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.InterviewInfoBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 面试消息
 */

public class InterviewInfoActivity extends NavigationActivity {


    private ArrayList<InterviewInfoBean.ListBean> mDatas;
    /**
     * Page number last requested; it starts at 1 and never goes below it.
     */
    private int times = 1;
    private InterviewInfoAdapter interviewInfoAdapter;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_interview_info);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        mDatas = new ArrayList<>();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {
        ConnectionManager.getInstance().requestQueryMessagePage(mContext, times, true, networkProcess, new LoadWindow(mContext));

    }

    private void setTitle() {
        registerHeadComponent("实体店消息", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initViews() {
        setTitle();
        initRecyclerView(this, false, true);
        // The adapter shares mDatas, so appending to that list and notifying the adapter is enough
        // to show a new page.
        interviewInfoAdapter = new InterviewInfoAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(interviewInfoAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                times++;
                ConnectionManager.getInstance().requestQueryMessagePage(mContext, times, true, networkProcess, new LoadWindow(mContext));
            }
        });

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        InterviewInfoBean interviewInfoBean = (InterviewInfoBean) response.getContent();
        List<InterviewInfoBean.ListBean> list = interviewInfoBean.getList();
        // Each reply is appended and never replaces earlier pages. A short page, for example one
        // with 7 items, turns off load-more, and loadMoreComplete ends the loading state in every
        // case.
        mDatas.addAll(list);
        interviewInfoAdapter.notifyDataSetChanged();
        if (list.size() < 10) {
            mRecyclerView.setNoMore(true);
        }
        mRecyclerView.loadMoreComplete();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Undoes the increment from onLoadMore so the next load-more retries the failed page. If
        // page 3 fails, times goes back to 2 and the next load-more asks for 3 again; if page 1
        // fails, times stays at 1.
        if (times > 1) {
            times--;
        }
        mRecyclerView.loadMoreComplete();
        Util.showToast(mContext, response.getMsg());
    }
}
