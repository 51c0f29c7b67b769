/*
 * Shows a paged list of partners' stock in a pull-to-refresh ListView. Each page comes from
 * ConnectionManager.requestQueryTeamStock and is added to partnerStoreBeans, the list that both
 * the adapter and the LoadView's data check read. initVariables builds that list and the LoadView,
 * and initViews wires the list view and requests page 1. Both pull gestures are off and scroll
 * loading is on. request and the response handlers share pageNum: request bumps it before each
 * call, and the handlers treat page 1 as a fresh load.
 */
package com.vallador.activity.inventory;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.PartnerStoreBean;
import com.vallador.adapter.PartnerStoreAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PartnerStoreActivity extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView pull_to_refresh;
    private PartnerStoreAdapter partnerStoreAdapter;
    /**
     * The adapter holds this same list object, so it is always cleared and appended in place,
     * never replaced.
     */
    ArrayList<PartnerStoreBean> partnerStoreBeans;
    private LoadView loadView;
    private int pageNum = 1;
    private List<String> mDatas = new ArrayList<>();
    private ListView lv;

    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        isShowToast = false;
        setContentView(R.layout.activity_partner_store);
        FrameLayout rlDate = findViewById(R.id.fl_contain);
        partnerStoreBeans = new ArrayList<>();
        // The LoadView reports data as present while partnerStoreBeans has any rows, and it gets
        // the inflated item_no_partner view as its custom prompt.
        loadView = new LoadView(this, rlDate) {
            @Override
            public boolean isHasData() {
                return partnerStoreBeans.size() > 0;
            }
        };
        View view = View.inflate(mContext, R.layout.item_no_partner, null);
        loadView.setCustomPromptView(view);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeHeader();
        pull_to_refresh = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
        // Dividers are removed on the inner ListView returned by getRefreshableView, not on the
        // pull-to-refresh wrapper.
        lv = pull_to_refresh.getRefreshableView();
        lv.setDivider(null);
        lv.setDividerHeight(0);
        pull_to_refresh.setOnRefreshListener(this);
        // With both pull gestures disabled, scroll loading is the only paging trigger left
        // enabled.
        pull_to_refresh.setPullLoadEnabled(false);
        pull_to_refresh.setPullRefreshEnabled(false);
        pull_to_refresh.setScrollLoadEnabled(true);
        partnerStoreAdapter = new PartnerStoreAdapter(mContext, partnerStoreBeans);
        lv.setAdapter(partnerStoreAdapter);
        // The first request uses the starting pageNum of 1 directly, because going through
        // request() would bump it to 2.
        ConnectionManager.getInstance().requestQueryTeamStock(mContext, pageNum, true, networkProcess, loadView);
    }

    private void changeHeader() {
        findViewById(R.id.header).setBackgroundColor(Color.WHITE);

        Button btn_header_left = ((Button) findViewById(R.id.btn_header_left));
        Button btn_header_right = ((Button) findViewById(R.id.btn_header_right));
        ((TextView) findViewById(R.id.txt_header)).setTextColor(Color.parseColor("#333333"));
        // The header is restyled with a white background, dark title, purple button text and a
        // colored back icon. The right button's padding of 35dp and 5dp is converted to pixels.
        btn_header_left.setTextColor(Color.parseColor("#9500DA"));
        btn_header_right.setTextColor(Color.parseColor("#9500DA"));

        btn_header_left.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_back_color, 0, 0, 0);
        btn_header_right.setPadding(DeviceHelper.dip2px(mContext, 35), 0, DeviceHelper.dip2px(mContext, 5), 0);
    }

    private void setTitle() {
        View.OnClickListener listener_left = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener listener_right = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // The header gets a left "返回" button that finishes the page, and an empty right label with
        // no listener.
        registerHeadComponent("小伙伴库存", 0, "返回", 0, listener_left, "", 0, null);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Setting 0 lets request() bump the value to 1, so a pull-down reloads page 1 and
        // onNetworkAction clears the old rows.
        pageNum = 0;
        request();
    }

    /**
     * 上拉+1
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull-up asks for the next page; for example, pageNum 3 becomes 4 before the call is
        // made.
        request();
    }

    public void request() {
        pageNum += 1;
        ConnectionManager.getInstance().requestQueryTeamStock(mContext, pageNum, true, networkProcess, loadView);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Page 1 replaces the rows and later pages append to them. A 10-row page 1 followed by a
        // 10-row page 2 leaves 20 rows.
        if (pageNum == 1) {
            partnerStoreBeans.clear();
        }
        ArrayList<PartnerStoreBean> arrayList = (ArrayList<PartnerStoreBean>) response.getContent();
        partnerStoreBeans.addAll(arrayList);
        // Both refresh indicators are finished no matter which gesture started the load.
        pull_to_refresh.onPullDownRefreshComplete();
        pull_to_refresh.onPullUpRefreshComplete();
        partnerStoreAdapter.notifyDataSetChanged();
        // A page with fewer than 10 rows, such as 7, marks the list as having no more data. A full
        // page of 10 leaves paging on, and nothing in this class turns it back on once it is off.
        if (arrayList.size() < 10) {

            pull_to_refresh.setHasMoreData(false);

        }

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // The pull-up indicator is finished on every failure so the list does not stay in its
        // loading state.
        pull_to_refresh.onPullUpRefreshComplete();
        // A 404 on page 1 dismisses the load view and is silent on later pages. Any other code
        // shows the server's message as a toast.
        if (response.getCode() == 404) {
            if (pageNum == 1) {
                loadView.dismiss();
            }
        } else {
            Util.showToast(mContext, response.getMsg());
        }

    }
}
