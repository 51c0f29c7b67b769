/*
 * Shows a verification code screen. initViews sets a header with a title and no right-side action.
 * It then attaches a listener to a VerificationCodeView that shows the full entered code as a
 * toast once input completes, and straight away opens a VerificationCodeWindow built with an empty
 * string. The class's own onClick only reads the id and records the click for analytics.
 */
package com.vallador.activity.personal.distributor;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.VerificationCodeView;
import com.vallador.ui.loadwindow.custom.VerificationCodeWindow;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ConfirmCodeActivity extends NavigationActivity implements View.OnClickListener {
    TextView tv_confirm;
    private VerificationCodeView verificationcodeview;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_show_confirm_code);
        setSwipeBackEnable(false);
        // Clears the inherited isShowToast flag during setup, before views are initialised.
        this.isShowToast = false;
    }


    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() { setTitle();
        verificationcodeview = (VerificationCodeView) findViewById(R.id.verificationcodeview);
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {

            }

            // Called with the whole entered code; it is only displayed, not sent or checked here.
            @Override
            public void onComplete(View view, String content) {
                Util.showToast(mContext,content);

            }
        });
        // The window opens on every initViews call, right after the input listener is attached.
        VerificationCodeWindow window = new VerificationCodeWindow(mContext, "");
        window.show();
    }
    private void setTitle() {
        OnClickListener l = new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };
        // The right header text is empty and its click handler is null, so the header has no
        // right-side action.
        registerHeadComponent("显示验证码", 0, null, 0, null,
                "", 0, null);
        header.setRightColor(3);

        changeCommonHeader();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();


        // Each click reaching this listener is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
