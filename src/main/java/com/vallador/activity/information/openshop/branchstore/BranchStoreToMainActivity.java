/*
 * Shows the terms for turning a branch store into a main store and sends the request that does it.
 * The branch's start timestamp arrives in the Intent inside an OpenBranchStoreBean. initViews
 * formats that moment, and the same moment one year later, into the description text. The submit
 * button calls branchUpMain, and a successful reply opens the store status screen with business
 * type 60 and store type 2 and closes this one.
 */
package com.vallador.activity.information.openshop.branchstore;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.openshop.NewOpenShopStatusActivity;
import com.vallador.activity.information.openshop.bean.OpenBranchStoreBean;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BranchStoreToMainActivity extends NavigationActivity implements View.OnClickListener {

    TextView btn_sumit;
    TextView tv_des;
    OpenBranchStoreBean openBranchStoreBean;
    /**
     * The pattern prints the year, month and day numbers, each followed by its Chinese unit
     * character, with no time part.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    String startTime;
    String endTime;
    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_branch_store_to_main);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);

        // The bean must be present in the Intent, because initViews calls getStartDate on it with
        // no null check.
        openBranchStoreBean = (OpenBranchStoreBean) getIntent().getSerializableExtra("openBranchStoreBean");

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("分店签约成为主店");
        changeCommonHeaderBlack();
        btn_sumit = findViewById(R.id.btn_sumit);
        tv_des = findViewById(R.id.tv_des);
        // The value is treated as epoch milliseconds, since it goes straight into the Date
        // constructor.
        long startDate = openBranchStoreBean.getStartDate();
        startTime = simpleDateFormat.format(new Date(startDate));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(startDate));
        // Calendar.add keeps the month and day and moves only the year, except that a leap-day
        // start ends on the last day of February.
        calendar.add(Calendar.YEAR, 1);
        endTime = simpleDateFormat.format(calendar.getTime());
        tv_des.setText("1、请确保已与主店店长就您签约成为主店事宜进行协商并取得对方同意。\n" +
                " 2、您的分店签约专卖店套餐付款时间为" + startTime + "，从该日起到" + endTime + "，" +
                "您的主品业绩中有5%需要划归主店所有。");
    }

    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Intent intent = new Intent(mContext, NewOpenShopStatusActivity.class);
        // Both extras are String values, not ints.
        intent.putExtra("businessType", "60");
        intent.putExtra("storetype", "2");
        startActivity(intent);
        // finish removes this screen, so Back from the status screen does not return to the terms
        // page.
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
    }

    @Override
    protected void onErrorAction(String command, HandlerException e) {
        super.onErrorAction(command, e);
    }

    @Override
    public void onClick(View v) {
        // When ClickFilter.filter returns false, the click is still tracked but no request is
        // sent.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        switch (v.getId()) {
            case R.id.btn_sumit:
                // The reply to this call is what onNetworkAction handles to move on to the status
                // screen.
                ConnectionManager.getInstance().branchUpMain(mContext, true, networkProcess, new LoadWindow(mContext));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
