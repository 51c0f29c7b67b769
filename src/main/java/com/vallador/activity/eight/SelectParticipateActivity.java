/*
 * Lets the user choose to attend or to give up. Each choice sets attendMeeting and sends it
 * through ConnectionManager.meetingSave. The reply arrives in onNetworkAction, which reads
 * attendMeeting again to choose ConfirmJoinActivity or QuitJoinActivity. It then writes the
 * "eightFresh" flag to shared preferences. attendMeeting is shared between the click handlers and
 * the reply handler, so it must be set before saveInfo. It must also still hold the same value
 * when the reply arrives, or the wrong result page opens.
 */
package com.vallador.activity.eight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.eight.model.VerifyInfo;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.DialogHelp;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 是否参会
 */
public class SelectParticipateActivity extends NavigationActivity {
    /**
     * 是否参会（1参会，0放弃）
     */
    String attendMeeting = "0";
    /**
     * 参会
     */
    private TextView tv_confirm;
    /**
     * 放弃参会
     */
    private TextView tv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不需要toast类容
        isShowToast = false;
        // 不允许右滑关闭
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_select_participate);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before saveInfo, because both the request and the later routing in
                // onNetworkAction read this field.
                attendMeeting = "1";
                saveInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Giving up needs a second tap: only the dialog's confirm button sets "0" and
                // sends the request. Tapping cancel by itself sends nothing.
                DialogHelp.showMsgButton(mContext, "确认放弃参会后，您将不再拥有此次参会资格，并无法再次获取参会资格，且无法享受现场超值福利，名额将顺延。", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attendMeeting = "0";
                        saveInfo();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Replies with any other command string are passed to the base class only.
        if ("annualMeeting/2.9.99/save".equals(response.getCommand())) {
            // The cast expects the content of this command to be a VerifyInfo.
            VerifyInfo verifyInfo = (VerifyInfo) response.getContent();
            if (attendMeeting.equals("1")) {
                Intent intent = new Intent(mContext, ConfirmJoinActivity.class);
                intent.putExtra("codeId", verifyInfo.getCodeId());
                intent.putExtra("seatNumber", verifyInfo.getSeatNumber());
                // This page is not finished. The result pages' back buttons clear the stack back
                // to ValladorActivity, which removes this page as well.
                startActivity(intent);
            } else if (attendMeeting.equals("0")) {
                startActivity(new Intent(mContext, QuitJoinActivity.class));
            }
            // Written after either result page is started. commit() writes to storage
            // synchronously.
            SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("eightFresh", true).commit();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
    }

    /**
     * 设置头部信息
     */
    private void setTitle() {
        // 绑定事件
        View.OnClickListener loginBackClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this page and returns to ParticipateQualifyActivity.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener loginSettingClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        registerHeadComponent("参会信息选择", 0, "返回", R.drawable.ico_back, loginBackClick, "", 0, null);
    }

    private void saveInfo() {
        // Sends whatever attendMeeting holds at the time of the call. The reply is picked out in
        // onNetworkAction by the command "annualMeeting/2.9.99/save".
        ConnectionManager.getInstance().meetingSave(mContext, attendMeeting, false, networkProcess, null);
    }
}
