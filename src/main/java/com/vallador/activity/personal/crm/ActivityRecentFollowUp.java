/*
 * Shows a paged list of recent follow-up records (ValladorLog) loaded through
 * ConnectionManager.requestQueryLatelyLeads. loadData asks for page 1, and each scroll-load raises
 * times and asks for the next page. onNetworkAction appends each page to logs, the list that both
 * NewLogAdapter and LoadView's empty check read, and stops paging once a page has fewer than 10
 * items. Tapping a row opens LogActivity with request code 0. Its result either removes that row
 * (result code 4) or copies the edited date, description and type back into it.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.NewLogAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorCheckDaoImpl;
import com.vallador.model.ValladorCheckBean;
import com.vallador.model.ValladorLog;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**近期跟进记录
 */
public class ActivityRecentFollowUp extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    private FrameLayout fl_contain;
    private LoadView loadView;
    private PullToRefreshListView pull_listview;
    private ListView listView;
    private List<ValladorLog> mLogs;
    private NewLogAdapter adapter;
    /**
     * The last page number requested through request(). It starts at 1 to match loadData's page-1
     * request, so the first scroll-load asks for page 2.
     */
    private int times = 1;

    /**
     * The single backing list: the adapter displays it, LoadView checks it for emptiness, and
     * onActivityResult edits it by position.
     */
    private ArrayList<ValladorLog> logs = new ArrayList<>();
    private ValladorCheckDaoImpl valladorCheckDaoImpl;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_recent_follow_up);
        setSwipeBackEnable(false);
        isShowToast = false;
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        // LoadView decides between showing content and showing its own state by asking whether
        // logs holds at least one record.
        loadView = new LoadView(this, fl_contain) {
            @Override
            public boolean isHasData() {
                return logs != null && logs.size() > 0;
            }
        };
        valladorCheckDaoImpl = new ValladorCheckDaoImpl(mContext);
    }

    @Override
    protected void loadData() {
        queryRecentFollowUp();
    }

    private void loadMyData() {
        List<ValladorCheckBean> valladorCheckBeens = valladorCheckDaoImpl.find();
        if (valladorCheckBeens.size() > 0) {
            ValladorCheckBean valladorCheckBean = valladorCheckBeens.get(0);
        }

    }

    /*查询历史记录线索*/
    private void queryRecentFollowUp() {
        // The first page is always requested as the literal 1, which leaves times untouched.
        ConnectionManager.getInstance().
                requestQueryLatelyLeads(mContext, 1, true, networkProcess, loadView);
    }

    @Override
    protected void initViews() {
        setTitle();
        pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
        listView = pull_listview.getRefreshableView();
        listView.setDivider(new ColorDrawable(Color.parseColor("#11000000")));
        listView.setDividerHeight(DeviceHelper.px2dip(mContext, 5));
        // Hides the loading view whenever the adapter reports a change in size.
        adapter = new NewLogAdapter(mContext, logs, true) {
            @Override
            public void onSizeChanged() {
                super.onSizeChanged();
                loadView.dismiss();
            }
        };
        listView.setAdapter(adapter);
        pull_listview.setOnRefreshListener(this);
        // Both pull gestures are off and only scroll-loading stays on, which is why
        // onPullDownToRefresh is left empty.
        pull_listview.setPullLoadEnabled(false);
        pull_listview.setPullRefreshEnabled(false);
        pull_listview.setScrollLoadEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row's ValladorLog under "leadsId" together with its position.
                // LogActivity returns that position, and onActivityResult uses it to find the row.
                Intent intent = new Intent(mContext, LogActivity.class);
                intent.putExtra("leadsId", (Serializable) logs.get(position));
                intent.putExtra("position", position);
                intent.putExtra("fromfollow",true);
                startActivityForResult(intent, 0);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void request() {
        times++;
        ConnectionManager.getInstance().
                requestQueryLatelyLeads(mContext, times, true, networkProcess, loadView);
    }

    @Override
    protected void initEvents() {
    }

    private void setTitle() {
        View.OnClickListener rightBtnOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        registerHeadComponent("近期跟进记录", 0, null
                , 0, null, "", 0, null);
        // The header gets only a title here; the close listener built above is not registered.
        header.setRightColor(3);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        request();
    }

    @Override
    protected void onNetworkAction(Response<?> paramResponse) {
        super.onNetworkAction(paramResponse);
        if (paramResponse.getCommand() == "crm_leads/1.5.0/queryLatelyLeads") {
            // Each response's list is appended rather than replacing logs, so pages accumulate in
            // request order.
            mLogs = (List<ValladorLog>) paramResponse.getContent();
            logs.addAll(mLogs);
            // Both refresh indicators are reset because either one may have started the load.
            pull_listview.onPullDownRefreshComplete();
            pull_listview.onPullUpRefreshComplete();
            adapter.notifyDataSetChanged();
            // A page shorter than 10 ends paging. For example, 7 items turn scroll-loading off,
            // while exactly 10 leave it on.
            if (mLogs.size() < 10)
                pull_listview.setHasMoreData(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4 from LogActivity (request code 0) removes the row at the returned
        // position.
        if (requestCode == 0 && resultCode == 4) {
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                logs.remove(position);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Any other result that carries data updates the row in place.
            if (data != null) {
                final int position = data.getIntExtra("position", -1);
                ValladorLog valladorLog = logs.get(position);
                ValladorLog mValladorLog = (ValladorLog) data.getSerializableExtra("mValladorLog");
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // Parses the returned yyyy-MM-dd text and stores it as epoch milliseconds in
                    // the device's default time zone. If parsing fails the old date stays, but the
                    // description and type are still copied.
                    Date date = format.parse(mValladorLog.getLeadsDate());
                    long ateTime = date.getTime();
                    valladorLog.setLeadsDate(Long.toString(ateTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                valladorLog.setLeadsDesc(mValladorLog.getLeadsDesc());
                valladorLog.setLeadsType(mValladorLog.getLeadsType());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
