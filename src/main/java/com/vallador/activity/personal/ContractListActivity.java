/*
 * Shows a paged list of contract-change records for one change type, picked by the "style" extra,
 * and lets the user refresh, page, open a record or start a new application. Every list request
 * goes through ConnectionManager.queryChangeList with networkProcess, and replies come back to
 * onNetworkAction or onRequestFaildAction, which merge pages into mDistributeContactBeans and
 * notify the adapter. The fields times and isRefresh are shared by the refresh paths and the reply
 * handlers: a caller sets them before a request, and the handler reads and resets them. For the
 * "店铺签约" style, records that passed the check but are not paid open a dialog whose payment button
 * goes to mPaymentControl; a password-verification reply then triggers the upgrade fee call for
 * the record held in distributeContactBean.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.activity.personal.stock.CommodityListActivity;
import com.vallador.adapter.ContractListAdapter;
import com.vallador.base.PayBaseActivity;
import com.vallador.model.ContractListBean;
import com.vallador.model.DistributeContactBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener and its own click listener for the apply button.
 */
public class ContractListActivity extends PayBaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    private PullToRefreshListView pull_to_refresh;
    private ListView refreshableView;
    /**
     * Set before a first-page request so the matching reply clears the list instead of appending
     * to it.
     */
    private boolean isRefresh;
    /**
     * One-based page number sent with each list request.
     */
    private int times = 1;
    private ContractListAdapter adapter;
    private List<ContractListBean> mDatas;
    /**
     * The record most recently clicked or submitted; the password-verification reply reads its id
     * and agency id for the fee payment.
     */
    DistributeContactBean distributeContactBean;
    private String style;
    private LoadView loadView;
    private String operateType;//签约类型
    /**
     * The page most recently returned by the server, kept only until it is merged.
     */
    private List<DistributeContactBean> distributeContactBeans;
    private static final int REQUEST_APPLY = 11;
    /**
     * The list the adapter and loadView both read; it is only cleared and appended to, never
     * replaced, so the adapter keeps seeing the same object.
     */
    private List<DistributeContactBean> mDistributeContactBeans;

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_contract_list);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);// 禁止滑动关闭本页
        isShowToast = false;
        FrameLayout fl_content = (FrameLayout) findViewById(R.id.fl_content);
        // isHasData reads mDistributeContactBeans, which is assigned a few lines below; that is
        // before any request can complete, so the check never sees null.
        loadView = new LoadView(this, fl_content) {
            @Override
            public boolean isHasData() {
                return mDistributeContactBeans.size() > 0 ? true : false;
            }
        };
        // style and loadView set here are read later by loadData and by the list setup.
        style = getIntent().getStringExtra("style");
        mDistributeContactBeans = new ArrayList<DistributeContactBean>();
        distributeContactBeans = new ArrayList<DistributeContactBean>();
        //签约提交后回调，刷新列表
        CallbackManager.getInstance().addCallback(CallbackType.CONTRACT_SUBMIT, new IContractSubmit() {
            @Override
            public void submit(Object obj) {
                // instanceof is already false for null, so the null check adds nothing but is
                // harmless.
                if (obj != null && obj instanceof DistributeContactBean) {
                    DistributeContactBean distributeContactBean = (DistributeContactBean) obj;
                    ContractListActivity.this.distributeContactBean = distributeContactBean;
                    //店铺签约通过考核但未支付时，提示补齐线上店保证金及服务费
                    if ("店铺签约".equals(style)) {
                        if ("1".equals(ContractListActivity.this.distributeContactBean.getCheckStatus())
                                && "1".equals(ContractListActivity.this.distributeContactBean.getSettleStatus())
                                && !ContractListActivity.this.distributeContactBean.isPayment()) {
                            // One button's listener only records the click; the other opens the
                            // payment level list through mPaymentControl.
                            DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "亲爱的，恭喜您通过升级线上店的业绩考核，补齐线上店的保证金及服务费" + ContractListActivity.this.distributeContactBean.getSupplementaryPayment() + "元即可正式成为线上店。", "前往支付", "考虑一下", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    mPaymentControl.showLevelList();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                                }
                            });
                        }
                    }
                    // Resetting to page 1 with isRefresh set makes the reply replace the whole
                    // list with the updated records; operateType here is the value chosen in
                    // loadData.
                    times = 1;
                    isRefresh = true;
                    ConnectionManager.getInstance().queryChangeList(mContext,
                            true, times, operateType, networkProcess,
                            ContractListActivity.this.loadView);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // A switch on a String throws NullPointerException when style is null, so the "style"
        // extra must be present; a style not listed leaves operateType null.
        switch (style) {
            case "解除签约":
                operateType = "41";
                break;
            case "店铺降级":
                operateType = "42";
                break;
            case "店铺签约":
                operateType = "43";
                break;
            case "服务商置换":
                operateType = "100";
                break;
        }
        // The first request always asks for page 1 without setting isRefresh, which works because
        // the list starts empty.
        ConnectionManager.getInstance().queryChangeList(mContext, true,
                1, operateType, networkProcess, loadView);
    }

    @Override
    protected void initViews() {
        setTitle();
        pull_to_refresh = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
        refreshableView = pull_to_refresh.getRefreshableView();
        // The adapter gets the same list object that the reply handlers fill, so
        // notifyDataSetChanged is enough to show new pages.
        adapter = new ContractListAdapter(mContext, mDistributeContactBeans, style);
        if ("店铺签约".equals(style)) {
            adapter.setUpgrade(true);
        }
        refreshableView.setAdapter(adapter);
        refreshableView.setDivider(this.getResources().getDrawable(R.color.line_color));
        refreshableView.setDividerHeight(1);
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(mContext, ContractDetailActivity.class);
                // Stored in the field so a later password-verification reply pays for this record.
                distributeContactBean = mDistributeContactBeans.get(position);
                if ("店铺签约".equals(style)) {
                    if ("1".equals(distributeContactBean.getCheckStatus())
                            && "1".equals(distributeContactBean.getSettleStatus())
                            && !distributeContactBean.isPayment()) {
                        DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "亲爱的，恭喜您通过升级线上店的业绩考核，补齐线上店的保证金及服务费" + distributeContactBean.getSupplementaryPayment() + "元即可正式成为线上店。", "前往支付", "考虑一下", new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                mPaymentControl.showLevelList();
                                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                            }
                        });
                    } else if ("0".equals(distributeContactBean.getCheckStatus())) {
                        // An unchecked upgrade record leads to the commodity list instead of the
                        // detail page.
                        Intent intent1 = new Intent(mContext, CommodityListActivity.class);
                        intent1.putExtra("type", 1);
                        intent1.putExtra("isXWDUpgrade", true);
                        startActivity(intent1);
                    } else {
                        // Any other "店铺签约" record, and every record of the other styles, opens
                        // ContractDetailActivity with the record and style.
                        gotoDetail(intent, distributeContactBean);
                    }
                } else {
                    gotoDetail(intent, distributeContactBean);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        setListener(pull_to_refresh);
    }

    private void gotoDetail(Intent intent, DistributeContactBean distributeContactBean) {
        intent.putExtra("distributeContactBean", distributeContactBean);
        intent.putExtra("style", style);
        startActivity(intent);
    }

    private void setListener(PullToRefreshListView mListView) {
        // Loading is by scrolling to the end rather than by pulling up, so onPullUpToRefresh is
        // reached through the scroll-load setting.
        mListView.setOnRefreshListener(this);
        // 关闭上拉加载
        mListView.setPullLoadEnabled(false);
        mListView.setPullRefreshEnabled(true);
        // 设置可以滚动时候自动加载
        mListView.setScrollLoadEnabled(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page 1 plus isRefresh means the reply replaces the list.
        isRefresh = true;
        times = 1;
        ConnectionManager.getInstance().queryChangeList(mContext,
                true, times, operateType, networkProcess, loadView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced before the request; if the request fails, onRequestFaildAction steps it back.
        times++;
        ConnectionManager.getInstance().queryChangeList(mContext,
                true, times, operateType, networkProcess, loadView);
    }

    private void setTitle() {
        View.OnClickListener titleCallBack = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        };

        // The style text doubles as the header title, and the back action just finishes the page.
        registerHeadComponent(style, 0, "", 0, titleCallBack, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        // Only tv_want_apply is wired here, so onClick handles just that id.
        findViewById(R.id.tv_want_apply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_want_apply:
                Intent intent = new Intent(mContext, ContractEditCodeActivity.class);
                intent.putExtra("style", style);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // Commands are compared with ==, so each branch matches only when the reply carries the
        // same String instance as these literals.
        if (response.getCommand() == "dist/2.2.0/queryChangeList") {
            distributeContactBeans = (ArrayList<DistributeContactBean>) response.getContent();
            // A pull-down or a new submission sets isRefresh, so that reply replaces the list while later pages
            // are appended to it.
            if (isRefresh) {
                mDistributeContactBeans.clear();
                isRefresh = false;
            }
            // The new page is appended even after a clear, so a refresh ends with exactly the
            // page-1 records.
            mDistributeContactBeans.addAll(distributeContactBeans);
            pull_to_refresh.onPullDownRefreshComplete();
            pull_to_refresh.onPullUpRefreshComplete();
            adapter.notifyDataSetChanged();
            // Ten appears to be the page size: a page of 7 records stops further scroll loading,
            // while a full page of 10 leaves it on.
            if (distributeContactBeans.size() < 10) {
                pull_to_refresh.setHasMoreData(false);
            }
        } else if (response.getCommand() == "dist/2.9.117/payFeeByStoreUpgrade") {
            // 支付结果在此不做处理
        } else if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {
            // Runs the upgrade fee payment for the record last stored in distributeContactBean,
            // with a LoadWindow shown during the call.
            ConnectionManager.getInstance().payFeeByStoreUpgrade(mContext, distributeContactBean.getId(), distributeContactBean.getAgencyId(), true, networkProcess, new LoadWindow(mContext));
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "dist/2.2.0/queryChangeList") {
            // A failed refresh keeps the old list unless the message is "没有数据", in which case the
            // list is emptied.
            if (isRefresh) {
                isRefresh = false;
                if ("没有数据".equals(response.getMsg())) {
                    mDistributeContactBeans.clear();
                    adapter.notifyDataSetChanged();
                }
            } else if (times > 1) {
                // Undoes the increment from onPullUpToRefresh, so that after a failed page 3
                // (times 2 again) the next scroll asks for page 3 once more.
                times--;
            }
            pull_to_refresh.onPullDownRefreshComplete();
            pull_to_refresh.onPullUpRefreshComplete();
            // "没有数据" on any list failure also turns off further paging.
            if ("没有数据".equals(response.getMsg())) {
                pull_to_refresh.setHasMoreData(false);
            }
        }
        // Every failure message except "没有数据" is shown as a toast, including failures of requests
        // other than the list.
        if (response.getMsg() != null && !response.getMsg().equals("没有数据")) {
            Util.showToast(mContext, response.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_APPLY:
                // The extra is read but its value is not kept.
                if (data != null) {
                    data.getSerializableExtra("distributeContactBean");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
