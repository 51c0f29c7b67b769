/*
 * Shows the member's usable and frozen value figures and a paged list of value records, with
 * pull-down refresh and scroll-to-load. initViews sends a list request and a balance request, and
 * both replies come back through onNetworkAction, which tells them apart by command string. The
 * state field records which gesture sent the pending list request, and the reply uses it to decide
 * whether to replace or append rows. The times counter is the page number sent with each request.
 * The balance reply recomputes usable as present minus frozen, shows it styled, and saves both
 * figures to the cached member and the local database. initVariables must run before initViews,
 * because getBussinessValue uses mLoadView and mLogs.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.WebViewActivity;
import com.vallador.adapter.BussinessValuesAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.EMbIntegralBean;
import com.vallador.model.EMbIntegralcertBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.BasePromptDialog;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BussinessValueActivity extends NavigationActivity implements
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Starts with the cached member's value and is overwritten by the styled figure once the
     * balance reply arrives.
     */
    private TextView txt_use_value;
    private TextView txt_freeze_value;
    private ImageView iv_shuoming;
    private PullToRefreshListView rlv;

    /**
     * Rows gathered across all loaded pages; the adapter is bound to this same list, LoadView
     * reads its size, and onItemClick indexes it by list position.
     */
    private List<EMbIntegralcertBean> mLogs;
    private LoadView mLoadView;
    /**
     * Page number of the last list request; it is incremented before each request, so the first
     * request after it is reset to 0 asks for page 1.
     */
    private int times = 0;
    private ListView mlistview;
    private BussinessValuesAdapter adapter;

    /**
     * Only pull-down and scroll-load set this; a reply never sets it back to NONE, so later
     * requests keep the last gesture's value.
     */
    private enum State {
        NONE, REFRESH, LOADING
    }
    private State state = State.NONE;
    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_bussiness_value);
        setSwipeBackEnable(false);
        isShowToast = false;
        mLogs=new ArrayList<>();
        // The load overlay counts as having data once at least one row is in mLogs.
        mLoadView = new LoadView(this, findViewById(R.id.fl_load)){
            @Override
            public boolean isHasData() {
                return mLogs.size() > 0 ;
            }
        };
        mLoadView.setBackgroundResource(R.color.bgColor);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setTitle();
        txt_use_value = (TextView) findViewById(R.id.txt_use_value);
        txt_freeze_value = (TextView) findViewById(R.id.txt_freeze_value);
        iv_shuoming = (ImageView) findViewById(R.id.iv_shuoming);
        rlv = (PullToRefreshListView) findViewById(R.id.pull_listview);
        txt_use_value.setText(ValladorApplication.getMember(mContext)
                .getUseValue());
        txt_freeze_value.setText(ValladorApplication.getMember(mContext)
                .getFreezeValue());
        // The inner ListView carries the item clicks and adapter; the pull wrapper only handles
        // the refresh gestures.
        mlistview=rlv.getRefreshableView();
        //获取我的招商值列表
        getBussinessValue();
        //获取我的可用招商值
        ConnectionManager.getInstance().requestGetUserableBussinessValue(mContext, false, networkProcess);
    }

    @Override
    protected void initEvents() {
        rlv.setOnRefreshListener(this);
        // Pull-up stays off until a list reply holds at least 10 rows, while scroll-to-load is on
        // from the start.
        rlv.setPullLoadEnabled(false);
        rlv.setScrollLoadEnabled(true);
        mlistview.setOnItemClickListener(this);
        iv_shuoming.setOnClickListener(this);

    }

    /**
     * Requests page `times` with page size 10 and passes times == 1 as the flag, so the flag is
     * true only for the first page; for example, two calls in a row ask for pages 1 and 2.
     */
    private void getBussinessValue() {
        times++;
        ConnectionManager.getInstance()
                .requestGetBussinessValue(
                        mContext,
                        times,
                        10,
                        times == 1, networkProcess, mLoadView);
    }

    //填充头部
    private void setTitle() {
        registerHeadComponent("招商值", 0, null, 0,
                null, "", R.drawable.ico_description,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(BussinessValueActivity.this, WebViewActivity.class);
                        intent.putExtra("url","http://www.merchant-app.example/zs");
                        intent.putExtra("title","招商值-帮助");
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        header.setRightColor(3);
    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 0 makes getBussinessValue ask for page 1, and the REFRESH state makes the
        // reply clear the old rows first.
        times = 0;
        state = State.REFRESH;
        getBussinessValue();
    }

    //上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // times is not reset here, so after page 2 has loaded this asks for page 3 and the reply
        // is appended.
        state = State.LOADING;
        getBussinessValue();
    }

    //查看招商值详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this, BussinessValueDetailsActivity.class);
        // The record goes as the "valueDetails" extra, which the details screen reads back as a
        // Serializable.
        intent.putExtra("valueDetails", mLogs.get(position));
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "integral/1.5.0/myIntegral") {
            EMbIntegralBean mbIntegralBean= (EMbIntegralBean) response.getContent();
            System.out.println(mbIntegralBean);
            // Two decimals for the values saved on the member and one decimal (df1) for display;
            // for example, present 120.456 and frozen 20.1 show as "100.4" but are stored as
            // "100.36".
            DecimalFormat df=new DecimalFormat("0.00");
            BigDecimal presentIntegral=mbIntegralBean.getPresentIntegral();
            BigDecimal freezeValue = mbIntegralBean.getFrozenIntegral();
            DecimalFormat df1=new DecimalFormat("0.0");
            String s = df1.format(presentIntegral.subtract(freezeValue))+"";

            SpannableString ss=new SpannableString(s+" 个");
            ForegroundColorSpan span=new ForegroundColorSpan(Color.parseColor("#8812E3"));
            // Colour and size spans cover only the number, leaving the trailing unit text plain;
            // the size is 35 in dip units because the second argument is true.
            ss.setSpan(span, 0, s.length(),1);
            ss.setSpan(new AbsoluteSizeSpan(35,true),0,s.length()
                    ,1);
            txt_use_value.setText(ss);
            SpannableString spannableString=new SpannableString("冻结招商值 "+df1.format(freezeValue)+" 个");
            // Offset 6 is the length of the six-character prefix before the number, so the span
            // covers exactly the formatted frozen value.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8812E3")),6,6+df1.format(freezeValue).length(),
                    1);
            spannableString.setSpan(new AbsoluteSizeSpan(20,true),6,6+df1.format(freezeValue).length()
                    ,1);
            txt_freeze_value.setText(spannableString);
            // Updating the cached member and then the database means initViews shows these figures
            // the next time this screen opens.
            ValladorApplication.getMember(mContext).setFreezeValue(df.format(freezeValue));
            ValladorApplication.getMember(mContext).setUseValue(df.format(presentIntegral.subtract(freezeValue)));

            ValladorUserDaoImpl dao = new ValladorUserDaoImpl(mContext);
            dao.update(ValladorApplication.getMember(mContext));

        }
        if (response.getCommand() == "integral/1.5.0/IntegralDetail") {
            // The first load (NONE) and a pull-down (REFRESH) replace the rows; LOADING keeps them
            // and appends the new page.
            switch (state) {
                case NONE:
                    mLogs.clear();
                    break;
                case REFRESH:
                    mLogs.clear();
                    //下拉的时候收起列表，从第一行开始
                    rlv.onPullDownRefreshComplete();
                    break;
                case LOADING:
                    rlv.onPullUpRefreshComplete();
                    break;
                default:
                    break;
            }
            List<EMbIntegralcertBean> eMbIntegralList = (List<EMbIntegralcertBean>) response.getContent();
            if (eMbIntegralList != null) {
                mLogs.addAll(eMbIntegralList);
            }
            // A null page leaves the pull-up setting as it was; otherwise the check uses the total
            // row count, not the page size, so 10 rows plus a 3-row second page (13 rows) keeps
            // loading enabled.
            if (eMbIntegralList == null) {
                eMbIntegralList = new ArrayList<>();
            //加载条目小于10条，不可触发加载更多功能
            } else if (mLogs.size() < 10) {
                rlv.setPullLoadEnabled(false);
                rlv.setHasMoreData(false);
            } else {
                rlv.setPullLoadEnabled(true);
            }
            // The adapter is built once around mLogs itself, so later clears and appends only need
            // a change notification.
            if (adapter == null) {
                adapter = new BussinessValuesAdapter(mContext, mLogs);
                mlistview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void finish() {
        // A caller that started this screen for a result receives RESULT_OK however the screen is
        // closed.
        setResult(RESULT_OK);
        super.finish();
    }
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // This check comes before the command test, so any failed request while times is 1 empties
        // the list.
        if (times == 1) {
            mLogs.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (response.getCommand() == "integral/1.5.0/IntegralDetail") {
            // A failed list request closes both refresh indicators and turns off further loading,
            // while pull-down refresh still works.
            rlv.onPullDownRefreshComplete();
            rlv.onPullUpRefreshComplete();
            rlv.setPullLoadEnabled(false);//是否允许上拉加载
            rlv.setHasMoreData(false);//是否还有更多数据
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_shuoming){
            // The confirm button opens the same help page as the header icon; the cancel listener
            // does nothing itself.
            DialogOnClickListener positiveclick=new DialogOnClickListener() {
                @Override
                public void onClick(View v, int which) {
                    Intent intent =new Intent(BussinessValueActivity.this, WebViewActivity.class);
                    intent.putExtra("url","http://www.merchant-app.example/zs");
                    intent.putExtra("title","招商值-帮助");
                    startActivity(intent);
                }
            };
            DialogOnClickListener negativeclick = new DialogOnClickListener() {
                @Override
                public void onClick(View v, int which) {

                }
            };
            BasePromptDialog alertDialog= Util.getAlertDialog(mContext,"温馨提示：订单状态在未完成之前\n所产生的招商值处于冻结状态，不\n可以使用。", "招商值说明","取消",positiveclick,negativeclick);
            //更改取消确定按钮的字体颜色
            TextView cancel = (TextView) alertDialog.findViewById(R.id.button1);
            cancel.setTextColor(Color.parseColor("#515151"));
            TextView queding = (TextView) alertDialog.findViewById(R.id.button2);
            queding.setTextColor(Color.parseColor("#760099"));
            alertDialog.show();
        }
        // Every click reaching this listener is tracked, not only the explanation icon.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
