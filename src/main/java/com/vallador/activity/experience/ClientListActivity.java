/*
 * Lists customers page by page and lets the user pick one or add a new one. initViews attaches the
 * adapter to the shared mDatas list and fetches page 1. Load-more increments the page counter
 * times and fetches again, and onNetworkAction appends each page, clearing the list first when
 * times is 1. Tapping a row returns that ContentBean to the caller with result code 106. The add
 * button opens AddNewClientActivity, and a 105 result restarts paging from page 1.
 */
package com.vallador.activity.experience;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.experience.model.ClientInfoBean;
import com.vallador.adapter.ExperienceClientListAdatper;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *     desc   : 客户列表 体验官逻辑
 */
public class ClientListActivity extends NavigationActivity implements View.OnClickListener {

    ExperienceClientListAdatper experienceClientListAdatper;
    TextView tv_add_new_client;
    ArrayList<ClientInfoBean.ContentBean> mDatas;
    /**
     * Page number sent with every request, starting at 1; it grows on load-more, steps back on
     * most load-more failures and resets to 1 after a client is added.
     */
    private int times = 1;
    private LoadView loadView;
    /**
     * Set by onLoadMore so the response and failure handlers know to close the load-more footer.
     */
    private boolean isLoadmore;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_client_list);
        mDatas = new ArrayList<>();
        loadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                // The load view counts the screen as having data as soon as any row has been
                // loaded.
                return mDatas.size() > 0;
            }
        };


    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {
        View.OnClickListener onClickListener = v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        View.OnClickListener clickRightListener = v -> SensorsDataAutoTrackHelper.trackViewOnClick(v);
        registerHeadComponent("客户列表", 0, "返回", R.drawable.ico_back, onClickListener, "", 0, null);
    }


    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        tv_add_new_client = findViewById(R.id.tv_add_new_client);
        initRecyclerView(this, false, true);
        experienceClientListAdatper = new ExperienceClientListAdatper(mContext, mDatas);
        mRecyclerView.setAdapter(experienceClientListAdatper);
        requestData();

        experienceClientListAdatper.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                // Position indexes mDatas directly, because the adapter was built on this same
                // list.
                ClientInfoBean.ContentBean contentBean = mDatas.get(position);
                Intent intent = new Intent();
                intent.putExtra("contentBean", contentBean);
                // The caller receives the chosen row under the "contentBean" extra with result
                // code 106.
                setResult(106, intent);
                finish();

            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                times++;
                isLoadmore = true;
                requestData();

            }
        });

    }

    @Override
    protected void initEvents() {
        tv_add_new_client.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_new_client:
                startActivityForResult(new Intent(mContext, AddNewClientActivity.class), 105);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        ClientInfoBean clientInfoBean = (ClientInfoBean) response.getContent();
        List<ClientInfoBean.ContentBean> content = clientInfoBean.getContent();
        // Page 1 replaces the list instead of appending, which is how the reload after adding a
        // client drops the old rows.
        if (times == 1) {
            mDatas.clear();
            experienceClientListAdatper.notifyDataSetChanged();
        }
        mDatas.addAll(content);
        // A page shorter than 10 rows marks the end, so 7 rows on page 3 stops further load-more,
        // while exactly 10 rows keeps it open.
        if (content.size() < 10) {
            mRecyclerView.setNoMore(true);
        } else {
            mRecyclerView.setNoMore(false);
        }
        if (isLoadmore) {
            isLoadmore = false;
            mRecyclerView.loadMoreComplete();
        }
        experienceClientListAdatper.notifyDataSetChanged();

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
        // A 404 on a later page leaves times advanced and only ends the load-more spinner. Other
        // failures during load-more step times back, so the next scroll asks for the same page
        // again.
        if (response.getCode() == 404) {
            if (times > 1) {
                mRecyclerView.setNoMore(false);
                mRecyclerView.loadMoreComplete();
            }
        } else if (isLoadmore) {
            isLoadmore = false;
            times--;
            mRecyclerView.loadMoreComplete();
        }
    }

    public void requestData() {

        ConnectionManager.getInstance().requestQueryEtoCustomersPage(mContext, times, true, networkProcess, loadView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 105 triggers the reload; requestCode is not checked.
        if (resultCode == 105) {
            times = 1;
            requestData();
        }
    }
}
