/*
 * Shows a paged list of notice messages with pull-to-refresh and load-more, and opens another
 * screen when a message is tapped. initViews sets up the list and requests the first page through
 * getData. The refresh/load-more listener changes pageNum and calls getData again. onNetworkAction
 * appends each returned page to billFailedMessages, hands that list to the adapter, and uses the
 * page length to decide whether more pages exist. onRequestFaildAction steps pageNum back after a
 * failed load-more, and item clicks read from billFailedMessages, so its order must match the
 * adapter's positions.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.inventory.model.NoticeMessage;
import com.vallador.adapter.NoticeAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NoticeCenterActivity extends NavigationActivity {
    @BindView(R.id.iv_close_notice)
    ImageView ivCloseNotice;
    @BindView(R.id.tv_turn_on_notice)
    TextView tvTurnOnNotice;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Sent as the page length, and also compared with each returned page's size to detect the last
     * page.
     */
    private int pageSize = 10;
    /**
     * One-based page index: onRefresh resets it to 1, onLoadMore adds 1, and a failed load-more
     * subtracts 1 again.
     */
    private int pageNum = 1;
    private NoticeAdapter adapter;
    /**
     * Holds every page received since the last refresh. The adapter is given this same list, so
     * click positions index directly into it.
     */
    private List<NoticeMessage.ListBean> billFailedMessages;

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_notice_center);
        StatusBarUtil.setContentLayoutParamsOfTop(this);

    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeaderBlack();
        billFailedMessages = new ArrayList<>();
        adapter = new NoticeAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        getData();
        listner();

    }

    private void getData() {
        // Page size and number are sent as strings. The reply arrives later in onNetworkAction or
        // onRequestFaildAction, not as a return value.
        ConnectionManager.getInstance().queryMessageByMasterId(mContext, pageSize + "", pageNum + "", false, networkProcess, null);
    }

    private void listner() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent. If the request fails, onRequestFaildAction
                // restores the previous value so the same page is asked for again.
                pageNum = pageNum + 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before resetting to page 1 stops the fresh first page from being
                // appended after stale entries.
                billFailedMessages.clear();
                pageNum = 1;
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConnectionManager.getInstance().updateRead(mContext, billFailedMessages.get(position).getId(), true, networkProcess, null);
                String location = billFailedMessages.get(position).getLocation();
                if (!StringHelper.isNull(location)) {
                    // A location starting with "D" is passed as the "id" extra to the
                    // exchange-goods examine screen. Any other non-empty location, and a null or
                    // empty one, opens NoticeDetailActivity with the message itself.
                    if (location.startsWith("D")) {
                        Intent intent = new Intent(NoticeCenterActivity.this, ApplyExchnageGoodsExamineActivity.class);
                        intent.putExtra("id", location);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(NoticeCenterActivity.this, NoticeDetailActivity.class);
                        // The message must be Parcelable for this cast; NoticeDetailActivity reads
                        // it back with getParcelableExtra("content").
                        intent.putExtra("content", (Parcelable) billFailedMessages.get(position));
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(NoticeCenterActivity.this, NoticeDetailActivity.class);
                    intent.putExtra("content", (Parcelable) billFailedMessages.get(position));
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Assumes the successful response carries a NoticeMessage. Null content or a null list
        // leaves both the list and the refresh indicators unchanged.
        NoticeMessage data = (NoticeMessage) response.getContent();
        if (data != null) {
            if (data.getList() != null) {
                List<NoticeMessage.ListBean> list = data.getList();
                billFailedMessages.addAll(list);
                adapter.setNewData(billFailedMessages);
                // A short page marks the end. With pageSize 10, a page of 7 disables load-more and
                // shows no-more-data. A final page of exactly 10 keeps load-more on, so the end is
                // only found by the next, shorter reply.
                if (list.size() < pageSize) {
                    adapter.setEnableLoadMore(false);
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setEnableLoadMore(true);
                }
                // Ends the loading states of both the adapter and the refresh layout, whichever
                // branch ran above.
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Shows the empty view only when the very first page failed and nothing is on screen yet.
        if (pageNum == 1 && billFailedMessages.size() == 0) {
            adapter.setEmptyView(R.layout.emptyview, recyclerView);
        }
        // Undoes the increment from onLoadMore so the next load-more retries the same page. For
        // example, a failure on page 3 sets pageNum back to 2.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
        // Runs on every failure, ending any refresh in progress and flagging that there is no more
        // data.
        refreshLayout.finishRefreshWithNoMoreData();

    }

    @Override
    protected void onErrorAction(String methodName, HandlerException handlerException) {
        super.onErrorAction(methodName, handlerException);
    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {
        String title = "消息中心";
        registerHeadComponent(title, 0, "返回", R.drawable.ico_back,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                    }
                }, "", 0, null);
        changeCommonHeader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    /**
     * Both bound views route here, but only the close icon has a case; it hides the notice banner.
     */
    @OnClick({R.id.tv_turn_on_notice, R.id.iv_close_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_notice:
                llNotice.setVisibility(View.GONE);
                break;
        }
    }
}
