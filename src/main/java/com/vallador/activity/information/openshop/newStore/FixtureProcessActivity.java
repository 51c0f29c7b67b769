/*
 * Shows a new store's site-selection progress as a short step list and lets the user confirm that
 * fit-up is complete. loadData reads the status, level, timestamps and the serialized process bean
 * from the intent. initViews reads those values to build the FixtureBean rows and the header, so
 * loadData has to run before it. Tapping the shadow layout sends requestFitUpcomplete with the
 * process's entity id. Success shows the server message and finishes with result 108, while
 * failure only toasts.
 */
package com.vallador.activity.information.openshop.newStore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.adapter.FixtureProcessAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.FixtureBean;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.mxy.fpshadowlayout.FpShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 选址进度
 */
public class FixtureProcessActivity extends NavigationActivity implements View.OnClickListener {

    private String choiceStatus;
    private String businessType;
    private String level;
    /**
     * Timestamps are read as epoch milliseconds, with 0 when the extra is absent.
     */
    private long fitUpExpectTime;
    private long designExpectTime;
    private long designEndTime;
    private ListView lv;
    private ArrayList<FixtureBean> mDatas;
    NewStoreApplyProcessBean.FixtureProcessBean process;
    TextView tv_des;
    LinearLayout ll_head;
    FpShadowLayout fsl;
    String id;
    SimpleDateFormat simpleDateFormat;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_fixture_process);
        // Dot-separated year, month and day followed by 24-hour time with seconds.
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    }

    @Override
    protected void loadData() {
        choiceStatus = getIntent().getStringExtra("choiceStatus");
        businessType = getIntent().getStringExtra("businessType");
        level = getIntent().getStringExtra("level");
        fitUpExpectTime = getIntent().getLongExtra("fitUpExpectTime", 0);
        designExpectTime = getIntent().getLongExtra("designExpectTime", 0);
        designEndTime = getIntent().getLongExtra("designEndTime", 0);
        // The status screen passes the fit-up process stamped with the apply's id, which
        // fitUpcomplete sends.
        process = (NewStoreApplyProcessBean.FixtureProcessBean) getIntent().getSerializableExtra("process");
        // A missing process extra leaves id null instead of failing here.
        id = process == null ? null : process.getEntityId();
    }

    private void setTitle() {
        registerHeadComponent("选址进度", 0, "返回", 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish(); // 返回
                        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                    }
                }, "", 0, null);
    }

    @Override
    protected void initViews() {
        setTitle();
        lv = (ListView) findViewById(R.id.lv);
        fsl = (FpShadowLayout) findViewById(R.id.fsl);
        tv_des = (TextView) findViewById(R.id.tv_des);
        ll_head = (LinearLayout) findViewById(R.id.ll_head);

        // Only level "2" shows the reminder header; any other value, including a missing one,
        // hides it.
        if ("2".equals(level)) {
            ll_head.setVisibility(View.VISIBLE);
            tv_des.setText("请提醒工作人员尽快完成三审");
        } else {
            ll_head.setVisibility(View.GONE);
        }
        mDatas = new ArrayList<>();
        // choiceStatus "0" and "1" differ only in the first row's label, "2" also marks the second
        // step done, and any other value leaves the list empty. The first row's time is blank
        // whenever designEndTime is 0.
        if ("0".equals(choiceStatus)) {
            mDatas.add(new FixtureBean("测距已提交", designEndTime == 0 ? "" : simpleDateFormat.format(new Date(designEndTime)), true, true));
            mDatas.add(new FixtureBean("待量房", "", false, false));
        } else if ("1".equals(choiceStatus)) {
            mDatas.add(new FixtureBean("测距完成", designEndTime == 0 ? "" : simpleDateFormat.format(new Date(designEndTime)), true, true));
            mDatas.add(new FixtureBean("待量房", "", false, false));
        } else if ("2".equals(choiceStatus)) {
            mDatas.add(new FixtureBean("测距完成", designEndTime == 0 ? "" : simpleDateFormat.format(new Date(designEndTime)), true, true));
            mDatas.add(new FixtureBean("量房完成", "", true, true));
        }
        FixtureProcessAdapter adapter = new FixtureProcessAdapter(mContext, mDatas);
        lv.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        fsl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fsl) {
            // This is the only request this class sends, so the handlers below treat every
            // response as its result.
            ConnectionManager.getInstance().requestFitUpcomplete(mContext, id, true, networkProcess, new LoadWindow(mContext));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Util.showToast(mContext, response.getMsg());
        // Any successful response shows the server message and ends the screen with result code
        // 108.
        setResult(108);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures keep the screen open so the user can tap again.
        Util.showToast(mContext, response.getMsg());
    }
}
