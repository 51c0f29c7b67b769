/*
 * Lists the user's bank cards, titled either for managing cards or for choosing one depending on
 * the "type" extra. initVariables sets up the status bar, the layout and a LoadView, loadData
 * requests the card list, and onNetworkAction or onRequestFaildAction builds a
 * BankCardManageAdapter over the result with an empty BankcardBean inserted at index 0. Card
 * deletion responses and results for ADD_BANK_CARD are handed on to that adapter, so a list
 * response or failure must have arrived, creating the adapter, before either can be handled.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.BankCardManageAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.BankcardBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class BankCardManageActivity extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView          pull_listview;
    private ListView                       listView;
    private BankCardManageAdapter          adapter;
    private FrameLayout                    fl_contain;
    private LoadView                       loadView;
    private LoadWindow                     loadWindow;
    private ArrayList<BankcardBean> bankcardBeans;
    private int                            times    = 1;
    /**
     * Read from the "type" extra and 0 when it is absent; 0 picks the management title, any other
     * value picks the choosing title, and it is also passed to the adapter.
     */
    private int                            type     = 0;
	/**
	 * Only activity results carrying this request code are forwarded to the adapter in
	 * onActivityResult.
	 */
	private final static int ADD_BANK_CARD = 1;// 添加银行卡
    //标记是否跳到选择银行卡页面的
	private boolean isChoosenBankNum;

    /**
     * Exposes the "isChoosenBankNum" extra read in initVariables; it is false when the extra is
     * absent.
     */
    public boolean isChoosenBankNum() {
        return isChoosenBankNum;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        //设置系统状态栏显示颜色为白色
        StatusBarUtil.setActivityWhiteBar(this);
        // 设置状态栏字体颜色为黑色
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_bank_card_manage);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        type = getIntent().getIntExtra("type", 0);
        isShowToast = false;
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        // Reports data only for a non-null, non-empty card list; once a list response or failure
        // has been handled the list holds at least the placeholder entry, so from then on this
        // returns true.
        loadView = new LoadView(this, fl_contain) {
            @Override
            public boolean isHasData() {
                return bankcardBeans != null && bankcardBeans.size() > 0;
            }
        };
        loadView.setAbnormalPromptText("还未绑卡，点击右上角按钮进行添加。");

        loadWindow = new LoadWindow(this);
        isChoosenBankNum = getIntent().getBooleanExtra("isChoosenBankNum", false);
    }


    @Override
    protected void loadData() {
        // The LoadView created in initVariables is passed in here, so initVariables has to run
        // before this request.
        ConnectionManager.getInstance().requestListBankcard(mContext, true, networkProcess, loadView);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeaderBlack();
        pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
        listView = pull_listview.getRefreshableView();
        listView.setDivider(new ColorDrawable(Color.parseColor("#11000000")));
        listView.setDividerHeight(DeviceHelper.px2dip(mContext, 5));
        listView.setDividerHeight(0);
        pull_listview.setOnRefreshListener(this);
        // Pull-down and pull-up gestures are both turned off; only scroll loading stays enabled.
        pull_listview.setPullLoadEnabled(false);
        pull_listview.setPullRefreshEnabled(false);
        pull_listview.setScrollLoadEnabled(true);

    }

    @Override
    protected void initEvents() {

    }

    private void setTitle() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Any nonzero type, for example 1, takes the else branch and shows the choosing title.
        if (type == 0) {
            registerHeadComponent("银行卡管理",0,null,0,null,"",0,null);
        } else {
            registerHeadComponent("选择银行卡",0,null,0,null,"",0,null);
        }
        header.setRightColor(3);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_BANK_CARD)
        {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        switch (response.getCommand()) {
            case "bankcard/2.5.0/list":
                // The adapter is rebuilt from scratch on every list response, not updated in
                // place.
                bankcardBeans = (ArrayList<BankcardBean>) response.getContent();
                // A new empty BankcardBean goes in ahead of the server's cards, so a response with
                // two cards becomes three rows with the placeholder first.
                bankcardBeans.add(0, new BankcardBean());
                adapter = new BankCardManageAdapter(mContext, bankcardBeans, loadView, type);
                listView.setAdapter(adapter);
                break;
            case "bankcard/2.5.0/delete":
                adapter.onNetworkAction(response);
                break;
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        switch (response.getCommand()) {
            case "bankcard/2.5.0/list":

                // A failed list request still gets an adapter, built over a list holding only the
                // placeholder entry, so one row is shown rather than none.
                bankcardBeans = new ArrayList<BankcardBean>();
                bankcardBeans.add(0, new BankcardBean());
                adapter = new BankCardManageAdapter(mContext, bankcardBeans, loadView, type);
                listView.setAdapter(adapter);
                break;
            case "bankcard/2.5.0/delete":
                // A failed delete only shows the server's message; the adapter is not told about
                // it.
                Util.showToast(mContext, response.getMsg());
                break;
        }
    }
}
